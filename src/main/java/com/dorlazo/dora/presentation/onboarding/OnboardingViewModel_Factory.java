/*
 * Builds OnboardingViewModel instances from providers for the execution wrapper and the
 * registration repository. get() asks each provider for a value on every call and returns a new
 * view model each time. newOnboardingViewModel builds one from values already in hand, and create
 * only wraps the providers.
 */
package com.dorlazo.dora.presentation.onboarding;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.RegistrationRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OnboardingViewModel_Factory implements Factory<OnboardingViewModel> {
  private final Provider<RegistrationRepo> registrationRepoProvider;

  private final Provider<ExecutionWrapper> wrapperProvider;

  public OnboardingViewModel_Factory(
      Provider<ExecutionWrapper> wrapperProvider,
      Provider<RegistrationRepo> registrationRepoProvider) {
    this.wrapperProvider = wrapperProvider;
    this.registrationRepoProvider = registrationRepoProvider;
  }

  @Override
  public OnboardingViewModel get() {
    // Arguments follow the view model constructor's order, wrapper then repository, even though
    // the fields are declared the other way round.
    return new OnboardingViewModel(wrapperProvider.get(), registrationRepoProvider.get());
  }

  public static OnboardingViewModel_Factory create(
      Provider<ExecutionWrapper> wrapperProvider,
      Provider<RegistrationRepo> registrationRepoProvider) {
    return new OnboardingViewModel_Factory(wrapperProvider, registrationRepoProvider);
  }

  public static OnboardingViewModel newOnboardingViewModel(ExecutionWrapper wrapper,
      RegistrationRepo registrationRepo) {
    return new OnboardingViewModel(wrapper, registrationRepo);
  }
}
