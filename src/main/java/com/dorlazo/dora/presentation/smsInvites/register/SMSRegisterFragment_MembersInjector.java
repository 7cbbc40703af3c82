/*
 * Dagger members injector for SMSRegisterFragment. Each injectMembers call obtains a
 * ViewModelFactory from its only provider and assigns it to the fragment's field.
 */
package com.dorlazo.dora.presentation.smsInvites.register;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SMSRegisterFragment_MembersInjector implements MembersInjector<SMSRegisterFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SMSRegisterFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SMSRegisterFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SMSRegisterFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(SMSRegisterFragment instance,
      ViewModelFactory viewModelFactory) {
    // This is a direct write, so the fragment's field must be non-private and visible from this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(SMSRegisterFragment instance) {
    // The provider is consulted on every call, not once at construction.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
