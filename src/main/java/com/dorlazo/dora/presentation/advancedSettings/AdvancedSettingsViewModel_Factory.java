/*
 * Builds AdvancedSettingsViewModel for Dagger from providers of the execution wrapper and the user
 * repository.
 */
package com.dorlazo.dora.presentation.advancedSettings;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.UserRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AdvancedSettingsViewModel_Factory implements Factory<AdvancedSettingsViewModel> {
  private final Provider<ExecutionWrapper> wrapperProvider;

  private final Provider<UserRepo> repoProvider;

  public AdvancedSettingsViewModel_Factory(Provider<ExecutionWrapper> wrapperProvider,
      Provider<UserRepo> repoProvider) {
    this.wrapperProvider = wrapperProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public AdvancedSettingsViewModel get() {
    return new AdvancedSettingsViewModel(wrapperProvider.get(), repoProvider.get());
  }

  public static AdvancedSettingsViewModel_Factory create(
      Provider<ExecutionWrapper> wrapperProvider, Provider<UserRepo> repoProvider) {
    return new AdvancedSettingsViewModel_Factory(wrapperProvider, repoProvider);
  }

  /**
   * Builds a view model from ready values, with no providers involved.
   */
  public static AdvancedSettingsViewModel newAdvancedSettingsViewModel(ExecutionWrapper wrapper,
      UserRepo repo) {
    return new AdvancedSettingsViewModel(wrapper, repo);
  }
}
