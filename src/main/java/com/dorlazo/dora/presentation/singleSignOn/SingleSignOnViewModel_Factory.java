/*
 * Supplies SingleSignOnViewModel instances. get() takes a wrapper and a login repo from the
 * providers and constructs a fresh view model on each call, with nothing cached.
 */
package com.dorlazo.dora.presentation.singleSignOn;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.LoginRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleSignOnViewModel_Factory implements Factory<SingleSignOnViewModel> {
  private final Provider<ExecutionWrapper> wrapperProvider;

  private final Provider<LoginRepo> repoProvider;

  public SingleSignOnViewModel_Factory(Provider<ExecutionWrapper> wrapperProvider,
      Provider<LoginRepo> repoProvider) {
    this.wrapperProvider = wrapperProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public SingleSignOnViewModel get() {
    // The constructor takes the wrapper first and the repo second, matching the order the
    // providers are read.
    return new SingleSignOnViewModel(wrapperProvider.get(), repoProvider.get());
  }

  public static SingleSignOnViewModel_Factory create(Provider<ExecutionWrapper> wrapperProvider,
      Provider<LoginRepo> repoProvider) {
    return new SingleSignOnViewModel_Factory(wrapperProvider, repoProvider);
  }

  /**
   * Constructs the view model directly from already-resolved dependencies and bypasses the
   * providers.
   */
  public static SingleSignOnViewModel newSingleSignOnViewModel(ExecutionWrapper wrapper,
      LoginRepo repo) {
    return new SingleSignOnViewModel(wrapper, repo);
  }
}
