/*
 * Dagger members injector for ProfilePhotoActivity: it fills the base class's unauthed subject
 * through InjectedActivity_MembersInjector, then the activity's own viewModelFactory field. Each
 * value is taken from its Provider at the moment of injection.
 */
package com.dorlazo.dora.presentation.registration.profilePhoto;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import kotlin.Unit;

public final class ProfilePhotoActivity_MembersInjector implements MembersInjector<ProfilePhotoActivity> {
  private final Provider<PublishSubject<Unit>> unauthedSubjectProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ProfilePhotoActivity_MembersInjector(Provider<PublishSubject<Unit>> unauthedSubjectProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.unauthedSubjectProvider = unauthedSubjectProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProfilePhotoActivity> create(
      Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ProfilePhotoActivity_MembersInjector(unauthedSubjectProvider, viewModelFactoryProvider);
  }

  /**
   * The base-class member goes first, then the subclass field; the activity reads viewModelFactory
   * in onCreate, so this must run before setupViewModel.
   */
  @Override
  public void injectMembers(ProfilePhotoActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(ProfilePhotoActivity instance,
      ViewModelFactory viewModelFactory) {
    // Writes the public field directly, which is why viewModelFactory is not private in the
    // activity.
    instance.viewModelFactory = viewModelFactory;
  }
}
