/*
 * Dagger factory for TosPrivacyViewModel. get() pulls an ExecutionWrapper and a TermsPrivacyRepo
 * from its providers and builds a new view model with them. The static newTosPrivacyViewModel
 * builds one from values the caller already holds.
 */
package com.dorlazo.dora.presentation.tos;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.TermsPrivacyRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TosPrivacyViewModel_Factory implements Factory<TosPrivacyViewModel> {
  private final Provider<ExecutionWrapper> executionWrapperProvider;

  private final Provider<TermsPrivacyRepo> repoProvider;

  public TosPrivacyViewModel_Factory(Provider<ExecutionWrapper> executionWrapperProvider,
      Provider<TermsPrivacyRepo> repoProvider) {
    this.executionWrapperProvider = executionWrapperProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public TosPrivacyViewModel get() {
    // Nothing is cached here: each call asks both providers again and returns a distinct view
    // model.
    return new TosPrivacyViewModel(executionWrapperProvider.get(), repoProvider.get());
  }

  public static TosPrivacyViewModel_Factory create(
      Provider<ExecutionWrapper> executionWrapperProvider,
      Provider<TermsPrivacyRepo> repoProvider) {
    return new TosPrivacyViewModel_Factory(executionWrapperProvider, repoProvider);
  }

  public static TosPrivacyViewModel newTosPrivacyViewModel(ExecutionWrapper executionWrapper,
      TermsPrivacyRepo repo) {
    return new TosPrivacyViewModel(executionWrapper, repo);
  }
}
