package com.dorlazo.dora.presentation.smsInvites.smsLogin;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import e.c.g0.a_2;

import g.r;

/**
 * Fills the injectable fields of a SMSLoginActivity the same way CreateAccountActivity is filled.
 * Each injectMembers call asks both providers again.
 */
public final class SMSLoginActivity_MembersInjector implements MembersInjector<SMSLoginActivity> {
  private final Provider<a_2<r>> unauthedSubjectProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public SMSLoginActivity_MembersInjector(
      Provider<a_2<r>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.unauthedSubjectProvider = unauthedSubjectProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SMSLoginActivity> create(
      Provider<a_2<r>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new SMSLoginActivity_MembersInjector(unauthedSubjectProvider, viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(SMSLoginActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(SMSLoginActivity instance) {
    // The unauthed-subject field is set through the InjectedActivity injector first, before this
    // class's own viewModelFactory field.
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
