/*
 * Dagger factory for ProfilePicViewModel that resolves the execution wrapper and the user
 * repository from their providers on each get, so every call builds a new view model. create
 * builds the factory from the providers, and newProfilePicViewModel is the static constructor path
 * that get uses.
 */
package com.dorlazo.dora.presentation.registration.profilePhoto;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfilePicViewModel_Factory implements Factory<ProfilePicViewModel> {
  private final Provider<ExecutionWrapper> wrapperProvider;

  private final Provider<UserRepo> userRepoProvider;

  public ProfilePicViewModel_Factory(Provider<ExecutionWrapper> wrapperProvider, Provider<UserRepo> userRepoProvider) {
    this.wrapperProvider = wrapperProvider;
    this.userRepoProvider = userRepoProvider;
  }

  @Override
  public ProfilePicViewModel get() {
    return newProfilePicViewModel(wrapperProvider.get(), userRepoProvider.get());
  }

  public static ProfilePicViewModel_Factory create(Provider<ExecutionWrapper> wrapperProvider,
      Provider<UserRepo> userRepoProvider) {
    return new ProfilePicViewModel_Factory(wrapperProvider, userRepoProvider);
  }

  public static ProfilePicViewModel newProfilePicViewModel(ExecutionWrapper wrapper, UserRepo userRepo) {
    return new ProfilePicViewModel(wrapper, userRepo);
  }
}
