/*
 * Dagger Factory that obtains Android's JobScheduler through AppModule.jobScheduler(app). The
 * Application comes lazily from appProvider on each get().
 */
package com.dorlazo.dora.di;

import android.app.Application;
import android.app.job.JobScheduler;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_JobSchedulerFactory implements Factory<JobScheduler> {
  private final AppModule module;

  private final Provider<Application> appProvider;

  public AppModule_JobSchedulerFactory(AppModule module, Provider<Application> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public JobScheduler get() {
    return proxyJobScheduler(module, appProvider.get());
  }

  public static AppModule_JobSchedulerFactory create(AppModule module,
      Provider<Application> appProvider) {
    return new AppModule_JobSchedulerFactory(module, appProvider);
  }

  /**
   * Preconditions.checkNotNull turns a null from the module into a NullPointerException, so a
   * JobScheduler returned from here is never null.
   */
  public static JobScheduler proxyJobScheduler(AppModule instance, Application app) {
    return Preconditions.checkNotNull(instance.jobScheduler(app), "Cannot return null from a non-@Nullable @Provides method");
  }
}
