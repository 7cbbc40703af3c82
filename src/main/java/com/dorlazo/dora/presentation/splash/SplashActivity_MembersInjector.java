/*
 * Fills SplashActivity's injectable fields from providers as a Dagger MembersInjector.
 * injectMembers first sets the unauthed subject through the base activity's injector, then prefs,
 * then viewModelFactory. Each provider's get() is called once per injectMembers call.
 */
package com.dorlazo.dora.presentation.splash;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import kotlin.Unit;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<Preferences> prefsProvider;
    private final Provider<PublishSubject<Unit>> unauthedSubjectProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    /**
     * The constructor takes the providers in a different order from the field declarations; create
     * passes them through unchanged.
     */
    public SplashActivity_MembersInjector(Provider<PublishSubject<Unit>> unauthedSubjectProvider, Provider<Preferences> prefsProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.unauthedSubjectProvider = unauthedSubjectProvider;
        this.prefsProvider = prefsProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<SplashActivity> create(Provider<PublishSubject<Unit>> unauthedSubjectProvider, Provider<Preferences> prefsProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new SplashActivity_MembersInjector(unauthedSubjectProvider, prefsProvider, viewModelFactoryProvider);
    }

    public void injectMembers(SplashActivity instance) {
        InjectedActivity_MembersInjector.injectUnauthedSubject(instance, this.unauthedSubjectProvider.get());
        injectPrefs(instance, this.prefsProvider.get());
        injectViewModelFactory(instance, this.viewModelFactoryProvider.get());
    }

    /**
     * Assigns the public field directly, which is why SplashActivity exposes prefs and
     * viewModelFactory as public.
     */
    public static void injectPrefs(SplashActivity instance, Preferences prefs) {
        instance.prefs = prefs;
    }

    public static void injectViewModelFactory(SplashActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
