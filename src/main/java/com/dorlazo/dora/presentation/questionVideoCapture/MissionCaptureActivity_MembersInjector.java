/*
 * Supplies a MissionCaptureActivity with its three dependencies. The unauthed subject goes through
 * InjectedActivity_MembersInjector, and the view-model factory and preferences go through the
 * static setters here. injectMembers takes one value from each provider per call and assigns them
 * in the order subject, factory, prefs. The constructor and create() build the same injector.
 */
package com.dorlazo.dora.presentation.questionVideoCapture;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import kotlin.Unit;

public final class MissionCaptureActivity_MembersInjector implements MembersInjector<MissionCaptureActivity> {
  private final Provider<PublishSubject<Unit>> unauthedSubjectProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<Preferences> prefsProvider;

  public MissionCaptureActivity_MembersInjector(
      Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Preferences> prefsProvider) {
    this.unauthedSubjectProvider = unauthedSubjectProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<MissionCaptureActivity> create(
      Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Preferences> prefsProvider) {
    return new MissionCaptureActivity_MembersInjector(unauthedSubjectProvider, viewModelFactoryProvider, prefsProvider);
  }

  @Override
  public void injectMembers(MissionCaptureActivity instance) {
    // The base-activity field is filled first, before the fields of this activity.
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  /**
   * These setters write the fields directly, so viewModelFactory and prefs must stay visible to
   * this package. Being static, they need no providers and take an already resolved value.
   */
  public static void injectViewModelFactory(MissionCaptureActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectPrefs(MissionCaptureActivity instance, Preferences prefs) {
    instance.prefs = prefs;
  }
}
