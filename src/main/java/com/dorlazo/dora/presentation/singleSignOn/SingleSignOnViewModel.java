/*
 * Drives single sign-on login through a user-state LiveData and a separate failure flag. loginSso
 * publishes a loading state, subscribes to the repo's SSO observable as wrapped by the
 * ExecutionWrapper, and maps each emitted user to success and a failure to error. The subscription
 * lives in a CompositeDisposable that onCleared empties. The ssoFailed flag is only set to true,
 * by notifySsoFailed, and is never reset here.
 */
package com.dorlazo.dora.presentation.singleSignOn;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.Resource;
import com.dorlazo.dora.domain.entity.User;
import com.dorlazo.dora.domain.gateway.LoginRepo;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.functions.Consumer;

public final class SingleSignOnViewModel extends ViewModel {
    private final CompositeDisposable composite;
    private final ExecutionWrapper wrapper;
    private final LoginRepo repo;
    private final MutableLiveData<Resource<User>> _userData;

    public final LiveData<Resource<User>> getUserData() {
        return this._userData;
    }

    private final MutableLiveData<Boolean> _ssoFailed;

    public final LiveData<Boolean> getSsoFailed() {
        return this._ssoFailed;
    }

    public final void notifySsoFailed() {
        this._ssoFailed.setValue(true);
    }

    /**
     * Each call resets the state to loading and adds a new subscription to composite without
     * disposing earlier ones.
     */
    public final void loginSso() {
        MutableLiveData<Resource<User>> userData = this._userData;
        Resource.Companion companion = Resource.Companion;
        // The loading state carries no user, so an error that arrives before any emission reports
        // a null previous user.
        userData.setValue(companion.loading((User) null));
        Observable<User> observable = this.repo.loginWithSso();
        // keep the subscription so it is released in onCleared
        this.composite.add(this.wrapper.wrap(observable).subscribe(new Consumer<User>() {
            @Override
            public final void accept(User user) {
                MutableLiveData userData = SingleSignOnViewModel.this._userData;
                Resource.Companion companion = Resource.Companion;
                userData.setValue(companion.success(user));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable t) {
                MutableLiveData userData = SingleSignOnViewModel.this._userData;
                Resource.Companion companion = Resource.Companion;
                String localizedMessage = t.getLocalizedMessage();
                // keep the previously loaded user, if any, alongside the error
                Resource current = (Resource) SingleSignOnViewModel.this._userData.getValue();
                User previousUser = current != null ? (User) current.getData() : null;
                userData.setValue(companion.error(localizedMessage, previousUser));
            }
        }));
    }

    @Override
    protected void onCleared() {
        // clear() disposes every stored subscription, so no callback writes to the LiveData after
        // the view model is gone, and the composite stays reusable.
        this.composite.clear();
    }

    public SingleSignOnViewModel(ExecutionWrapper wrapper, LoginRepo repo) {
        super();
        this.wrapper = wrapper;
        this.repo = repo;
        this._userData = new MutableLiveData<>();
        this._ssoFailed = new MutableLiveData<>();
        this.composite = new CompositeDisposable();
    }
}
