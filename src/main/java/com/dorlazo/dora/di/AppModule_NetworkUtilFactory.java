/*
 * Dagger Factory for the job-queue NetworkUtil, built by AppModule.networkUtil from the
 * Application and the app's Preferences gateway. Each get() reads both providers in argument order
 * and calls the module again. Any reuse of instances must therefore come from the providers or the
 * module, not from this class.
 */
package com.dorlazo.dora.di;

import android.app.Application;

import com.birbit.android.jobqueue.network.NetworkUtil;

import com.dorlazo.dora.domain.gateway.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_NetworkUtilFactory implements Factory<NetworkUtil> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  /**
   * Preferences here is the domain gateway interface, the same type the Retrofit builder factory
   * and LoginModule.loginRepo take.
   */
  private final Provider<Preferences> prefsProvider;

  public AppModule_NetworkUtilFactory(AppModule module, Provider<Application> appProvider,
      Provider<Preferences> prefsProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public NetworkUtil get() {
    return proxyNetworkUtil(module, appProvider.get(), prefsProvider.get());
  }

  public static AppModule_NetworkUtilFactory create(AppModule module,
      Provider<Application> appProvider, Provider<Preferences> prefsProvider) {
    return new AppModule_NetworkUtilFactory(module, appProvider, prefsProvider);
  }

  public static NetworkUtil proxyNetworkUtil(AppModule instance, Application app,
      Preferences prefs) {
    return Preconditions.checkNotNull(instance.networkUtil(app, prefs), "Cannot return null from a non-@Nullable @Provides method");
  }
}
