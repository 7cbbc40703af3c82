/*
 * Supplies PasswordResetViewModel instances to the dependency graph. get() resolves the execution
 * wrapper, the reset repo and the registration repo from their providers and passes them to the
 * constructor. No instance is cached, so every get() call builds a new view model and asks each
 * provider again.
 */
package com.dorlazo.dora.presentation.reset;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.PasswordResetRepo;
import com.dorlazo.dora.domain.gateway.RegistrationRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PasswordResetViewModel_Factory implements Factory<PasswordResetViewModel> {
  private final Provider<ExecutionWrapper> executionWrapperProvider;

  private final Provider<PasswordResetRepo> repoProvider;

  private final Provider<RegistrationRepo> registrationRepoProvider;

  public PasswordResetViewModel_Factory(
      Provider<ExecutionWrapper> executionWrapperProvider,
      Provider<PasswordResetRepo> repoProvider,
      Provider<RegistrationRepo> registrationRepoProvider) {
    this.executionWrapperProvider = executionWrapperProvider;
    this.repoProvider = repoProvider;
    this.registrationRepoProvider = registrationRepoProvider;
  }

  @Override
  public PasswordResetViewModel get() {
    // The three values are fetched in argument order (executionWrapper, repo, registrationRepo),
    // which is the order the constructor takes them.
    return new PasswordResetViewModel(
        executionWrapperProvider.get(),
        repoProvider.get(),
        registrationRepoProvider.get());
  }

  public static PasswordResetViewModel_Factory create(
      Provider<ExecutionWrapper> executionWrapperProvider,
      Provider<PasswordResetRepo> repoProvider,
      Provider<RegistrationRepo> registrationRepoProvider) {
    return new PasswordResetViewModel_Factory(executionWrapperProvider, repoProvider, registrationRepoProvider);
  }

  /**
   * Builds the view model from instances already in hand and skips the providers. It suits callers
   * that have resolved the three dependencies themselves.
   */
  public static PasswordResetViewModel newPasswordResetViewModel(ExecutionWrapper executionWrapper,
      PasswordResetRepo repo, RegistrationRepo registrationRepo) {
    return new PasswordResetViewModel(executionWrapper, repo, registrationRepo);
  }
}
