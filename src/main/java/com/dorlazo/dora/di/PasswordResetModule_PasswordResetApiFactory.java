/*
 * Supplies ResetPasswordApi by fetching a Retrofit.Builder on each get() and passing it to
 * PasswordResetModule.passwordResetApi. The static proxy lets a caller that already holds a
 * builder skip the provider.
 */
package com.dorlazo.dora.di;

import com.dorlazo.dora.data.api.ResetPasswordApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PasswordResetModule_PasswordResetApiFactory implements Factory<ResetPasswordApi> {
  private final PasswordResetModule module;

  private final Provider<Retrofit.Builder> rbProvider;

  public PasswordResetModule_PasswordResetApiFactory(PasswordResetModule module,
      Provider<Retrofit.Builder> rbProvider) {
    this.module = module;
    this.rbProvider = rbProvider;
  }

  public static PasswordResetModule_PasswordResetApiFactory create(PasswordResetModule module,
      Provider<Retrofit.Builder> rbProvider) {
    return new PasswordResetModule_PasswordResetApiFactory(module, rbProvider);
  }

  public static ResetPasswordApi proxyPasswordResetApi(PasswordResetModule instance,
      Retrofit.Builder rb) {
    // The module method is named passwordResetApi while the type is ResetPasswordApi. A null
    // result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.passwordResetApi(rb), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public ResetPasswordApi get() {
    return proxyPasswordResetApi(module, rbProvider.get());
  }
}
