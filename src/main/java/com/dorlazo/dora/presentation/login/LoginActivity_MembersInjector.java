/*
 * Fills a LoginActivity's injected fields from two providers. injectMembers pulls a fresh value
 * from each provider on every call. It writes the unauthed PublishSubject through the shared
 * InjectedActivity injector, then writes the view model factory through this class's own static
 * setter. create and the constructor only store the providers, so nothing is resolved until
 * injectMembers runs.
 */
package com.dorlazo.dora.presentation.login;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlin.Unit;

public final class LoginActivity_MembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<io.reactivex.subjects.PublishSubject<Unit>> unauthedSubjectProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public LoginActivity_MembersInjector(Provider<io.reactivex.subjects.PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.unauthedSubjectProvider = unauthedSubjectProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<LoginActivity> create(
      Provider<io.reactivex.subjects.PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new LoginActivity_MembersInjector(unauthedSubjectProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // The base-class subject is set first, then the subclass's factory; both are in place before
    // injectMembers returns.
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      LoginActivity instance,
      ViewModelFactory viewModelFactory) {
    // This is a direct field write, so viewModelFactory must be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
