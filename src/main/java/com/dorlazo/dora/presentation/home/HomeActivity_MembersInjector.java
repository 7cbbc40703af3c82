package com.dorlazo.dora.presentation.home;

import com.dorlazo.dora.di.NotificationSync;
import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.LoginRepo;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.domain.gateway.UserRepo;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import d.b_2;

import f.a.a_2;

import g.r;

/**
 * Fills HomeActivity's injected fields. The InjectedActivity subject is set first, then the five
 * HomeActivity fields in the same order as the constructor parameters.
 */
public final class HomeActivity_MembersInjector implements b_2<HomeActivity> {
    private final a_2<e.c.g0.a_2<r>> unauthedSubjectProvider;
    private final a_2<Preferences> prefsProvider;
    private final a_2<LoginRepo> loginRepoProvider;
    private final a_2<UserRepo> userRepoProvider;
    private final a_2<ExecutionWrapper> wrapperProvider;
    private final a_2<NotificationSync> notificationSyncProvider;

    /**
     * All six provider types differ, so passing arguments in the wrong order fails to compile
     * instead of crossing dependencies.
     */
    public HomeActivity_MembersInjector(
            a_2<e.c.g0.a_2<r>> unauthedSubjectProvider,
            a_2<Preferences> prefsProvider,
            a_2<LoginRepo> loginRepoProvider,
            a_2<UserRepo> userRepoProvider,
            a_2<ExecutionWrapper> wrapperProvider,
            a_2<NotificationSync> notificationSyncProvider) {

        this.unauthedSubjectProvider = unauthedSubjectProvider;
        this.prefsProvider = prefsProvider;
        this.loginRepoProvider = loginRepoProvider;
        this.userRepoProvider = userRepoProvider;
        this.wrapperProvider = wrapperProvider;
        this.notificationSyncProvider = notificationSyncProvider;
    }

    /**
     * Each provider is asked for a value at injection time, once per activity instance. Whether
     * instances share an object depends on what the provider returns.
     */
    public void injectMembers(HomeActivity activity) {
        InjectedActivity_MembersInjector.injectUnauthedSubject(activity, this.unauthedSubjectProvider.get());
        injectPrefs(activity, this.prefsProvider.get());
        injectLoginRepo(activity, this.loginRepoProvider.get());
        injectUserRepo(activity, this.userRepoProvider.get());
        injectWrapper(activity, this.wrapperProvider.get());
        injectNotificationSync(activity, this.notificationSyncProvider.get());
    }

    public static b_2<HomeActivity> create(a_2<e.c.g0.a_2<r>> unauthedSubjectProvider, a_2<Preferences> prefsProvider, a_2<LoginRepo> loginRepoProvider, a_2<UserRepo> userRepoProvider, a_2<ExecutionWrapper> wrapperProvider, a_2<NotificationSync> notificationSyncProvider) {
        return new HomeActivity_MembersInjector(unauthedSubjectProvider, prefsProvider, loginRepoProvider, userRepoProvider, wrapperProvider, notificationSyncProvider);
    }

    /**
     * These setters assign fields directly, so the matching HomeActivity fields must not be
     * private.
     */
    public static void injectPrefs(HomeActivity instance, Preferences prefs) {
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
