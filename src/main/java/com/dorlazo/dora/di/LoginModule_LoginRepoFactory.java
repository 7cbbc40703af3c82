/*
 * Supplies LoginRepo by gathering an IndexApi, a LoginApi, Preferences and a Gson and passing them
 * to LoginModule.loginRepo. The constructor and create only store the providers. Each get() pulls
 * all four dependencies fresh, in the order of loginRepo's parameters, and proxyLoginRepo
 * null-checks the outcome.
 */
package com.dorlazo.dora.di;

import com.google.gson.Gson;

import com.dorlazo.dora.data.api.IndexApi;
import com.dorlazo.dora.data.api.LoginApi;
import com.dorlazo.dora.domain.gateway.LoginRepo;
import com.dorlazo.dora.domain.gateway.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginModule_LoginRepoFactory implements Factory<LoginRepo> {
  private final LoginModule module;

  private final Provider<IndexApi> indexApiProvider;

  private final Provider<LoginApi> loginApiProvider;

  private final Provider<Preferences> prefsProvider;

  private final Provider<Gson> gsonProvider;

  public LoginModule_LoginRepoFactory(LoginModule module, Provider<IndexApi> indexApiProvider,
      Provider<LoginApi> loginApiProvider, Provider<Preferences> prefsProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.indexApiProvider = indexApiProvider;
    this.loginApiProvider = loginApiProvider;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  public static LoginModule_LoginRepoFactory create(LoginModule module,
      Provider<IndexApi> indexApiProvider, Provider<LoginApi> loginApiProvider,
      Provider<Preferences> prefsProvider, Provider<Gson> gsonProvider) {
    return new LoginModule_LoginRepoFactory(module, indexApiProvider, loginApiProvider, prefsProvider, gsonProvider);
  }

  public static LoginRepo proxyLoginRepo(LoginModule instance, IndexApi indexApi, LoginApi loginApi,
      Preferences prefs, Gson gson) {
    // A null repository from loginRepo is turned into a NullPointerException here, so get() never
    // returns null.
    return Preconditions.checkNotNull(instance.loginRepo(indexApi, loginApi, prefs, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LoginRepo get() {
    // Java evaluates the arguments left to right, so IndexApi is resolved first. An exception from
    // any provider stops get() before loginRepo runs.
    return proxyLoginRepo(module, indexApiProvider.get(), loginApiProvider.get(), prefsProvider.get(), gsonProvider.get());
  }
}
