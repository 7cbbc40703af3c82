/*
 * Builds FindCommunityViewModel from an ExecutionWrapper and a LoginRepo. get() pulls both from
 * their providers on each call and passes them to newFindCommunityViewModel, which callers holding
 * the instances can use directly.
 */
package com.dorlazo.dora.presentation.findCommunity;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.LoginRepo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FindCommunityViewModel_Factory implements Factory<FindCommunityViewModel> {
    private final Provider<ExecutionWrapper> wrapperProvider;
    private final Provider<LoginRepo> repoProvider;

    public FindCommunityViewModel_Factory(Provider<ExecutionWrapper> wrapperProvider, Provider<LoginRepo> repoProvider) {
        this.wrapperProvider = wrapperProvider;
        this.repoProvider = repoProvider;
    }

    public FindCommunityViewModel get() {
        // Each call builds a new view model, and nothing here caches it.
        return newFindCommunityViewModel(this.wrapperProvider.get(), this.repoProvider.get());
    }

    public static FindCommunityViewModel_Factory create(Provider<ExecutionWrapper> wrapperProvider, Provider<LoginRepo> repoProvider) {
        // Stores the providers without calling them, so they are only read when get() runs.
        return new FindCommunityViewModel_Factory(wrapperProvider, repoProvider);
    }

    public static FindCommunityViewModel newFindCommunityViewModel(ExecutionWrapper wrapper, LoginRepo repo) {
        return new FindCommunityViewModel(wrapper, repo);
    }
}
