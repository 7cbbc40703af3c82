/*
 * Dagger Factory that assembles the shared Retrofit.Builder from five inputs: the CookieJar, the
 * Preferences gateway, Gson, the unauthed PublishSubject<Unit>, and the UserAgentInterceptor.
 * get() resolves them in that argument order and passes them to AppModule.retrofitBuilder. It
 * returns a builder, not a built Retrofit. Each consumer, such as LoginModule.loginApi, still
 * calls build() and create() itself and gets a new Retrofit per call.
 */
package com.dorlazo.dora.di;

import com.google.gson.Gson;

import com.dorlazo.dora.data.api.interceptor.UserAgentInterceptor;
import com.dorlazo.dora.domain.gateway.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import kotlin.Unit;

import retrofit2.Retrofit;

import okhttp3.CookieJar;

public final class AppModule_RetrofitBuilderFactory implements Factory<Retrofit.Builder> {
  private final AppModule module;

  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<Preferences> prefsProvider;

  private final Provider<Gson> gsonProvider;

  /**
   * A subject of Unit carries no data, only the fact that an emission happened. Its type matches
   * what AppModule_UnauthedSubjectFactory provides.
   */
  private final Provider<PublishSubject<Unit>> unauthedSubjectProvider;

  private final Provider<UserAgentInterceptor> userAgentInterceptorProvider;

  public AppModule_RetrofitBuilderFactory(AppModule module, Provider<CookieJar> cookieJarProvider,
      Provider<Preferences> prefsProvider, Provider<Gson> gsonProvider,
      Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    this.module = module;
    this.cookieJarProvider = cookieJarProvider;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
    this.unauthedSubjectProvider = unauthedSubjectProvider;
    this.userAgentInterceptorProvider = userAgentInterceptorProvider;
  }

  @Override
  public Retrofit.Builder get() {
    return proxyRetrofitBuilder(module, cookieJarProvider.get(), prefsProvider.get(), gsonProvider.get(), unauthedSubjectProvider.get(), userAgentInterceptorProvider.get());
  }

  public static AppModule_RetrofitBuilderFactory create(AppModule module,
      Provider<CookieJar> cookieJarProvider, Provider<Preferences> prefsProvider,
      Provider<Gson> gsonProvider, Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<UserAgentInterceptor> userAgentInterceptorProvider) {
    return new AppModule_RetrofitBuilderFactory(module, cookieJarProvider, prefsProvider, gsonProvider, unauthedSubjectProvider, userAgentInterceptorProvider);
  }

  /**
   * A null builder from the module throws a NullPointerException here, before any consumer reaches
   * build().
   */
  public static Retrofit.Builder proxyRetrofitBuilder(AppModule instance, CookieJar cookieJar,
      Preferences prefs, Gson gson, PublishSubject<Unit> unauthedSubject,
      UserAgentInterceptor userAgent) {
    return Preconditions.checkNotNull(instance.retrofitBuilder(cookieJar, prefs, gson, unauthedSubject, userAgent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
