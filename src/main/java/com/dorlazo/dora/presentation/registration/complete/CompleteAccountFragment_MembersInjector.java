/*
 * Hands a CompleteAccountFragment its ViewModelFactory. The constructor or create stores a
 * provider, and each injectMembers call takes one factory from it and writes it into the
 * fragment's public viewModelFactory field. The static injectViewModelFactory does the same write
 * when a caller already holds a factory.
 */
package com.dorlazo.dora.presentation.registration.complete;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompleteAccountFragment_MembersInjector implements MembersInjector<CompleteAccountFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CompleteAccountFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CompleteAccountFragment> create(Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CompleteAccountFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(CompleteAccountFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(CompleteAccountFragment instance) {
    // get() runs on every injection, so whether separate fragments share one factory depends on
    // how the provider is scoped.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
