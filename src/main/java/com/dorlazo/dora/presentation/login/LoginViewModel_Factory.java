/*
 * Builds LoginViewModel instances for Dagger. get resolves both providers and constructs a new
 * view model on each call, while the static newLoginViewModel builds one from dependencies already
 * resolved. create is a static entry point equivalent to the constructor.
 */
package com.dorlazo.dora.presentation.login;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.LoginRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LoginViewModel_Factory implements Factory<LoginViewModel> {
  private final Provider<ExecutionWrapper> wrapperProvider;

  private final Provider<LoginRepo> repoProvider;

  public LoginViewModel_Factory(Provider<ExecutionWrapper> wrapperProvider,
      Provider<LoginRepo> repoProvider) {
    this.wrapperProvider = wrapperProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public LoginViewModel get() {
    // Nothing is cached here, so each get call yields a separate instance.
    return new LoginViewModel(wrapperProvider.get(), repoProvider.get());
  }

  public static LoginViewModel_Factory create(Provider<ExecutionWrapper> wrapperProvider,
      Provider<LoginRepo> repoProvider) {
    return new LoginViewModel_Factory(wrapperProvider, repoProvider);
  }

  public static LoginViewModel newLoginViewModel(ExecutionWrapper wrapper, LoginRepo repo) {
    return new LoginViewModel(wrapper, repo);
  }
}
