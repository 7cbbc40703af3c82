/*
 * Adapts TermsPrivacyModule.termsApi to Dagger's Factory. Each get() resolves a CookieJar and a
 * UserAgentInterceptor from providers and has the module build a whole new OkHttpClient and
 * Retrofit around them, so repeated calls without an outer scope give separate clients that share
 * only what the providers share.
 */
package com.dorlazo.dora.di;

import com.dorlazo.dora.data.api.TermsPrivacyApi;
import com.dorlazo.dora.data.api.interceptor.UserAgentInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;

public final class TermsPrivacyModule_TermsApiFactory implements Factory<TermsPrivacyApi> {
  private final TermsPrivacyModule module;

  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public TermsPrivacyModule_TermsApiFactory(TermsPrivacyModule module,
      Provider<CookieJar> cookieJarProvider, Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    this.module = module;
    this.cookieJarProvider = cookieJarProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public TermsPrivacyApi get() {
    // The cookie jar is resolved before the interceptor, matching the module's parameter order.
    return proxyTermsApi(module, cookieJarProvider.get(), userAgentInterceptorProvider.get());
  }

  public static TermsPrivacyModule_TermsApiFactory create(TermsPrivacyModule module,
      Provider<CookieJar> cookieJarProvider, Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new TermsPrivacyModule_TermsApiFactory(module, cookieJarProvider, userAgentInterceptorProvider);
  }

  public static TermsPrivacyApi proxyTermsApi(TermsPrivacyModule instance, CookieJar cookieJar,
      UserAgentInterceptor userAgentInterceptor) {
    // A null from the module turns into a NullPointerException with this message.
    return Preconditions.checkNotNull(instance.termsApi(cookieJar, userAgentInterceptor), "Cannot return null from a non-@Nullable @Provides method");
  }
}
