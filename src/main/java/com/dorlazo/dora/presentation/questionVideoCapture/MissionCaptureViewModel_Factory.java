/*
 * Builds MissionCaptureViewModel instances from an ExecutionWrapper provider and a MissionsRepo
 * provider under Dagger's Factory contract. get() resolves both providers per call and hands them
 * to newMissionCaptureViewModel, the only place here that calls the constructor. Constructor
 * changes must therefore be mirrored there and in get().
 */
package com.dorlazo.dora.presentation.questionVideoCapture;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.MissionsRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MissionCaptureViewModel_Factory implements Factory<MissionCaptureViewModel> {
  private final Provider<ExecutionWrapper> wrapperProvider;

  private final Provider<MissionsRepo> repoProvider;

  public MissionCaptureViewModel_Factory(Provider<ExecutionWrapper> wrapperProvider,
      Provider<MissionsRepo> repoProvider) {
    this.wrapperProvider = wrapperProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public MissionCaptureViewModel get() {
    // Each get() constructs a new MissionCaptureViewModel; this factory caches nothing.
    return newMissionCaptureViewModel(wrapperProvider.get(), repoProvider.get());
  }

  public static MissionCaptureViewModel_Factory create(Provider<ExecutionWrapper> wrapperProvider,
      Provider<MissionsRepo> repoProvider) {
    return new MissionCaptureViewModel_Factory(wrapperProvider, repoProvider);
  }

  public static MissionCaptureViewModel newMissionCaptureViewModel(ExecutionWrapper wrapper,
      MissionsRepo repo) {
    return new MissionCaptureViewModel(wrapper, repo);
  }
}
