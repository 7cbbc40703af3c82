/*
 * Adapts RegistrationModule.registrationRepo to Dagger's Factory by holding one provider per
 * argument the repo needs. On each get() it resolves the four providers in the module method's
 * parameter order (API, login repo, preferences, Gson) and hands them to the module. Whatever
 * scoping those providers carry decides whether dependencies are shared between repos, and a null
 * from the module ends in NullPointerException.
 */
package com.dorlazo.dora.di;

import com.google.gson.Gson;

import com.dorlazo.dora.data.api.RegistrationApi;
import com.dorlazo.dora.domain.gateway.LoginRepo;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.domain.gateway.RegistrationRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RegistrationModule_RegistrationRepoFactory implements Factory<RegistrationRepo> {
  private final RegistrationModule module;

  private final Provider<RegistrationApi> registrationApiProvider;

  private final Provider<LoginRepo> loginRepoProvider;

  private final Provider<Preferences> prefsProvider;

  private final Provider<Gson> gsonProvider;

  public RegistrationModule_RegistrationRepoFactory(RegistrationModule module,
      Provider<RegistrationApi> registrationApiProvider, Provider<LoginRepo> loginRepoProvider,
      Provider<Preferences> prefsProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.registrationApiProvider = registrationApiProvider;
    this.loginRepoProvider = loginRepoProvider;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public RegistrationRepo get() {
    // Providers are asked in argument order, so if one throws, the ones after it are never
    // resolved.
    return proxyRegistrationRepo(module, registrationApiProvider.get(), loginRepoProvider.get(), prefsProvider.get(), gsonProvider.get());
  }

  /**
   * Static creation entry point; it only stores the providers and resolves none of them until
   * get().
   */
  public static RegistrationModule_RegistrationRepoFactory create(RegistrationModule module,
      Provider<RegistrationApi> registrationApiProvider, Provider<LoginRepo> loginRepoProvider,
      Provider<Preferences> prefsProvider, Provider<Gson> gsonProvider) {
    return new RegistrationModule_RegistrationRepoFactory(module, registrationApiProvider, loginRepoProvider, prefsProvider, gsonProvider);
  }

  public static RegistrationRepo proxyRegistrationRepo(RegistrationModule instance,
      RegistrationApi registrationApi, LoginRepo loginRepo, Preferences prefs, Gson gson) {
    // A null from the module becomes a NullPointerException carrying this message.
    return Preconditions.checkNotNull(instance.registrationRepo(registrationApi, loginRepo, prefs, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
