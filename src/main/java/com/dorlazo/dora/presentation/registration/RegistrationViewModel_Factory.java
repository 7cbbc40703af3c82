/*
 * Creates RegistrationViewModel instances for the injection graph from providers of its three
 * dependencies. Each get call asks every provider again and passes the results to the constructor
 * in this order: wrapper, registration repo, login repo. The providers therefore decide whether
 * dependency instances are shared. The static create wraps the given providers, and
 * newRegistrationViewModel builds a view model directly from ready values.
 */
package com.dorlazo.dora.presentation.registration;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.LoginRepo;
import com.dorlazo.dora.domain.gateway.RegistrationRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegistrationViewModel_Factory implements Factory<RegistrationViewModel> {
  private final Provider<ExecutionWrapper> wrapperProvider;

  private final Provider<RegistrationRepo> registrationRepoProvider;

  private final Provider<LoginRepo> loginRepoProvider;

  public RegistrationViewModel_Factory(Provider<ExecutionWrapper> wrapperProvider,
      Provider<RegistrationRepo> registrationRepoProvider, Provider<LoginRepo> loginRepoProvider) {
    this.wrapperProvider = wrapperProvider;
    this.registrationRepoProvider = registrationRepoProvider;
    this.loginRepoProvider = loginRepoProvider;
  }

  @Override
  public RegistrationViewModel get() {
    // Dependencies are resolved on every call; this factory never caches them.
    return newRegistrationViewModel(wrapperProvider.get(), registrationRepoProvider.get(), loginRepoProvider.get());
  }

  public static RegistrationViewModel_Factory create(Provider<ExecutionWrapper> wrapperProvider,
      Provider<RegistrationRepo> registrationRepoProvider, Provider<LoginRepo> loginRepoProvider) {
    return new RegistrationViewModel_Factory(wrapperProvider, registrationRepoProvider, loginRepoProvider);
  }

  public static RegistrationViewModel newRegistrationViewModel(ExecutionWrapper wrapper,
      RegistrationRepo registrationRepo, LoginRepo loginRepo) {
    return new RegistrationViewModel(wrapper, registrationRepo, loginRepo);
  }
}
