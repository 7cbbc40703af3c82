/*
 * Supplies PollApi by taking a Retrofit.Builder from its provider on each get() and handing it to
 * PollModule.pollApi, which builds the service. proxyPollApi makes the module call and the null
 * check.
 */
package com.dorlazo.dora.di;

import com.dorlazo.dora.data.api.PollApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class PollModule_PollApiFactory implements Factory<PollApi> {
  private final PollModule module;

  private final Provider<Retrofit.Builder> rbProvider;

  public PollModule_PollApiFactory(PollModule module,
      Provider<Retrofit.Builder> rbProvider) {
    this.module = module;
    this.rbProvider = rbProvider;
  }

  public static PollModule_PollApiFactory create(PollModule module,
      Provider<Retrofit.Builder> rbProvider) {
    return new PollModule_PollApiFactory(module, rbProvider);
  }

  public static PollApi proxyPollApi(PollModule instance, Retrofit.Builder rb) {
    // A null service from pollApi fails here with a NullPointerException instead of being
    // injected.
    return Preconditions.checkNotNull(instance.pollApi(rb), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PollApi get() {
    return proxyPollApi(module, rbProvider.get());
  }
}
