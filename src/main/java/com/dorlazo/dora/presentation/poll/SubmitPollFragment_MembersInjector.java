/*
 * Fills SubmitPollFragment's viewModelFactory field. injectMembers takes a factory from the
 * provider on each call and hands it to the static injectViewModelFactory. That method writes the
 * field directly, so the field has to stay accessible from this package.
 */
package com.dorlazo.dora.presentation.poll;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubmitPollFragment_MembersInjector implements MembersInjector<SubmitPollFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SubmitPollFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SubmitPollFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SubmitPollFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SubmitPollFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(
      SubmitPollFragment instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
