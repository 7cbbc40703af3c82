/*
 * Dagger factory for MissionSubmitImagesViewModel, built the same way as the single-submit
 * factory: get asks both providers for an instance on every call and constructs a new view model,
 * create wraps the providers, and newMissionSubmitImagesViewModel constructs one from given
 * instances.
 */
package com.dorlazo.dora.presentation.missionSubmitImages;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.MissionsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MissionSubmitImagesViewModel_Factory implements Factory<MissionSubmitImagesViewModel> {
  private final Provider<ExecutionWrapper> wrapperProvider;

  private final Provider<MissionsRepo> repoProvider;

  public MissionSubmitImagesViewModel_Factory(Provider<ExecutionWrapper> wrapperProvider,
      Provider<MissionsRepo> repoProvider) {
    this.wrapperProvider = wrapperProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public MissionSubmitImagesViewModel get() {
    // Provider values are fetched at get time, not in the constructor, so each view model receives
    // whatever the providers return at that moment.
    return new MissionSubmitImagesViewModel(wrapperProvider.get(), repoProvider.get());
  }

  public static MissionSubmitImagesViewModel_Factory create(
      Provider<ExecutionWrapper> wrapperProvider, Provider<MissionsRepo> repoProvider) {
    return new MissionSubmitImagesViewModel_Factory(wrapperProvider, repoProvider);
  }

  public static MissionSubmitImagesViewModel newMissionSubmitImagesViewModel(
      ExecutionWrapper wrapper, MissionsRepo repo) {
    return new MissionSubmitImagesViewModel(wrapper, repo);
  }
}
