/*
 * Builds ProfileViewModel instances from four providers under Dagger's Factory contract. get()
 * resolves each provider at call time and passes the results to newProfileViewModel, the one place
 * here that calls the constructor. A change to the ProfileViewModel constructor must therefore be
 * mirrored in both get() and newProfileViewModel. create() is a static alias for the constructor.
 */
package com.dorlazo.dora.presentation.profile;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.MissionsRepo;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.domain.gateway.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileViewModel_Factory implements Factory<ProfileViewModel> {
  private final Provider<ExecutionWrapper> wrapperProvider;

  private final Provider<UserRepo> repoProvider;

  private final Provider<MissionsRepo> missionsRepoProvider;

  private final Provider<Preferences> prefsProvider;

  public ProfileViewModel_Factory(Provider<ExecutionWrapper> wrapperProvider,
      Provider<UserRepo> repoProvider, Provider<MissionsRepo> missionsRepoProvider,
      Provider<Preferences> prefsProvider) {
    this.wrapperProvider = wrapperProvider;
    this.repoProvider = repoProvider;
    this.missionsRepoProvider = missionsRepoProvider;
    this.prefsProvider = prefsProvider;
  }

  @Override
  public ProfileViewModel get() {
    // Argument order must match the constructor: wrapper, user repo, missions repo, preferences.
    // Every provider is queried once per ProfileViewModel built.
    return newProfileViewModel(wrapperProvider.get(), repoProvider.get(), missionsRepoProvider.get(), prefsProvider.get());
  }

  public static ProfileViewModel_Factory create(Provider<ExecutionWrapper> wrapperProvider,
      Provider<UserRepo> repoProvider, Provider<MissionsRepo> missionsRepoProvider,
      Provider<Preferences> prefsProvider) {
    return new ProfileViewModel_Factory(wrapperProvider, repoProvider, missionsRepoProvider, prefsProvider);
  }

  public static ProfileViewModel newProfileViewModel(ExecutionWrapper wrapper, UserRepo repo,
      MissionsRepo missionsRepo, Preferences prefs) {
    return new ProfileViewModel(wrapper, repo, missionsRepo, prefs);
  }
}
