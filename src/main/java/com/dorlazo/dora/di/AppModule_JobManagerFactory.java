/*
 * Dagger Factory that creates the job-queue JobManager by passing an Application and a NetworkUtil
 * to AppModule.jobManager. Both providers are read inside get(), left to right, so the Application
 * is resolved before the NetworkUtil. AppModule_NetworkUtilFactory is the class in this package
 * that builds a NetworkUtil from an Application and Preferences.
 */
package com.dorlazo.dora.di;

import android.app.Application;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.network.NetworkUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_JobManagerFactory implements Factory<JobManager> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  /**
   * Held as a Provider, so no NetworkUtil is built until get() runs.
   */
  private final Provider<NetworkUtil> networkUtilProvider;

  public AppModule_JobManagerFactory(AppModule module, Provider<Application> appProvider,
      Provider<NetworkUtil> networkUtilProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.networkUtilProvider = networkUtilProvider;
  }

  @Override
  public JobManager get() {
    return proxyJobManager(module, appProvider.get(), networkUtilProvider.get());
  }

  public static AppModule_JobManagerFactory create(AppModule module,
      Provider<Application> appProvider, Provider<NetworkUtil> networkUtilProvider) {
    return new AppModule_JobManagerFactory(module, appProvider, networkUtilProvider);
  }

  public static JobManager proxyJobManager(AppModule instance, Application app,
      NetworkUtil networkUtil) {
    return Preconditions.checkNotNull(instance.jobManager(app, networkUtil), "Cannot return null from a non-@Nullable @Provides method");
  }
}
