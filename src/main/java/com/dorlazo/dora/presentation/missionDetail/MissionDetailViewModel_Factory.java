/*
 * Produces MissionDetailViewModel instances for Dagger from an ExecutionWrapper and a
 * MissionsRepo. get resolves both providers and constructs a fresh view model on each call, and
 * newMissionDetailViewModel does the same from values already in hand. create mirrors the
 * constructor, storing the providers without resolving them.
 */
package com.dorlazo.dora.presentation.missionDetail;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.MissionsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MissionDetailViewModel_Factory implements Factory<MissionDetailViewModel> {
  private final Provider<ExecutionWrapper> wrapperProvider;

  private final Provider<MissionsRepo> repoProvider;

  public MissionDetailViewModel_Factory(Provider<ExecutionWrapper> wrapperProvider,
      Provider<MissionsRepo> repoProvider) {
    this.wrapperProvider = wrapperProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public MissionDetailViewModel get() {
    // The wrapper is resolved before the repo, matching the constructor's parameter order; nothing
    // is cached between calls.
    return new MissionDetailViewModel(wrapperProvider.get(), repoProvider.get());
  }

  public static MissionDetailViewModel_Factory create(Provider<ExecutionWrapper> wrapperProvider,
      Provider<MissionsRepo> repoProvider) {
    return new MissionDetailViewModel_Factory(wrapperProvider, repoProvider);
  }

  public static MissionDetailViewModel newMissionDetailViewModel(ExecutionWrapper wrapper,
      MissionsRepo repo) {
    return new MissionDetailViewModel(wrapper, repo);
  }
}
