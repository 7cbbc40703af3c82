/*
 * Supplies Preferences by fetching the Application from its provider and passing it to
 * PreferencesModule.sharedPreferences, which returns a PreferencesImpl. Each get() produces a new
 * instance from that module call, and proxySharedPreferences adds a null check on the result.
 */
package com.dorlazo.dora.di;

import android.app.Application;

import com.dorlazo.dora.domain.gateway.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PreferencesModule_SharedPreferencesFactory implements Factory<Preferences> {
  private final PreferencesModule module;

  private final Provider<Application> appProvider;

  public PreferencesModule_SharedPreferencesFactory(PreferencesModule module,
      Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  public static PreferencesModule_SharedPreferencesFactory create(PreferencesModule module,
      Provider<Application> appProvider) {
    return new PreferencesModule_SharedPreferencesFactory(module, appProvider);
  }

  public static Preferences proxySharedPreferences(PreferencesModule instance, Application app) {
    // A null result throws a NullPointerException with this message instead of being injected.
    return Preconditions.checkNotNull(instance.sharedPreferences(app), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Preferences get() {
    return proxySharedPreferences(module, appProvider.get());
  }
}
