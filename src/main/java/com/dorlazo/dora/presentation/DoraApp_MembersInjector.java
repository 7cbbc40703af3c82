/*
 * Dagger injector that sets DoraApp.prefs from its provider. DoraApp.onCreate triggers it through
 * component.inject, so prefs exists only after that call.
 */
package com.dorlazo.dora.presentation;

import com.dorlazo.dora.domain.gateway.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoraApp_MembersInjector implements MembersInjector<DoraApp> {
  private final Provider<Preferences> prefsProvider;

  public DoraApp_MembersInjector(Provider<Preferences> prefsProvider) {
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<DoraApp> create(Provider<Preferences> prefsProvider) {
    return new DoraApp_MembersInjector(prefsProvider);
  }

  public static void injectPrefs(DoraApp instance, Preferences prefs) {
    instance.prefs = prefs;
  }

  /**
   * Calls the provider once per injection and assigns the value directly.
   */
  public void injectMembers(DoraApp instance) {
    injectPrefs(instance, prefsProvider.get());
  }
}
