package com.dorlazo.dora.presentation.advancedSettings;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.UserRepo;

import d.c.c_2;

import f.a.a_2;

/**
 * Builds AdvancedSettingsViewModel from two providers, reading both again on every get().
 */
public final class AdvancedSettingsViewModel_Factory implements c_2<AdvancedSettingsViewModel> {
  private final a_2<ExecutionWrapper> wrapperProvider;

  private final a_2<UserRepo> repoProvider;

  public AdvancedSettingsViewModel_Factory(a_2<ExecutionWrapper> wrapperProvider,
      a_2<UserRepo> repoProvider) {
    this.wrapperProvider = wrapperProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public AdvancedSettingsViewModel get() {
    // Each call returns a new ViewModel with fresh values from wrapperProvider and repoProvider.
    return new AdvancedSettingsViewModel(wrapperProvider.get(), repoProvider.get());
  }

  public static AdvancedSettingsViewModel_Factory create(
      a_2<ExecutionWrapper> wrapperProvider, a_2<UserRepo> repoProvider) {
    return new AdvancedSettingsViewModel_Factory(wrapperProvider, repoProvider);
  }

  /**
   * Builds directly from given instances, without any provider.
   */
  public static AdvancedSettingsViewModel newAdvancedSettingsViewModel(ExecutionWrapper wrapper,
      UserRepo repo) {
    return new AdvancedSettingsViewModel(wrapper, repo);
  }
}
