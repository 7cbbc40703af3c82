/*
 * Fills the injected members of HomeActivity. The unauthed subject, a member InjectedActivity
 * declares, is set first through InjectedActivity_MembersInjector. Then prefs, loginRepo,
 * userRepo, wrapper and notificationSync are set through static helpers that assign each field
 * directly, so those fields must be visible from this package. The six providers are kept and read
 * each time injectMembers runs, so a repeated call replaces every field with whatever the
 * providers return at that moment.
 */
package com.dorlazo.dora.presentation.home;

import com.dorlazo.dora.di.NotificationSync;
import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.LoginRepo;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.domain.gateway.UserRepo;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlin.Unit;

public final class HomeActivity_MembersInjector implements MembersInjector<HomeActivity> {
    private final Provider<io.reactivex.subjects.PublishSubject<Unit>> unauthedSubjectProvider;
    private final Provider<Preferences> prefsProvider;
    private final Provider<LoginRepo> loginRepoProvider;
    private final Provider<UserRepo> userRepoProvider;
    private final Provider<ExecutionWrapper> wrapperProvider;
    private final Provider<NotificationSync> notificationSyncProvider;

    /**
     * create and this constructor take the six providers in the same order, and injectMembers
     * reads them in that order too.
     */
    public HomeActivity_MembersInjector(
            Provider<io.reactivex.subjects.PublishSubject<Unit>> unauthedSubjectProvider,
            Provider<Preferences> prefsProvider,
            Provider<LoginRepo> loginRepoProvider,
            Provider<UserRepo> userRepoProvider,
            Provider<ExecutionWrapper> wrapperProvider,
            Provider<NotificationSync> notificationSyncProvider) {

        this.unauthedSubjectProvider = unauthedSubjectProvider;
        this.prefsProvider = prefsProvider;
        this.loginRepoProvider = loginRepoProvider;
        this.userRepoProvider = userRepoProvider;
        this.wrapperProvider = wrapperProvider;
        this.notificationSyncProvider = notificationSyncProvider;
    }

    public void injectMembers(HomeActivity activity) {
        // The base-class member is set before any of HomeActivity's own fields.
        InjectedActivity_MembersInjector.injectUnauthedSubject(activity, this.unauthedSubjectProvider.get());
        injectPrefs(activity, this.prefsProvider.get());
        injectLoginRepo(activity, this.loginRepoProvider.get());
        injectUserRepo(activity, this.userRepoProvider.get());
        injectWrapper(activity, this.wrapperProvider.get());
        // notificationSync is set last, so no field assigned here ever sees it missing while
        // injectMembers runs.
        injectNotificationSync(activity, this.notificationSyncProvider.get());
    }

    public static MembersInjector<HomeActivity> create(Provider<io.reactivex.subjects.PublishSubject<Unit>> unauthedSubjectProvider, Provider<Preferences> prefsProvider, Provider<LoginRepo> loginRepoProvider, Provider<UserRepo> userRepoProvider, Provider<ExecutionWrapper> wrapperProvider, Provider<NotificationSync> notificationSyncProvider) {
        // Only stores the providers; nothing is fetched until injectMembers.
        return new HomeActivity_MembersInjector(unauthedSubjectProvider, prefsProvider, loginRepoProvider, userRepoProvider, wrapperProvider, notificationSyncProvider);
    }

    public static void injectPrefs(HomeActivity instance, Preferences prefs) {
        // Each static helper writes one field with no checks, so a null value from a provider is
        // stored as is.
        instance.prefs = prefs;
    }

    public static void injectLoginRepo(HomeActivity instance, LoginRepo loginRepo) {
        instance.loginRepo = loginRepo;
    }

    public static void injectUserRepo(HomeActivity instance, UserRepo userRepo) {
        instance.userRepo = userRepo;
    }

    public static void injectWrapper(HomeActivity instance, ExecutionWrapper wrapper) {
        instance.wrapper = wrapper;
    }

    public static void injectNotificationSync(HomeActivity instance, NotificationSync notificationSync) {
        instance.notificationSync = notificationSync;
    }
}
