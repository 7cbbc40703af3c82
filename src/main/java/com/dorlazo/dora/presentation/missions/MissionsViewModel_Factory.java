/*
 * Dagger factory for MissionsViewModel: it keeps one Provider per constructor argument and, on
 * each get, pulls a value from every provider and builds a new view model, so no instance is
 * cached here.
 */
package com.dorlazo.dora.presentation.missions;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.MissionsRepo;
import com.dorlazo.dora.domain.gateway.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MissionsViewModel_Factory implements Factory<MissionsViewModel> {
  private final Provider<ExecutionWrapper> wrapperProvider;

  private final Provider<MissionsRepo> missionsRepoProvider;

  private final Provider<UserRepo> userRepoProvider;

  public MissionsViewModel_Factory(Provider<ExecutionWrapper> wrapperProvider,
      Provider<MissionsRepo> missionsRepoProvider, Provider<UserRepo> userRepoProvider) {
    this.wrapperProvider = wrapperProvider;
    this.missionsRepoProvider = missionsRepoProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public MissionsViewModel get() {
    // Provider order matches the constructor's parameter order: wrapper, missionsRepo, userRepo.
    return new MissionsViewModel(wrapperProvider.get(), missionsRepoProvider.get(), userRepoProvider.get());
  }

  public static MissionsViewModel_Factory create(Provider<ExecutionWrapper> wrapperProvider,
      Provider<MissionsRepo> missionsRepoProvider, Provider<UserRepo> userRepoProvider) {
    return new MissionsViewModel_Factory(wrapperProvider, missionsRepoProvider, userRepoProvider);
  }

  /**
   * Builds a view model directly from ready instances, without going through any provider.
   */
  public static MissionsViewModel newMissionsViewModel(ExecutionWrapper wrapper,
      MissionsRepo missionsRepo, UserRepo userRepo) {
    return new MissionsViewModel(wrapper, missionsRepo, userRepo);
  }
}
