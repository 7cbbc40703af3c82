/*
 * Dagger members injector that fills the four injectable fields of DoraMessagingService from
 * providers. create builds the injector, and injectMembers pulls one value from each provider and
 * assigns it through the static inject methods, which can also be called one by one. These direct
 * assignments need the service's fields to be non-private.
 */
package com.dorlazo.dora.messaging;

import com.birbit.android.jobqueue.JobManager;

import com.dorlazo.dora.di.NotificationSync;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.domain.gateway.UserRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoraMessagingService_MembersInjector implements MembersInjector<DoraMessagingService> {
  /**
   * Each provider is queried once per injectMembers call. Whether that yields a fresh or a shared
   * object depends on the provider's binding, not on this class.
   */
  private final Provider<UserRepo> userRepoProvider;

  private final Provider<Preferences> prefsProvider;

  private final Provider<JobManager> jobManagerProvider;

  private final Provider<NotificationSync> notificationSyncProvider;

  public DoraMessagingService_MembersInjector(Provider<UserRepo> userRepoProvider,
      Provider<Preferences> prefsProvider, Provider<JobManager> jobManagerProvider,
      Provider<NotificationSync> notificationSyncProvider) {
    this.userRepoProvider = userRepoProvider;
    this.prefsProvider = prefsProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.notificationSyncProvider = notificationSyncProvider;
  }

  /**
   * Static factory equivalent to the constructor, so callers need not name the generated class.
   */
  public static MembersInjector<DoraMessagingService> create(Provider<UserRepo> userRepoProvider,
      Provider<Preferences> prefsProvider, Provider<JobManager> jobManagerProvider,
      Provider<NotificationSync> notificationSyncProvider) {
    return new DoraMessagingService_MembersInjector(userRepoProvider, prefsProvider, jobManagerProvider, notificationSyncProvider);
  }

  public static void injectJobManager(DoraMessagingService instance, JobManager jobManager) {
    instance.jobManager = jobManager;
  }

  public static void injectNotificationSync(DoraMessagingService instance,
      NotificationSync notificationSync) {
    instance.notificationSync = notificationSync;
  }

  public static void injectPrefs(DoraMessagingService instance, Preferences prefs) {
    instance.prefs = prefs;
  }

  public static void injectUserRepo(DoraMessagingService instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  /**
   * Order is user repo, prefs, job manager, notification sync. Each get() runs before its
   * assignment, so a provider that throws leaves that field and all later fields unset.
   */
  public void injectMembers(DoraMessagingService instance) {
    injectUserRepo(instance, userRepoProvider.get());
    injectPrefs(instance, prefsProvider.get());
    injectJobManager(instance, jobManagerProvider.get());
    injectNotificationSync(instance, notificationSyncProvider.get());
  }
}
