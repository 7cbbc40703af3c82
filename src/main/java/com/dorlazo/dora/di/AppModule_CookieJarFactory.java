/*
 * Dagger Factory that builds the okhttp3 CookieJar from AppModule.cookieJar(app), first pulling
 * the Application from its provider. The provider is read on each get() rather than at
 * construction, so creating the factory does not need the Application yet.
 */
package com.dorlazo.dora.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;

public final class AppModule_CookieJarFactory implements Factory<CookieJar> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_CookieJarFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public CookieJar get() {
    return proxyCookieJar(module, appProvider.get());
  }

  public static AppModule_CookieJarFactory create(AppModule module, Provider<Application> appProvider) {
    return new AppModule_CookieJarFactory(module, appProvider);
  }

  /**
   * A null CookieJar from the module throws a NullPointerException here.
   */
  public static CookieJar proxyCookieJar(AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.cookieJar(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
