/*
 * Lets PollRepo be injected by resolving its three dependencies from providers and passing them to
 * PollModule.pollRepo. get() resolves them anew each time, and proxyPollRepo makes the call and
 * the null check.
 */
package com.dorlazo.dora.di;

import com.birbit.android.jobqueue.JobManager;

import com.dorlazo.dora.data.api.PollApi;
import com.dorlazo.dora.domain.gateway.PollRepo;
import com.dorlazo.dora.domain.gateway.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies PollRepo through PollModule.pollRepo, using Preferences, a JobManager and PollApi.
 */
public final class PollModule_PollRepoFactory implements Factory<PollRepo> {
  private final PollModule module;

  private final Provider<Preferences> prefsProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<PollApi> apiProvider;

  public PollModule_PollRepoFactory(PollModule module, Provider<Preferences> prefsProvider,
      Provider<JobManager> jobManagerProvider, Provider<PollApi> apiProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.apiProvider = apiProvider;
  }

  /**
   * Only stores the providers; none of them is invoked until get().
   */
  public static PollModule_PollRepoFactory create(PollModule module,
      Provider<Preferences> prefsProvider, Provider<JobManager> jobManagerProvider,
      Provider<PollApi> apiProvider) {
    return new PollModule_PollRepoFactory(module, prefsProvider, jobManagerProvider, apiProvider);
  }

  /**
   * For a caller that already holds the dependencies. pollRepo itself throws on any null argument,
   * and this wrapper throws a NullPointerException on a null result.
   */
  public static PollRepo proxyPollRepo(PollModule instance, Preferences prefs, JobManager jobManager,
      PollApi api) {
    return Preconditions.checkNotNull(instance.pollRepo(prefs, jobManager, api), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Because pollRepo constructs a new PollRepoImpl, each call returns a separate repository.
   */
  @Override
  public PollRepo get() {
    // Arguments follow pollRepo's order: prefs, JobManager, then api.
    return proxyPollRepo(module, prefsProvider.get(), jobManagerProvider.get(), apiProvider.get());
  }
}
