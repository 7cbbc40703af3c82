/*
 * Injects a PasswordResetActivity's two fields. On injectMembers it takes the unauthed subject and
 * a ViewModelFactory from their providers, hands the subject to the base activity's injector
 * helper and assigns the factory to the activity itself.
 */
package com.dorlazo.dora.presentation.reset;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlin.Unit;

public final class PasswordResetActivity_MembersInjector implements MembersInjector<PasswordResetActivity> {
  private final Provider<io.reactivex.subjects.PublishSubject<Unit>> unauthedSubjectProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PasswordResetActivity_MembersInjector(
      Provider<io.reactivex.subjects.PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.unauthedSubjectProvider = unauthedSubjectProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PasswordResetActivity> create(
      Provider<io.reactivex.subjects.PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PasswordResetActivity_MembersInjector(unauthedSubjectProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PasswordResetActivity instance) {
    // The subject goes through the InjectedActivity helper, the same path the other activity
    // injectors here use, and is set before the factory. Provider values are fetched on each
    // injection rather than stored.
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so it must not be private. It can be used alone to supply a factory
   * without a provider.
   */
  public static void injectViewModelFactory(PasswordResetActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
