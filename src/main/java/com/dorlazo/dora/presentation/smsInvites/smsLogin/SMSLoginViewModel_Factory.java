/*
 * Dagger factory that creates a new SMSLoginViewModel on each get(), taking an ExecutionWrapper
 * and a RegistrationRepo from their providers at that moment. No instance is kept, so repeated
 * calls return separate view models.
 */
package com.dorlazo.dora.presentation.smsInvites.smsLogin;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.RegistrationRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SMSLoginViewModel_Factory implements Factory<SMSLoginViewModel> {
  private final Provider<ExecutionWrapper> wrapperProvider;

  private final Provider<RegistrationRepo> repoProvider;

  public SMSLoginViewModel_Factory(Provider<ExecutionWrapper> wrapperProvider,
      Provider<RegistrationRepo> repoProvider) {
    this.wrapperProvider = wrapperProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public SMSLoginViewModel get() {
    // Both dependencies are resolved per call, in the order the constructor expects.
    return newSMSLoginViewModel(wrapperProvider.get(), repoProvider.get());
  }

  public static SMSLoginViewModel_Factory create(Provider<ExecutionWrapper> wrapperProvider,
      Provider<RegistrationRepo> repoProvider) {
    return new SMSLoginViewModel_Factory(wrapperProvider, repoProvider);
  }

  /**
   * Builds the view model directly from already-resolved dependencies, with no provider lookup.
   */
  public static SMSLoginViewModel newSMSLoginViewModel(ExecutionWrapper wrapper,
      RegistrationRepo repo) {
    return new SMSLoginViewModel(wrapper, repo);
  }
}
