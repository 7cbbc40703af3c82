/*
 * Adapts TermsPrivacyModule.termsRepo to Dagger's Factory, keeping one provider per module
 * parameter: the terms API, the registration API, preferences and Gson. Each get() resolves all
 * four in the module's parameter order; the module then reorders them for TermsPrivacyRepoImpl,
 * and a null result throws NullPointerException.
 */
package com.dorlazo.dora.di;

import com.google.gson.Gson;

import com.dorlazo.dora.data.api.RegistrationApi;
import com.dorlazo.dora.data.api.TermsPrivacyApi;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.domain.gateway.TermsPrivacyRepo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TermsPrivacyModule_TermsRepoFactory implements Factory<TermsPrivacyRepo> {
  private final TermsPrivacyModule module;

  private final Provider<TermsPrivacyApi> apiProvider;

  /**
   * The registration API comes from its own provider, so the repo receives it alongside a terms
   * API built on a different Retrofit setup.
   */
  private final Provider<RegistrationApi> registrationApiProvider;

  private final Provider<Preferences> prefsProvider;

  private final Provider<Gson> gsonProvider;

  public TermsPrivacyModule_TermsRepoFactory(TermsPrivacyModule module,
      Provider<TermsPrivacyApi> apiProvider, Provider<RegistrationApi> registrationApiProvider,
      Provider<Preferences> prefsProvider, Provider<Gson> gsonProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.registrationApiProvider = registrationApiProvider;
    this.prefsProvider = prefsProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public TermsPrivacyRepo get() {
    // Resolving the terms API may build a new OkHttp client and Retrofit each time, depending on
    // how that provider is scoped.
    return proxyTermsRepo(module, apiProvider.get(), registrationApiProvider.get(), prefsProvider.get(), gsonProvider.get());
  }

  public static TermsPrivacyModule_TermsRepoFactory create(TermsPrivacyModule module,
      Provider<TermsPrivacyApi> apiProvider, Provider<RegistrationApi> registrationApiProvider,
      Provider<Preferences> prefsProvider, Provider<Gson> gsonProvider) {
    return new TermsPrivacyModule_TermsRepoFactory(module, apiProvider, registrationApiProvider, prefsProvider, gsonProvider);
  }

  public static TermsPrivacyRepo proxyTermsRepo(TermsPrivacyModule instance, TermsPrivacyApi api,
      RegistrationApi registrationApi, Preferences prefs, Gson gson) {
    return Preconditions.checkNotNull(instance.termsRepo(api, registrationApi, prefs, gson), "Cannot return null from a non-@Nullable @Provides method");
  }
}
