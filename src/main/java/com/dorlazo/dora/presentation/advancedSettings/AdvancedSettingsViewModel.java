package com.dorlazo.dora.presentation.advancedSettings;

import androidx.lifecycle.ViewModel;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.entity.User;
import com.dorlazo.dora.domain.gateway.UserRepo;

import e.c.b0.f_2;
import e.c.z.a_2;

import g.x.d.i_2;

/**
 * Holds the user repository and execution wrapper, and tracks the update requests it starts in
 * composite, which belongs to this ViewModel alone.
 */
public final class AdvancedSettingsViewModel extends ViewModel {
    private final ExecutionWrapper wrapper;
    private final UserRepo repo;
    private final a_2 composite;

    public AdvancedSettingsViewModel(final ExecutionWrapper wrapper, final UserRepo repo) {
        i_2.b(wrapper, "wrapper");
        i_2.b(repo, "repo");
        this.wrapper = wrapper;
        this.repo = repo;
        this.composite = new a_2();
    }

    /**
     * Runs when the ViewModel is discarded; composite is the only state handed back here.
     */
    protected void onCleared() {
        this.composite.b();
    }

    public final void updateMissionSettings(boolean successful) {
        // The updated user is ignored; failures are only logged.
        this.composite.c(this.wrapper.wrap(this.repo.updateMissionNotificationsPreference(successful)).a((f_2<User>)(new f_2<User>() {
            public final void accept(User user) {
            }
        }), (f_2<Throwable>)(new f_2<Throwable>() {
            public final void accept(Throwable it) {
                it.printStackTrace();
            }
        })));
    }
}
