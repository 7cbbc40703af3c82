/*
 * Dagger member injector for ChoicePollQuestionFragment. It holds a provider of ViewModelFactory,
 * and injectMembers takes a factory from it and hands it to
 * PollQuestionFragment_MembersInjector.injectViewModelFactory for the given fragment.
 */
package com.dorlazo.dora.presentation.poll;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChoicePollQuestionFragment_MembersInjector
    implements MembersInjector<ChoicePollQuestionFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public ChoicePollQuestionFragment_MembersInjector(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ChoicePollQuestionFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new ChoicePollQuestionFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ChoicePollQuestionFragment instance) {
    // get() is called once per injection, so each injected fragment receives whatever the
    // provider's binding yields at that moment.
    PollQuestionFragment_MembersInjector.injectViewModelFactory(
        instance, viewModelFactoryProvider.get());
  }
}
