/*
 * Supplies LoginApi by taking a Retrofit.Builder from its provider and passing it to
 * LoginModule.loginApi. get() repeats this on every call, so any reuse of one instance depends on
 * the provider or the module.
 */
package com.dorlazo.dora.di;

import com.dorlazo.dora.data.api.LoginApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class LoginModule_LoginApiFactory implements Factory<LoginApi> {
  private final LoginModule module;

  private final Provider<Retrofit.Builder> rbProvider;

  public LoginModule_LoginApiFactory(LoginModule module,
      Provider<Retrofit.Builder> rbProvider) {
    this.module = module;
    this.rbProvider = rbProvider;
  }

  public static LoginModule_LoginApiFactory create(LoginModule module,
      Provider<Retrofit.Builder> rbProvider) {
    return new LoginModule_LoginApiFactory(module, rbProvider);
  }

  public static LoginApi proxyLoginApi(LoginModule instance, Retrofit.Builder rb) {
    // Rejects a null result from loginApi with a NullPointerException that names the broken
    // contract.
    return Preconditions.checkNotNull(instance.loginApi(rb), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginApi get() {
    return proxyLoginApi(module, rbProvider.get());
  }
}
