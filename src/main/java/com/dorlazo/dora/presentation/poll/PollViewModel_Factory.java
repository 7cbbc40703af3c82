/*
 * Builds PollViewModel instances for Dagger from two providers. Each get() asks both providers for
 * an ExecutionWrapper and a PollRepo and returns a new view model. The static create and
 * newPollViewModel methods build the factory, or a view model directly from ready instances.
 */
package com.dorlazo.dora.presentation.poll;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.PollRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PollViewModel_Factory implements Factory<PollViewModel> {
  private final Provider<ExecutionWrapper> wrapperProvider;

  private final Provider<PollRepo> pollRepoProvider;

  public PollViewModel_Factory(
      Provider<ExecutionWrapper> wrapperProvider, Provider<PollRepo> pollRepoProvider) {
    this.wrapperProvider = wrapperProvider;
    this.pollRepoProvider = pollRepoProvider;
  }

  @Override
  public PollViewModel get() {
    // The providers are queried on every call, so two calls share instances only if the providers
    // return the same ones.
    return new PollViewModel(wrapperProvider.get(), pollRepoProvider.get());
  }

  public static PollViewModel_Factory create(
      Provider<ExecutionWrapper> wrapperProvider, Provider<PollRepo> pollRepoProvider) {
    return new PollViewModel_Factory(wrapperProvider, pollRepoProvider);
  }

  public static PollViewModel newPollViewModel(ExecutionWrapper wrapper, PollRepo pollRepo) {
    return new PollViewModel(wrapper, pollRepo);
  }
}
