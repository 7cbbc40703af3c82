/*
 * Dagger member injector that fills a PollActivity's dependencies from two providers. The unauthed
 * subject goes into the fields the activity inherits, through the base class injector, and the
 * view model factory goes into the activity's own field. Each injectMembers call asks both
 * providers for a value again.
 */
package com.dorlazo.dora.presentation.poll;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

import javax.inject.Provider;

public final class PollActivity_MembersInjector implements MembersInjector<PollActivity> {
  private final Provider<PublishSubject<Unit>> unauthedSubjectProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public PollActivity_MembersInjector(Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.unauthedSubjectProvider = unauthedSubjectProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<PollActivity> create(
      Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new PollActivity_MembersInjector(unauthedSubjectProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(PollActivity instance) {
    // The inherited field is set first, through the base class injector, and then the activity's
    // own field. A new field on either class needs its own injection step here.
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes straight into the field, so the field must stay non-private and in this package.
   */
  public static void injectViewModelFactory(PollActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
