/*
 * Fills the injected fields of a MissionSubmitActivity from two providers, calling get on each
 * once per injectMembers call. The unauthed subject is set through the shared InjectedActivity
 * injector, and the view model factory is then written straight into the activity's own field.
 */
package com.dorlazo.dora.presentation.missionSubmit;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlin.Unit;

import io.reactivex.subjects.PublishSubject;

public final class MissionSubmitActivity_MembersInjector implements MembersInjector<MissionSubmitActivity> {
  private final Provider<PublishSubject<Unit>> unauthedSubjectProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public MissionSubmitActivity_MembersInjector(Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.unauthedSubjectProvider = unauthedSubjectProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<MissionSubmitActivity> create(
      Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new MissionSubmitActivity_MembersInjector(unauthedSubjectProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MissionSubmitActivity instance) {
    // The base-class field is set before the subclass field, and each gets whatever instance its
    // provider returns at that moment, with no null check here.
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(MissionSubmitActivity instance,
      ViewModelFactory viewModelFactory) {
    // A plain field assignment, so viewModelFactory must be non-private and reachable from this
    // package.
    instance.viewModelFactory = viewModelFactory;
  }
}
