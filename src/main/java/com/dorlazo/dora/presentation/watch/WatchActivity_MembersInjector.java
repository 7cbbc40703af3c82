/*
 * Fills the injected fields of a WatchActivity from two providers, asking each for a value once
 * per injectMembers call. The unauthed subject is handed to the InjectedActivity injector for the
 * base class, and the view model factory is assigned directly to the activity.
 */
package com.dorlazo.dora.presentation.watch;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlin.Unit;

import io.reactivex.subjects.PublishSubject;

public final class WatchActivity_MembersInjector implements MembersInjector<WatchActivity> {
  private final Provider<PublishSubject<Unit>> unauthedSubjectProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public WatchActivity_MembersInjector(Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.unauthedSubjectProvider = unauthedSubjectProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<WatchActivity> create(
      Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new WatchActivity_MembersInjector(unauthedSubjectProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(WatchActivity instance) {
    // Base-class injection runs first, then the subclass field; neither value is checked for null
    // here.
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(WatchActivity instance,
      ViewModelFactory viewModelFactory) {
    // Direct assignment, which needs viewModelFactory to be non-private and visible from this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
