/*
 * Builds SplashViewModel instances as a Dagger Factory. Each get() pulls an ExecutionWrapper and a
 * LoginRepo from their providers at that moment and constructs a new model. newSplashViewModel is
 * the plain constructor call for callers that already hold both dependencies.
 */
package com.dorlazo.dora.presentation.splash;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.LoginRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
    private final Provider<ExecutionWrapper> executionWrapperProvider;
    private final Provider<LoginRepo> loginRepoProvider;

    public SplashViewModel_Factory(Provider<ExecutionWrapper> executionWrapperProvider, Provider<LoginRepo> loginRepoProvider) {
        this.executionWrapperProvider = executionWrapperProvider;
        this.loginRepoProvider = loginRepoProvider;
    }

    @Override
    public SplashViewModel get() {
        // Nothing is cached, so each call returns a separate instance.
        return newSplashViewModel(this.executionWrapperProvider.get(), this.loginRepoProvider.get());
    }

    public static SplashViewModel_Factory create(Provider<ExecutionWrapper> executionWrapperProvider, Provider<LoginRepo> loginRepoProvider) {
        return new SplashViewModel_Factory(executionWrapperProvider, loginRepoProvider);
    }

    public static SplashViewModel newSplashViewModel(ExecutionWrapper executionWrapper, LoginRepo loginRepo) {
        return new SplashViewModel(executionWrapper, loginRepo);
    }
}
