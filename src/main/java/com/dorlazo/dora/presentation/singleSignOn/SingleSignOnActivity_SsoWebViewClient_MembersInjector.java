/*
 * Fills the three injectable fields of the SsoWebViewClient nested in SingleSignOnActivity.
 * injectMembers pulls a CookieJar, the Preferences gateway and a ViewModelFactory from their
 * providers and writes each one onto the client. Unlike the activity injectors, it sets no
 * unauthed subject and calls no base-class helper.
 */
package com.dorlazo.dora.presentation.singleSignOn;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.domain.gateway.Preferences;

import dagger.MembersInjector;

import javax.inject.Provider;

import okhttp3.CookieJar;

public final class SingleSignOnActivity_SsoWebViewClient_MembersInjector implements MembersInjector<SingleSignOnActivity.SsoWebViewClient> {
  private final Provider<CookieJar> cookieJarProvider;

  private final Provider<Preferences> prefsProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SingleSignOnActivity_SsoWebViewClient_MembersInjector(Provider<CookieJar> cookieJarProvider,
      Provider<Preferences> prefsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.cookieJarProvider = cookieJarProvider;
    this.prefsProvider = prefsProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SingleSignOnActivity.SsoWebViewClient> create(
      Provider<CookieJar> cookieJarProvider, Provider<Preferences> prefsProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SingleSignOnActivity_SsoWebViewClient_MembersInjector(cookieJarProvider, prefsProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SingleSignOnActivity.SsoWebViewClient instance) {
    // Fields are set in the order cookie jar, preferences, factory. Each provider is asked once
    // per injection, so two clients get the same or different instances depending only on each
    // provider's own scoping.
    injectCookieJar(instance, cookieJarProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * The static setters write the client's fields directly, so those fields must be visible within
   * this package. Each setter can be called alone to set one dependency.
   */
  public static void injectCookieJar(SingleSignOnActivity.SsoWebViewClient instance, CookieJar cookieJar) {
    instance.cookieJar = cookieJar;
  }

  public static void injectPrefs(SingleSignOnActivity.SsoWebViewClient instance, Preferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectViewModelFactory(SingleSignOnActivity.SsoWebViewClient instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
