/*
 * Fills a MissionDetailActivity's injected fields. injectMembers takes one value from each stored
 * provider per call. It hands the unauthed PublishSubject to the shared InjectedActivity injector
 * and sets viewModelFactory through this class's static setter. Construction only stores the
 * providers, and nothing is resolved until injection.
 */
package com.dorlazo.dora.presentation.missionDetail;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlin.Unit;

public final class MissionDetailActivity_MembersInjector implements MembersInjector<MissionDetailActivity> {
  private final Provider<io.reactivex.subjects.PublishSubject<Unit>> unauthedSubjectProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public MissionDetailActivity_MembersInjector(
      Provider<io.reactivex.subjects.PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.unauthedSubjectProvider = unauthedSubjectProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MissionDetailActivity> create(
      Provider<io.reactivex.subjects.PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new MissionDetailActivity_MembersInjector(unauthedSubjectProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MissionDetailActivity instance) {
    // The base-class subject goes in first, then the subclass's factory; both providers are
    // queried again on every injection.
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MissionDetailActivity instance,
      ViewModelFactory viewModelFactory) {
    // This is a direct field write, so the field must be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }
}
