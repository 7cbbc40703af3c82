/*
 * Dagger Factory for Gson that calls AppModule.gson() each time get() runs. Gson is also the type
 * taken by the NonDynamicApi factory, the Retrofit builder factory and the LoginModule methods.
 */
package com.dorlazo.dora.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_GsonFactory implements Factory<Gson> {
  private final AppModule module;

  public AppModule_GsonFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return proxyGson(module);
  }

  public static AppModule_GsonFactory create(AppModule module) {
    return new AppModule_GsonFactory(module);
  }

  public static Gson proxyGson(AppModule instance) {
    return Preconditions.checkNotNull(instance.gson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
