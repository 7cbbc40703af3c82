/*
 * Fills InviteCheckFragment's viewModelFactory field from a provider. injectMembers asks the
 * provider for a value on each call and passes it to the static setter, which can also be called
 * directly.
 */
package com.dorlazo.dora.presentation.onboarding;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InviteCheckFragment_MembersInjector implements MembersInjector<InviteCheckFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public InviteCheckFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<InviteCheckFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new InviteCheckFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(InviteCheckFragment instance) {
    // Provider.get() runs on every injection, so whether fragments share one factory depends on
    // how that binding is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      InviteCheckFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
