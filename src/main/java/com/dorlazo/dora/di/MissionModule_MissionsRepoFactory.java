/*
 * Feeds MissionModule.missionsRepo with its four dependencies so that a MissionsRepo can be
 * injected. The static proxy makes the module call and the null check, and get() connects the
 * providers to the proxy.
 */
package com.dorlazo.dora.di;

import android.app.Application;

import com.birbit.android.jobqueue.JobManager;

import com.dorlazo.dora.data.api.MissionApi;
import com.dorlazo.dora.domain.gateway.MissionsRepo;
import com.dorlazo.dora.domain.gateway.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies MissionsRepo through MissionModule.missionsRepo. It needs Application, Preferences,
 * MissionApi and a JobManager, and fetches each one on every get().
 */
public final class MissionModule_MissionsRepoFactory implements Factory<MissionsRepo> {
  private final MissionModule module;

  private final Provider<Application> appProvider;

  private final Provider<Preferences> prefsProvider;

  private final Provider<MissionApi> apiProvider;

  private final Provider<JobManager> jobManagerProvider;

  public MissionModule_MissionsRepoFactory(MissionModule module, Provider<Application> appProvider,
      Provider<Preferences> prefsProvider, Provider<MissionApi> apiProvider,
      Provider<JobManager> jobManagerProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.prefsProvider = prefsProvider;
    this.apiProvider = apiProvider;
    this.jobManagerProvider = jobManagerProvider;
  }

  /**
   * Builds the factory; the providers are stored as given and are not invoked until get().
   */
  public static MissionModule_MissionsRepoFactory create(MissionModule module,
      Provider<Application> appProvider, Provider<Preferences> prefsProvider,
      Provider<MissionApi> apiProvider, Provider<JobManager> jobManagerProvider) {
    return new MissionModule_MissionsRepoFactory(module, appProvider, prefsProvider, apiProvider, jobManagerProvider);
  }

  /**
   * Can be called without a factory instance by code that already holds the four dependencies, and
   * passes them straight to missionsRepo.
   */
  public static MissionsRepo proxyMissionsRepo(MissionModule instance, Application app,
      Preferences prefs, MissionApi api, JobManager jobManager) {
    // missionsRepo itself throws if any argument is null, and a null return becomes a
    // NullPointerException here.
    return Preconditions.checkNotNull(instance.missionsRepo(app, prefs, api, jobManager), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every call resolves the providers again. Because missionsRepo constructs a new
   * MissionsRepoImpl, two calls return two separate repository objects.
   */
  @Override
  public MissionsRepo get() {
    // Arguments must follow missionsRepo's parameter order: app, prefs, api, then JobManager.
    return proxyMissionsRepo(module, appProvider.get(), prefsProvider.get(), apiProvider.get(), jobManagerProvider.get());
  }
}
