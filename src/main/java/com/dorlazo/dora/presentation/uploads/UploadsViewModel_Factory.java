/*
 * Builds UploadsViewModel instances from five providers: a job manager, a string cancel subject, a
 * job scheduler and two component names. Each get call asks every provider again and constructs a
 * fresh view model, so any sharing of dependencies depends on how the providers themselves are
 * scoped. The static create method wraps the providers in a new factory, while newUploadsViewModel
 * constructs from ready values without providers.
 */
package com.dorlazo.dora.presentation.uploads;

import android.app.job.JobScheduler;
import android.content.ComponentName;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Factory;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

public final class UploadsViewModel_Factory implements Factory<UploadsViewModel> {
  private final Provider<JobManager> jobManagerProvider;

  private final Provider<PublishSubject<String>> cancelSubjectProvider;

  private final Provider<JobScheduler> jobSchedulerProvider;

  /**
   * The two ComponentName providers share one type and are told apart only by position, so the
   * argument order here and in the view model constructor must match.
   */
  private final Provider<ComponentName> dismissalCnProvider;

  private final Provider<ComponentName> deletedCnProvider;

  public UploadsViewModel_Factory(
      Provider<JobManager> jobManagerProvider,
      Provider<PublishSubject<String>> cancelSubjectProvider,
      Provider<JobScheduler> jobSchedulerProvider,
      Provider<ComponentName> dismissalCnProvider,
      Provider<ComponentName> deletedCnProvider) {
    this.jobManagerProvider = jobManagerProvider;
    this.cancelSubjectProvider = cancelSubjectProvider;
    this.jobSchedulerProvider = jobSchedulerProvider;
    this.dismissalCnProvider = dismissalCnProvider;
    this.deletedCnProvider = deletedCnProvider;
  }

  @Override
  public UploadsViewModel get() {
    return new UploadsViewModel(
        jobManagerProvider.get(),
        cancelSubjectProvider.get(),
        jobSchedulerProvider.get(),
        dismissalCnProvider.get(),
        deletedCnProvider.get());
  }

  public static UploadsViewModel_Factory create(
      Provider<JobManager> jobManagerProvider,
      Provider<PublishSubject<String>> cancelSubjectProvider,
      Provider<JobScheduler> jobSchedulerProvider,
      Provider<ComponentName> dismissalCnProvider,
      Provider<ComponentName> deletedCnProvider) {
    return new UploadsViewModel_Factory(
        jobManagerProvider,
        cancelSubjectProvider,
        jobSchedulerProvider,
        dismissalCnProvider,
        deletedCnProvider);
  }

  /**
   * Constructs directly from the supplied values; nothing is cached between calls.
   */
  public static UploadsViewModel newUploadsViewModel(
      JobManager jobManager,
      PublishSubject<String> cancelSubject,
      JobScheduler jobScheduler,
      ComponentName dismissalCn,
      ComponentName deletedCn) {
    return new UploadsViewModel(
        jobManager, cancelSubject, jobScheduler, dismissalCn, deletedCn);
  }
}
