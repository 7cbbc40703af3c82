package com.dorlazo.dora.presentation.base;

import d.b_2;

import f.a.a_2;

import g.r;

/**
 * Sets the unauthedSubject field on an InjectedActivity that already exists.
 */
public final class InjectedActivity_MembersInjector implements b_2<InjectedActivity> {
  private final a_2<e.c.g0.a_2<r>> unauthedSubjectProvider;

  public InjectedActivity_MembersInjector(
      a_2<e.c.g0.a_2<r>> unauthedSubjectProvider) {
    this.unauthedSubjectProvider = unauthedSubjectProvider;
  }

  public static b_2<InjectedActivity> create(
      a_2<e.c.g0.a_2<r>> unauthedSubjectProvider) {
    return new InjectedActivity_MembersInjector(unauthedSubjectProvider);
  }

  @Override
  public void injectMembers(InjectedActivity instance) {
    // The subject is read from the provider on every injection.
    injectUnauthedSubject(instance, unauthedSubjectProvider.get());
  }

  public static void injectUnauthedSubject(InjectedActivity instance,
      e.c.g0.a_2<r> unauthedSubject) {
    // Assigns the field directly, so unauthedSubject must stay accessible from this package.
    instance.unauthedSubject = unauthedSubject;
  }
}
