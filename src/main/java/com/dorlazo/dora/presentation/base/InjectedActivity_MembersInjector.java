/*
 * Performs Dagger member injection for InjectedActivity by writing a provided unauthed
 * PublishSubject into its field.
 */
package com.dorlazo.dora.presentation.base;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlin.Unit;

public final class InjectedActivity_MembersInjector implements MembersInjector<InjectedActivity> {
  private final Provider<io.reactivex.subjects.PublishSubject<Unit>> unauthedSubjectProvider;

  public InjectedActivity_MembersInjector(
      Provider<io.reactivex.subjects.PublishSubject<Unit>> unauthedSubjectProvider) {
    this.unauthedSubjectProvider = unauthedSubjectProvider;
  }

  public static MembersInjector<InjectedActivity> create(
      Provider<io.reactivex.subjects.PublishSubject<Unit>> unauthedSubjectProvider) {
    return new InjectedActivity_MembersInjector(unauthedSubjectProvider);
  }

  @Override
  public void injectMembers(InjectedActivity instance) {
    injectUnauthedSubject(instance, unauthedSubjectProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package and must not be
   * private.
   */
  public static void injectUnauthedSubject(InjectedActivity instance,
      io.reactivex.subjects.PublishSubject<Unit> unauthedSubject) {
    instance.unauthedSubject = unauthedSubject;
  }
}
