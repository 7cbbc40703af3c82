/*
 * Adapts UserModule.userApi to Dagger's Factory: each get() takes a Retrofit.Builder from its
 * provider and has the module build a new Retrofit and UserApi proxy from it.
 */
package com.dorlazo.dora.di;

import com.dorlazo.dora.data.api.UserApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UserModule_UserApiFactory implements Factory<UserApi> {
  private final UserModule module;

  private final Provider<Retrofit.Builder> rbProvider;

  public UserModule_UserApiFactory(UserModule module, Provider<Retrofit.Builder> rbProvider) {
    this.module = module;
    this.rbProvider = rbProvider;
  }

  @Override
  public UserApi get() {
    return proxyUserApi(module, rbProvider.get());
  }

  public static UserModule_UserApiFactory create(UserModule module,
      Provider<Retrofit.Builder> rbProvider) {
    return new UserModule_UserApiFactory(module, rbProvider);
  }

  public static UserApi proxyUserApi(UserModule instance, Retrofit.Builder rb) {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.userApi(rb), "Cannot return null from a non-@Nullable @Provides method");
  }
}
