/*
 * Dagger factory for MissionSubmitViewModel: get pulls a wrapper and a repo from the two providers
 * on each call and passes them to the constructor, while the static methods either wrap given
 * providers in a factory or build the view model directly from ready instances.
 */
package com.dorlazo.dora.presentation.missionSubmit;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.MissionsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MissionSubmitViewModel_Factory implements Factory<MissionSubmitViewModel> {
  private final Provider<ExecutionWrapper> wrapperProvider;

  private final Provider<MissionsRepo> repoProvider;

  public MissionSubmitViewModel_Factory(Provider<ExecutionWrapper> wrapperProvider,
      Provider<MissionsRepo> repoProvider) {
    this.wrapperProvider = wrapperProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public MissionSubmitViewModel get() {
    // Each call returns a new view model; nothing is cached here.
    return new MissionSubmitViewModel(wrapperProvider.get(), repoProvider.get());
  }

  public static MissionSubmitViewModel_Factory create(Provider<ExecutionWrapper> wrapperProvider,
      Provider<MissionsRepo> repoProvider) {
    return new MissionSubmitViewModel_Factory(wrapperProvider, repoProvider);
  }

  public static MissionSubmitViewModel newMissionSubmitViewModel(ExecutionWrapper wrapper,
      MissionsRepo repo) {
    return new MissionSubmitViewModel(wrapper, repo);
  }
}
