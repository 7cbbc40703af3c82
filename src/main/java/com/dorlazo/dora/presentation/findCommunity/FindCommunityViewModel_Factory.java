package com.dorlazo.dora.presentation.findCommunity;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.LoginRepo;

import d.c.c_2;

import f.a.a_2;

/**
 * Builds FindCommunityViewModel, fetching both dependencies from their providers on every get(),
 * so each call returns a new instance.
 */
public final class FindCommunityViewModel_Factory implements c_2<FindCommunityViewModel> {
    private final a_2<ExecutionWrapper> wrapperProvider;
    private final a_2<LoginRepo> repoProvider;

    public FindCommunityViewModel_Factory(a_2<ExecutionWrapper> wrapperProvider, a_2<LoginRepo> repoProvider) {
        this.wrapperProvider = wrapperProvider;
        this.repoProvider = repoProvider;
    }

    public FindCommunityViewModel get() {
        return newFindCommunityViewModel(this.wrapperProvider.get(), this.repoProvider.get());
    }

    public static FindCommunityViewModel_Factory create(a_2<ExecutionWrapper> wrapperProvider, a_2<LoginRepo> repoProvider) {
        return new FindCommunityViewModel_Factory(wrapperProvider, repoProvider);
    }

    /**
     * Static helper that builds the view model from dependencies already at hand, without a
     * factory instance.
     */
    public static FindCommunityViewModel newFindCommunityViewModel(ExecutionWrapper wrapper, LoginRepo repo) {
        return new FindCommunityViewModel(wrapper, repo);
    }
}
