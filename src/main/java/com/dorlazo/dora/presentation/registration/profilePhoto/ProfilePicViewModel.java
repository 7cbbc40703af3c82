/*
 * Holds the current user as LiveData of Resource and uploads a new profile picture. init
 * subscribes once to the repository's current-user stream; changeProfilePic first publishes a
 * loading state, then runs the repository upload through the ExecutionWrapper and publishes
 * success or error. Loading and error states carry the last known user when there is one, so the
 * screen keeps the old avatar while loading or after a failure. Both subscriptions go into one
 * CompositeDisposable that is disposed when the view model is cleared.
 */
package com.dorlazo.dora.presentation.registration.profilePhoto;

import android.net.Uri;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.Resource;
import com.dorlazo.dora.domain.entity.User;
import com.dorlazo.dora.domain.gateway.UserRepo;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;

public final class ProfilePicViewModel extends ViewModel {

  private final  ExecutionWrapper wrapper;

  private final UserRepo userRepo;

  /**
   * Makes init run only once, since the activity calls it on every onCreate.
   */
  private boolean hasBeenInit;

  private final CompositeDisposable composite;

  /**
   * Mutable backing store; callers see it only as read-only LiveData through getUserData.
   */
  private final MutableLiveData<Resource<User>> _userData;

  public ProfilePicViewModel(ExecutionWrapper wrapper, UserRepo userRepo) {
    super();
    this.wrapper = wrapper;
    this.userRepo = userRepo;
    this.composite = new CompositeDisposable();
    this._userData = new MutableLiveData();
  }

  public final LiveData<Resource<User>> getUserData() {
    return this._userData;
  }

  public final void changeProfilePic(Uri uri) {
    MutableLiveData<Resource<User>> userData = this._userData;
    Resource.Companion companion = Resource.Companion;
    Resource<User> value = this._userData.getValue();
    // Loading keeps the previous user, such as the old avatar; if no user has arrived yet it
    // carries null.
    userData.setValue(companion.loading(value != null ? (User) value.getData() : null));
    Observable observable = wrapper.wrap(userRepo.changeProfilePicFromUri(uri));
    composite.add(observable.subscribe(new Consumer<User>() {
      public final void accept(User user) {
        MutableLiveData<Resource<User>> userData = ProfilePicViewModel.this._userData;
        Resource.Companion companion = Resource.Companion;
        // Success publishes the user returned by the upload.
        userData.setValue(companion.success(user));
      }
    }, new Consumer<Throwable>() {
      public final void accept(Throwable t) {
        MutableLiveData<Resource<User>> userData = ProfilePicViewModel.this._userData;
        Resource.Companion companion = Resource.Companion;
        String message = t.getLocalizedMessage();
        Resource<User> value = ProfilePicViewModel.this._userData.getValue();
        // Error keeps the last user so the screen still has data to show, together with the
        // throwable's localized message.
        userData.setValue(companion.error(message, value != null ? (User) value.getData() : null));
      }
    }));
  }

  public final void init() {
    if (!hasBeenInit) {
      hasBeenInit = true;
      listenToUser();
    }
  }

  private final void listenToUser() {
    // Unlike the upload in changeProfilePic, this stream is subscribed without going through the
    // wrapper.
    Observable observable = this.userRepo.subscribeToCurrentUser();
    this.composite.add(observable.subscribe(new Consumer<User>() {
      public final void accept(User user) {
        MutableLiveData<Resource<User>> userData = ProfilePicViewModel.this._userData;
        Resource.Companion companion = Resource.Companion;
        userData.setValue(companion.success(user));
      }
    }, new Consumer<Throwable>() {
      public final void accept(Throwable throwable) {
        Resource<User> value = ProfilePicViewModel.this._userData.getValue();
        User data = value != null ? (User) value.getData() : null;
        MutableLiveData<Resource<User>> userData = ProfilePicViewModel.this._userData;
        Resource.Companion companion = Resource.Companion;
        String localizedMessage = throwable.getLocalizedMessage();
        userData.setValue(companion.error(localizedMessage, data));
      }
    }));
  }

  @Override
  protected void onCleared() {
    // Disposes the user stream and any upload still running.
    this.composite.dispose();
  }
}
