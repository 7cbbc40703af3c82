/*
 * Dagger members injector for SMSCompleteAccountFragment. On each injectMembers call it takes a
 * ViewModelFactory from its single provider and writes it into the fragment's field.
 */
package com.dorlazo.dora.presentation.smsInvites.complete;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SMSCompleteAccountFragment_MembersInjector implements MembersInjector<SMSCompleteAccountFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SMSCompleteAccountFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SMSCompleteAccountFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SMSCompleteAccountFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(SMSCompleteAccountFragment instance,
      ViewModelFactory viewModelFactory) {
    // This direct assignment requires the fragment field to be non-private and reachable from this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(SMSCompleteAccountFragment instance) {
    // The value is resolved per call, so the field is only set once injection has run on that
    // instance.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
