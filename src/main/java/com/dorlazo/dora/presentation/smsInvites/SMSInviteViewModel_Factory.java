/*
 * Dagger factory that builds a new SMSInviteViewModel on every get(), resolving an
 * ExecutionWrapper and a RegistrationRepo from their providers at that moment. Nothing is cached
 * here, so two calls give two distinct view models.
 */
package com.dorlazo.dora.presentation.smsInvites;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.RegistrationRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SMSInviteViewModel_Factory implements Factory<SMSInviteViewModel> {
  private final Provider<ExecutionWrapper> wrapperProvider;

  private final Provider<RegistrationRepo> repoProvider;

  public SMSInviteViewModel_Factory(Provider<ExecutionWrapper> wrapperProvider,
      Provider<RegistrationRepo> repoProvider) {
    this.wrapperProvider = wrapperProvider;
    this.repoProvider = repoProvider;
  }

  @Override
  public SMSInviteViewModel get() {
    // The dependencies are resolved lazily, at each get, in the constructor's parameter order.
    return newSMSInviteViewModel(wrapperProvider.get(), repoProvider.get());
  }

  public static SMSInviteViewModel_Factory create(Provider<ExecutionWrapper> wrapperProvider,
      Provider<RegistrationRepo> repoProvider) {
    return new SMSInviteViewModel_Factory(wrapperProvider, repoProvider);
  }

  /**
   * Lets other generated code build the view model from dependencies it has already resolved,
   * without going through providers.
   */
  public static SMSInviteViewModel newSMSInviteViewModel(ExecutionWrapper wrapper,
      RegistrationRepo repo) {
    return new SMSInviteViewModel(wrapper, repo);
  }
}
