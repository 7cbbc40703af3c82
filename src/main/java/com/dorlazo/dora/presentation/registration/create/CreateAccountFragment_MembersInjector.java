/*
 * Gives a CreateAccountFragment its ViewModelFactory under Dagger's MembersInjector contract. A
 * provider is kept from the constructor or create, and injectMembers fetches a factory from it and
 * assigns the fragment's public field through injectViewModelFactory. That static method can also
 * be called directly when a factory is already at hand.
 */
package com.dorlazo.dora.presentation.registration.create;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAccountFragment_MembersInjector implements MembersInjector<CreateAccountFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CreateAccountFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreateAccountFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CreateAccountFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(CreateAccountFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(CreateAccountFragment instance) {
    // A new get() happens on each injection, so factory sharing between fragments follows the
    // provider's scope.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
