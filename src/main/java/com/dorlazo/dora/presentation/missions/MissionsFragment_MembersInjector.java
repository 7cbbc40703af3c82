/*
 * Sets four dependencies on a MissionsFragment: a view model factory, a user repository, a
 * notification sync and preferences. injectMembers calls get on each Provider at injection time,
 * in that order, and passes each result to a static inject method that assigns the fragment's
 * field directly. These static methods can also be called one by one to set a single field. create
 * builds the same injector as the constructor does.
 */
package com.dorlazo.dora.presentation.missions;

import com.dorlazo.dora.di.NotificationSync;
import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.domain.gateway.UserRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MissionsFragment_MembersInjector implements MembersInjector<MissionsFragment> {
  /**
   * Providers are stored and queried only in injectMembers, so each injection fetches whatever
   * they supply at that moment.
   */
  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  private final Provider<UserRepo> userRepoProvider;

  private final Provider<NotificationSync> notificationSyncProvider;

  private final Provider<Preferences> prefsProvider;

  public MissionsFragment_MembersInjector(Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<UserRepo> userRepoProvider, Provider<NotificationSync> notificationSyncProvider,
      Provider<Preferences> prefsProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.userRepoProvider = userRepoProvider;
    this.notificationSyncProvider = notificationSyncProvider;
    this.prefsProvider = prefsProvider;
  }

  public static MembersInjector<MissionsFragment> create(
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<UserRepo> userRepoProvider,
      Provider<NotificationSync> notificationSyncProvider, Provider<Preferences> prefsProvider) {
    return new MissionsFragment_MembersInjector(viewModelFactoryProvider, userRepoProvider, notificationSyncProvider, prefsProvider);
  }

  @Override
  public void injectMembers(MissionsFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectUserRepo(instance, userRepoProvider.get());
    injectNotificationSync(instance, notificationSyncProvider.get());
    injectPrefs(instance, prefsProvider.get());
  }

  public static void injectViewModelFactory(MissionsFragment instance,
      ViewModelFactory viewModelFactory) {
    // The fragment fields are assigned directly, so they must be visible from this package.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectUserRepo(MissionsFragment instance, UserRepo userRepo) {
    instance.userRepo = userRepo;
  }

  public static void injectNotificationSync(MissionsFragment instance,
      NotificationSync notificationSync) {
    instance.notificationSync = notificationSync;
  }

  public static void injectPrefs(MissionsFragment instance, Preferences prefs) {
    instance.prefs = prefs;
  }
}
