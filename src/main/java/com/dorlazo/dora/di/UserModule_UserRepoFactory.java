/*
 * Adapts UserModule.userRepo to Dagger's Factory, holding one provider for each of the five
 * dependencies the repo needs: preferences, the upload, non-dynamic and user APIs, and the
 * Application. Each get() resolves them all in that order and passes them to the module, which
 * makes a new UserRepoImpl per call unless scoping wraps this factory; a null from the module
 * throws NullPointerException.
 */
package com.dorlazo.dora.di;

import android.app.Application;

import com.dorlazo.dora.data.api.NonDynamicApi;
import com.dorlazo.dora.data.api.UploadApi;
import com.dorlazo.dora.data.api.UserApi;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.domain.gateway.UserRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UserModule_UserRepoFactory implements Factory<UserRepo> {
  private final UserModule module;

  private final Provider<Preferences> prefsProvider;

  private final Provider<UploadApi> uploadApiProvider;

  private final Provider<NonDynamicApi> nonDynamicApiProvider;

  private final Provider<UserApi> userApiProvider;

  /**
   * Typed as Application although named for a context, so only the application context can reach
   * the repo, never an activity.
   */
  private final Provider<Application> contextProvider;

  public UserModule_UserRepoFactory(UserModule module, Provider<Preferences> prefsProvider,
      Provider<UploadApi> uploadApiProvider, Provider<NonDynamicApi> nonDynamicApiProvider,
      Provider<UserApi> userApiProvider, Provider<Application> contextProvider) {
    this.module = module;
    this.prefsProvider = prefsProvider;
    this.uploadApiProvider = uploadApiProvider;
    this.nonDynamicApiProvider = nonDynamicApiProvider;
    this.userApiProvider = userApiProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public UserRepo get() {
    // If any provider throws, the ones after it in this argument list are never resolved.
    return proxyUserRepo(module, prefsProvider.get(), uploadApiProvider.get(), nonDynamicApiProvider.get(), userApiProvider.get(), contextProvider.get());
  }

  /**
   * Only stores the providers; none are resolved until get() is called.
   */
  public static UserModule_UserRepoFactory create(UserModule module,
      Provider<Preferences> prefsProvider, Provider<UploadApi> uploadApiProvider,
      Provider<NonDynamicApi> nonDynamicApiProvider, Provider<UserApi> userApiProvider,
      Provider<Application> contextProvider) {
    return new UserModule_UserRepoFactory(module, prefsProvider, uploadApiProvider, nonDynamicApiProvider, userApiProvider, contextProvider);
  }

  public static UserRepo proxyUserRepo(UserModule instance, Preferences prefs, UploadApi uploadApi,
      NonDynamicApi nonDynamicApi, UserApi userApi, Application context) {
    return Preconditions.checkNotNull(instance.userRepo(prefs, uploadApi, nonDynamicApi, userApi, context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
