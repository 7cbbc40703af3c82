/*
 * Dagger members injector that fills a CreateAccountActivity's fields after the activity has been
 * created. The injectMembers method asks each stored provider for a value at injection time. It
 * writes the unauthed subject through the base activity's injector and then sets the view model
 * factory field.
 */
package com.dorlazo.dora.presentation.smsInvites;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import io.reactivex.subjects.PublishSubject;

import kotlin.Unit;

public final class CreateAccountActivity_MembersInjector implements MembersInjector<CreateAccountActivity> {
  private final Provider<PublishSubject<Unit>> unauthedSubjectProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  public CreateAccountActivity_MembersInjector(Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    // The providers are only stored here; nothing is resolved until injectMembers runs.
    this.unauthedSubjectProvider = unauthedSubjectProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<CreateAccountActivity> create(
      Provider<PublishSubject<Unit>> unauthedSubjectProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new CreateAccountActivity_MembersInjector(unauthedSubjectProvider, viewModelFactoryProvider);
  }

  public static void injectViewModelFactory(CreateAccountActivity instance,
      ViewModelFactory viewModelFactory) {
    // This is a direct field write, so the target field must not be private and must be visible
    // from this package.
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(CreateAccountActivity instance) {
    // Dagger injects supertype members before subtype members, so the inherited subject is set
    // before the activity's own field.
    InjectedActivity_MembersInjector.injectUnauthedSubject(instance, unauthedSubjectProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
