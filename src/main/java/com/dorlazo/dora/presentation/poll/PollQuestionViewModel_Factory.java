/*
 * Dagger factory for PollQuestionViewModel that takes the execution wrapper and poll repository
 * from providers. Each get builds a new instance from fresh provider values. The static helpers
 * build it without a factory instance.
 */
package com.dorlazo.dora.presentation.poll;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.PollRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PollQuestionViewModel_Factory implements Factory<PollQuestionViewModel> {
  private final Provider<ExecutionWrapper> wrapperProvider;

  private final Provider<PollRepo> pollRepoProvider;

  public PollQuestionViewModel_Factory(Provider<ExecutionWrapper> wrapperProvider,
      Provider<PollRepo> pollRepoProvider) {
    this.wrapperProvider = wrapperProvider;
    this.pollRepoProvider = pollRepoProvider;
  }

  @Override
  public PollQuestionViewModel get() {
    return new PollQuestionViewModel(wrapperProvider.get(), pollRepoProvider.get());
  }

  public static PollQuestionViewModel_Factory create(Provider<ExecutionWrapper> wrapperProvider,
      Provider<PollRepo> pollRepoProvider) {
    return new PollQuestionViewModel_Factory(wrapperProvider, pollRepoProvider);
  }

  /**
   * Builds the view model straight from ready dependencies, without going through any provider.
   */
  public static PollQuestionViewModel newPollQuestionViewModel(ExecutionWrapper wrapper,
      PollRepo pollRepo) {
    return new PollQuestionViewModel(wrapper, pollRepo);
  }
}
