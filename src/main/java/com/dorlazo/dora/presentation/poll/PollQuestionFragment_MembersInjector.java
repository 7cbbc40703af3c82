/*
 * Dagger member injector that sets a PollQuestionFragment's view model factory from a provider.
 * The provider is asked again on each injection.
 */
package com.dorlazo.dora.presentation.poll;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PollQuestionFragment_MembersInjector implements MembersInjector<PollQuestionFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PollQuestionFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PollQuestionFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PollQuestionFragment_MembersInjector(viewModelFactoryProvider);
  }

  /**
   * Fills only viewModelFactory. The view model fields themselves are set later by setupViewModel,
   * not by injection.
   */
  @Override
  public void injectMembers(PollQuestionFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the package-visible field directly.
   */
  public static void injectViewModelFactory(PollQuestionFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
