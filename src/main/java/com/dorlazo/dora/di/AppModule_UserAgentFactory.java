/*
 * Dagger Factory for the UserAgentInterceptor from AppModule.userAgent(), which takes no inputs.
 * The same type goes to the Retrofit builder factory and to LoginModule.indexApi, where it is the
 * first OkHttp interceptor added.
 */
package com.dorlazo.dora.di;

import com.dorlazo.dora.data.api.interceptor.UserAgentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_UserAgentFactory implements Factory<UserAgentInterceptor> {
  private final AppModule module;

  public AppModule_UserAgentFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public UserAgentInterceptor get() {
    return proxyUserAgent(module);
  }

  public static AppModule_UserAgentFactory create(AppModule module) {
    return new AppModule_UserAgentFactory(module);
  }

  public static UserAgentInterceptor proxyUserAgent(AppModule instance) {
    return Preconditions.checkNotNull(instance.userAgent(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
