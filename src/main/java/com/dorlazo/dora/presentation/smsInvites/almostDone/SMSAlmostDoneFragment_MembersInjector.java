/*
 * Dagger members injector for SMSAlmostDoneFragment with one dependency. Each injectMembers call
 * pulls a ViewModelFactory from the provider and assigns it to the fragment's field.
 */
package com.dorlazo.dora.presentation.smsInvites.almostDone;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SMSAlmostDoneFragment_MembersInjector implements MembersInjector<SMSAlmostDoneFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SMSAlmostDoneFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SMSAlmostDoneFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SMSAlmostDoneFragment_MembersInjector(viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(SMSAlmostDoneFragment instance,
      ViewModelFactory viewModelFactory) {
    // This is a plain assignment, so the fragment's field must be non-private and visible from
    // this package.
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(SMSAlmostDoneFragment instance) {
    // The provider is queried on every injection, so each fragment instance receives whatever the
    // provider returns at that time.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
