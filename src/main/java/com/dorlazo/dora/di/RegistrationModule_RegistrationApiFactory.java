/*
 * Adapts RegistrationModule.registrationApi to Dagger's Factory: get() pulls a Retrofit.Builder
 * from its provider on every call, passes it to the module, and rejects a null result.
 */
package com.dorlazo.dora.di;

import com.dorlazo.dora.data.api.RegistrationApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class RegistrationModule_RegistrationApiFactory implements Factory<RegistrationApi> {
  private final RegistrationModule module;

  private final Provider<Retrofit.Builder> rbProvider;

  public RegistrationModule_RegistrationApiFactory(RegistrationModule module,
      Provider<Retrofit.Builder> rbProvider) {
    this.module = module;
    this.rbProvider = rbProvider;
  }

  @Override
  public RegistrationApi get() {
    // The builder is resolved anew on each get(), so whether calls share one builder depends on
    // that provider.
    return proxyRegistrationApi(module, rbProvider.get());
  }

  public static RegistrationModule_RegistrationApiFactory create(RegistrationModule module,
      Provider<Retrofit.Builder> rbProvider) {
    return new RegistrationModule_RegistrationApiFactory(module, rbProvider);
  }

  public static RegistrationApi proxyRegistrationApi(RegistrationModule instance,
      Retrofit.Builder rb) {
    // Preconditions.checkNotNull throws NullPointerException with this message if the module
    // returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(instance.registrationApi(rb), "Cannot return null from a non-@Nullable @Provides method");
  }
}
