/*
 * Sends the user's mission notification preference to the user repository and ties the work to
 * this view model's lifetime. The repository call goes through the execution wrapper and is then
 * subscribed. Each subscription is added to one composite, and onCleared clears it so pending work
 * stops once the view model is discarded.
 */
package com.dorlazo.dora.presentation.advancedSettings;

import androidx.lifecycle.ViewModel;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.entity.User;
import com.dorlazo.dora.domain.gateway.UserRepo;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Intrinsics;

public final class AdvancedSettingsViewModel extends ViewModel {
    private final ExecutionWrapper wrapper;
    private final UserRepo repo;
    private final CompositeDisposable composite;

    public AdvancedSettingsViewModel(final ExecutionWrapper wrapper, final UserRepo repo) {
        Intrinsics.checkParameterIsNotNull(wrapper, "wrapper");
        Intrinsics.checkParameterIsNotNull(repo, "repo");
        this.wrapper = wrapper;
        this.repo = repo;
        this.composite = new CompositeDisposable();
    }

    /**
     * clear disposes every held subscription but leaves the composite usable, so later adds still
     * work.
     */
    protected void onCleared() {
        this.composite.clear();
    }

    /**
     * Each call starts a new subscription, so repeated calls can run at the same time; each one
     * stays in the composite until it is cleared.
     */
    public final void updateMissionSettings(boolean successful) {
        // The updated user is ignored; failures are only logged.
        this.composite.add(this.wrapper.wrap(this.repo.updateMissionNotificationsPreference(successful)).subscribe((Consumer<User>)(new Consumer<User>() {
            public final void accept(User user) {
            }
        }), (Consumer<Throwable>)(new Consumer<Throwable>() {
            public final void accept(Throwable it) {
                it.printStackTrace();
            }
        })));
    }
}
