package com.dorlazo.dora.presentation.notification.upload;

import c.a.a.a.k;

import dagger.MembersInjector;

import e.c.g0.a_2;

import javax.inject.Provider;

/**
 * Dagger members injector for UploadReceiver. It writes the fields directly, so they must stay
 * non-private.
 */
public final class UploadReceiver_MembersInjector implements MembersInjector<UploadReceiver> {
  private final Provider<k> jobManagerProvider;

  private final Provider<a_2<String>> cancelSubjectProvider;

  public UploadReceiver_MembersInjector(Provider<k> jobManagerProvider,
      Provider<a_2<String>> cancelSubjectProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.cancelSubjectProvider = cancelSubjectProvider;
  }

  public static MembersInjector<UploadReceiver> create(
      Provider<k> jobManagerProvider, Provider<a_2<String>> cancelSubjectProvider) {
    return new UploadReceiver_MembersInjector(jobManagerProvider, cancelSubjectProvider);
  }

  @Override
  public void injectMembers(UploadReceiver instance) {
    // Each injection calls get() once per provider; binding scope decides whether instances are
    // shared.
    injectJobManager(instance, jobManagerProvider.get());
    injectCancelSubject(instance, cancelSubjectProvider.get());
  }

  /**
   * These static setters let components inject a receiver without creating this injector.
   */
  public static void injectJobManager(UploadReceiver instance, k jobManager) {
    instance.jobManager = jobManager;
  }

  public static void injectCancelSubject(UploadReceiver instance, a_2<String> cancelSubject) {
    instance.cancelSubject = cancelSubject;
  }
}
