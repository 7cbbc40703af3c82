/*
 * Supplies PasswordResetRepo by pulling a ResetPasswordApi, Preferences and a Gson from providers
 * and passing them to PasswordResetModule.passwordResetRepo. create and the constructor only store
 * the providers, and nothing is resolved until get(). Each get() asks every provider again and
 * null-checks what the module returns.
 */
package com.dorlazo.dora.di;

import com.google.gson.Gson;

import com.dorlazo.dora.data.api.ResetPasswordApi;
import com.dorlazo.dora.domain.gateway.PasswordResetRepo;
import com.dorlazo.dora.domain.gateway.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PasswordResetModule_PasswordResetRepoFactory implements Factory<PasswordResetRepo> {
  private final PasswordResetModule module;

  private final Provider<ResetPasswordApi> apiProvider;

  private final Provider<Preferences> prefsProvider;

  private final Provider<Gson> gsonProvider;

  public PasswordResetModule_PasswordResetRepoFactory(PasswordResetModule module,
      Provider<ResetPasswordApi> apiProvider, Provider<Preferences> prefsProvider,
      Provider<Gson> gsonProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  public static PasswordResetModule_PasswordResetRepoFactory create(PasswordResetModule module,
      Provider<ResetPasswordApi> apiProvider, Provider<Preferences> prefsProvider,
      Provider<Gson> gsonProvider) {
    return new PasswordResetModule_PasswordResetRepoFactory(module, apiProvider, prefsProvider, gsonProvider);
  }

  public static PasswordResetRepo proxyPasswordResetRepo(PasswordResetModule instance,
      ResetPasswordApi api, Preferences prefs, Gson gson) {
    // passwordResetRepo rejects null arguments itself, so this check covers only the returned
    // value.
    return Preconditions.checkNotNull(instance.passwordResetRepo(api, prefs, gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public PasswordResetRepo get() {
    // The providers run in argument order, api first, so a failure to resolve the API stops get()
    // before Preferences or Gson are touched.
    return proxyPasswordResetRepo(module, apiProvider.get(), prefsProvider.get(), gsonProvider.get());
  }
}
