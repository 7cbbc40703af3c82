/*
 * Dagger Factory that supplies the Application by calling AppModule.app() on every get(). It
 * rejects a null result with a NullPointerException.
 */
package com.dorlazo.dora.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_AppFactory implements Factory<Application> {
  private final AppModule module;

  public AppModule_AppFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Application get() {
    return proxyApp(module);
  }

  public static AppModule_AppFactory create(AppModule module) {
    return new AppModule_AppFactory(module);
  }

  /**
   * Static entry point usable without a factory instance; it applies the same null check as get().
   */
  public static Application proxyApp(AppModule instance) {
    return Preconditions.checkNotNull(instance.app(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
