/*
 * Fills the two injected fields of UploadReceiver. injectMembers takes a JobManager and a
 * PublishSubject<String> from their providers and assigns them straight to the receiver's fields,
 * the job manager first. The static inject methods make the same assignments for callers that
 * already hold the values.
 */
package com.dorlazo.dora.presentation.notification.upload;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class UploadReceiver_MembersInjector implements MembersInjector<UploadReceiver> {
  private final Provider<JobManager> jobManagerProvider;

  private final Provider<PublishSubject<String>> cancelSubjectProvider;

  public UploadReceiver_MembersInjector(Provider<JobManager> jobManagerProvider,
      Provider<PublishSubject<String>> cancelSubjectProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.cancelSubjectProvider = cancelSubjectProvider;
  }

  public static MembersInjector<UploadReceiver> create(
      Provider<JobManager> jobManagerProvider, Provider<PublishSubject<String>> cancelSubjectProvider) {
    return new UploadReceiver_MembersInjector(jobManagerProvider, cancelSubjectProvider);
  }

  @Override
  public void injectMembers(UploadReceiver instance) {
    // Each call asks the providers again, so whether receivers share instances depends on how the
    // providers are bound.
    injectJobManager(instance, jobManagerProvider.get());
    injectCancelSubject(instance, cancelSubjectProvider.get());
  }

  public static void injectJobManager(UploadReceiver instance, JobManager jobManager) {
    instance.jobManager = jobManager;
  }

  public static void injectCancelSubject(UploadReceiver instance, PublishSubject<String> cancelSubject) {
    instance.cancelSubject = cancelSubject;
  }
}
