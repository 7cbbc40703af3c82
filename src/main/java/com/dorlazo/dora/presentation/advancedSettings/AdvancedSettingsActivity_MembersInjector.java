/*
 * Dagger injector for the settings activity: it fills the base activity's unauthed subject through
 * InjectedActivity_MembersInjector, then this class's prefs and viewModelFactory. Each injection
 * draws one value from each of the three providers.
 */
package com.dorlazo.dora.presentation.advancedSettings;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import kotlin.Unit;

public final class AdvancedSettingsActivity_MembersInjector implements MembersInjector<AdvancedSettingsActivity> {
  /**
   * Supplies the PublishSubject<Unit> held by the base activity, which is set through the base
   * class's static inject method.
   */
  private final Provider<PublishSubject<Unit>> unauthedSubjectProvider;

  private final Provider<Preferences> prefsProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public AdvancedSettingsActivity_MembersInjector(
      Provider<PublishSubject<Unit>> unauthedSubjectProvider, Provider<Preferences> prefsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.unauthedSubjectProvider = unauthedSubjectProvider;
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<AdvancedSettingsActivity> create(
      Provider<PublishSubject<Unit>> unauthedSubjectProvider, Provider<Preferences> prefsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new AdvancedSettingsActivity_MembersInjector(unauthedSubjectProvider, prefsProvider, viewModelFactoryProvider);
  }

  /**
   * Static, so a value can also be assigned directly without going through a provider.
   */
  public static void injectPrefs(AdvancedSettingsActivity instance, Preferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectViewModelFactory(AdvancedSettingsActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * The base-class field is set first, then this class's own fields. A provider that throws leaves
   * the fields after it unset.
   */
  public void injectMembers(AdvancedSettingsActivity instance) {
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
