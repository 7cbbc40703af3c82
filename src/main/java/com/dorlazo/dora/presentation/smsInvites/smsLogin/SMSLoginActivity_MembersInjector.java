/*
 * Dagger members injector that fills an SMSLoginActivity's fields after the activity has been
 * created. The injectMembers method pulls both values from their providers at injection time. It
 * sets the inherited unauthed subject through the base activity's injector, then sets the
 * activity's own view model factory field.
 */
package com.dorlazo.dora.presentation.smsInvites.smsLogin;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class SMSLoginActivity_MembersInjector implements MembersInjector<SMSLoginActivity> {
  private final Provider<PublishSubject<Unit>> unauthedSubjectProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SMSLoginActivity_MembersInjector(
      Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    // The providers are only kept here; resolution happens later in injectMembers.
    this.unauthedSubjectProvider = unauthedSubjectProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SMSLoginActivity> create(
      Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SMSLoginActivity_MembersInjector(unauthedSubjectProvider, viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(SMSLoginActivity instance,
      ViewModelFactory viewModelFactory) {
    // This assignment requires the activity field to be non-private and visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(SMSLoginActivity instance) {
    // Dagger fills supertype members before subtype members, so the inherited subject is written
    // first.
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
