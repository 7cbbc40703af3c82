/*
 * Dagger members injector for ToSPrivacyActivity. It keeps a provider for the unauthed subject and
 * one for the view model factory. On each injectMembers call it fetches a fresh value from each
 * provider and writes both into the activity. The activity has to be injected this way before it
 * reads viewModelFactory.
 */
package com.dorlazo.dora.presentation.tos;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import kotlin.Unit;

public final class ToSPrivacyActivity_MembersInjector implements MembersInjector<ToSPrivacyActivity> {
  private final Provider<PublishSubject<Unit>> unauthedSubjectProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ToSPrivacyActivity_MembersInjector(Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.unauthedSubjectProvider = unauthedSubjectProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Only wraps the providers; no value is fetched from them until injectMembers runs.
   */
  public static MembersInjector<ToSPrivacyActivity> create(
      Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ToSPrivacyActivity_MembersInjector(unauthedSubjectProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ToSPrivacyActivity instance) {
    // The subject field lives in the shared InjectedActivity base, so its base-class injector
    // writes it; this class only sets the activity's own field.
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so viewModelFactory has to stay visible to this package.
   */
  public static void injectViewModelFactory(ToSPrivacyActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
