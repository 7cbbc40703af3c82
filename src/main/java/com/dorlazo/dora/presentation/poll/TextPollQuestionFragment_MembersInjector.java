/*
 * Fills in the view-model factory of a TextPollQuestionFragment under Dagger's MembersInjector
 * contract, handing the actual field write to PollQuestionFragment_MembersInjector so the parent
 * fragment's setter does the assignment.
 */
package com.dorlazo.dora.presentation.poll;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TextPollQuestionFragment_MembersInjector implements MembersInjector<TextPollQuestionFragment> {
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public TextPollQuestionFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<TextPollQuestionFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new TextPollQuestionFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(TextPollQuestionFragment instance) {
    // The provider is asked for a value on every injectMembers call, not once when this injector
    // is built.
    PollQuestionFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
