/*
 * Adapts UploadModule.uploadApi to Dagger's Factory: every get() takes a Retrofit.Builder from its
 * provider, builds a new Retrofit from it through the module and returns the proxy.
 */
package com.dorlazo.dora.di;

import com.dorlazo.dora.data.api.UploadApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UploadModule_UploadApiFactory implements Factory<UploadApi> {
  private final UploadModule module;

  private final Provider<Retrofit.Builder> rbProvider;

  public UploadModule_UploadApiFactory(UploadModule module, Provider<Retrofit.Builder> rbProvider) {
    this.module = module;
    this.rbProvider = rbProvider;
  }

  @Override
  public UploadApi get() {
    return proxyUploadApi(module, rbProvider.get());
  }

  public static UploadModule_UploadApiFactory create(UploadModule module,
      Provider<Retrofit.Builder> rbProvider) {
    return new UploadModule_UploadApiFactory(module, rbProvider);
  }

  public static UploadApi proxyUploadApi(UploadModule instance, Retrofit.Builder rb) {
    // A null from the module becomes a NullPointerException with this message instead of a null
    // result.
    return Preconditions.checkNotNull(instance.uploadApi(rb), "Cannot return null from a non-@Nullable @Provides method");
  }
}
