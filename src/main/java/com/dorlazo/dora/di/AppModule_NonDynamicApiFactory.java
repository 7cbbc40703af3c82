/*
 * Dagger Factory that builds NonDynamicApi through AppModule.nonDynamicApi(gson). Unlike the
 * Retrofit builder factory it needs only Gson, so this path passes no cookie jar, preferences or
 * user-agent interceptor.
 */
package com.dorlazo.dora.di;

import com.google.gson.Gson;

import com.dorlazo.dora.data.api.NonDynamicApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_NonDynamicApiFactory implements Factory<NonDynamicApi> {
  private final AppModule module;

  private final Provider<Gson> gsonProvider;

  public AppModule_NonDynamicApiFactory(AppModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public NonDynamicApi get() {
    return proxyNonDynamicApi(module, gsonProvider.get());
  }

  public static AppModule_NonDynamicApiFactory create(AppModule module,
      Provider<Gson> gsonProvider) {
    return new AppModule_NonDynamicApiFactory(module, gsonProvider);
  }

  /**
   * Throws a NullPointerException with the message below if the module returns null.
   */
  public static NonDynamicApi proxyNonDynamicApi(AppModule instance, Gson gson) {
    return Preconditions.checkNotNull(instance.nonDynamicApi(gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
