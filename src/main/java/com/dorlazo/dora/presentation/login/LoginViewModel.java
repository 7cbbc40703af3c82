/*
 * Runs an email and password login and publishes its progress as Resource<User> states through a
 * LiveData. loginUser first posts loading, then subscribes to the repo's login stream as wrapped
 * by the ExecutionWrapper. It posts success with the user, or error with the throwable's message.
 * Each subscription goes into a composite that onCleared clears, so pending results stop arriving
 * once the view model is torn down. SSO endpoints are read straight from the repo.
 */
package com.dorlazo.dora.presentation.login;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.Resource;
import com.dorlazo.dora.domain.entity.ActiveSsoEndpoint;
import com.dorlazo.dora.domain.entity.User;
import com.dorlazo.dora.domain.gateway.LoginRepo;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

public final class LoginViewModel extends ViewModel {

   private final LoginRepo repo;
   /**
    * Only this class writes the mutable holder; getUserData hands it out as the read-only LiveData
    * type.
    */
   private final MutableLiveData<Resource<User>> _userData;
   private final ExecutionWrapper wrapper;
   private final CompositeDisposable composite;

   public LoginViewModel(ExecutionWrapper wrapper, LoginRepo repo) {
      this.wrapper = wrapper;
      this.repo = repo;
      this._userData = new MutableLiveData<>();
      this.composite = new CompositeDisposable();
   }

   public final List<ActiveSsoEndpoint> getActiveSsoEndpoints() {
      return this.repo.getActiveSsoEndpoints();
   }

   public final LiveData<Resource<User>> getUserData() {
      return this._userData;
   }

   public final void loginUser(String email, String pass) {
      // LiveData.setValue must run on the main thread, so loginUser must be called there, and the
      // success and error callbacks must also be delivered there.
      this._userData.setValue(Resource.Companion.loading(null));
      Disposable disposable = this.wrapper.wrap(repo.loginWithEmail(email, pass)).subscribe(new Consumer<User>() {
         public final void accept(User user) {
            _userData.setValue(Resource.Companion.success(user));
         }
      }, new Consumer<Throwable>() {
         public final void accept(Throwable t) {
            MutableLiveData userData = _userData;
            Resource.Companion companion = Resource.Companion;
            String message = t.getLocalizedMessage();
            // Keep the previously loaded user, if any, alongside the error
            Resource current = (Resource)_userData.getValue();
            // If an earlier login succeeded with user U and the next one fails with message
            // "timeout", the value becomes error("timeout", U); with no earlier value the data is
            // null.
            userData.setValue(companion.error(message, current != null ? (User)current.getData() : null));
         }
      });
      // Each loginUser call adds one more disposable, and none is removed until the composite is
      // cleared.
      this.composite.addAll(new Disposable[]{disposable});
   }

   protected void onCleared() {
      // clear disposes every tracked subscription but leaves the composite usable afterwards.
      this.composite.clear();
   }
}
