/*
 * Builds an IndexApi on demand by pulling a CookieJar, a Gson and a UserAgentInterceptor from
 * their providers and handing them to LoginModule.indexApi. create builds the factory,
 * proxyIndexApi makes the module call and checks it, and get joins the two. Each get() asks all
 * three providers again rather than keeping an earlier result.
 */
package com.dorlazo.dora.di;

import com.google.gson.Gson;

import com.dorlazo.dora.data.api.IndexApi;
import com.dorlazo.dora.data.api.interceptor.UserAgentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;

public final class LoginModule_IndexApiFactory implements Factory<IndexApi> {
  private final LoginModule module;

  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public LoginModule_IndexApiFactory(LoginModule module,
      Provider<CookieJar> cookieJarProvider, Provider<Gson> gsonProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    this.module = module;
    this.cookieJarProvider = cookieJarProvider;
    this.gsonProvider = gsonProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  public static LoginModule_IndexApiFactory create(LoginModule module,
      Provider<CookieJar> cookieJarProvider, Provider<Gson> gsonProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new LoginModule_IndexApiFactory(module, cookieJarProvider, gsonProvider, userAgentInterceptorProvider);
  }

  public static IndexApi proxyIndexApi(LoginModule instance, CookieJar cookieJar, Gson gson,
      UserAgentInterceptor userAgentInterceptor) {
    // A null from the module method becomes a NullPointerException carrying this message, so get()
    // never hands null to a caller.
    return Preconditions.checkNotNull(instance.indexApi(cookieJar, gson, userAgentInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public IndexApi get() {
    return proxyIndexApi(module, cookieJarProvider.get(), gsonProvider.get(), userAgentInterceptorProvider.get());
  }
}
