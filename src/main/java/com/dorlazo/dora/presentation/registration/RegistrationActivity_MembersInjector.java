/*
 * Fills the activity's injected fields from three providers: the unauthed subject declared on the
 * base activity, the view model factory and the preferences. injectMembers takes one value from
 * each provider per call and assigns them in that order. It hands the base field to the base
 * class's injector. The static create method and the per-field inject methods allow the same
 * assignments without building an instance first.
 */
package com.dorlazo.dora.presentation.registration;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import kotlin.Unit;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<PublishSubject<Unit>> unauthedSubjectProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<Preferences> prefsProvider;

  public RegistrationActivity_MembersInjector(Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Preferences> prefsProvider) {
    this.unauthedSubjectProvider = unauthedSubjectProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<RegistrationActivity> create(
      Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Preferences> prefsProvider) {
    return new RegistrationActivity_MembersInjector(unauthedSubjectProvider, viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(RegistrationActivity instance) {
    // The base activity's field is set through its own injector, so it is filled before this
    // subclass's two fields.
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectViewModelFactory(RegistrationActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPrefs(RegistrationActivity instance, Preferences prefs) {
    instance.prefs = prefs;
  }
}
