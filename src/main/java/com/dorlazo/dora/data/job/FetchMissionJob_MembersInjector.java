/*
 * Injects the repository field of an already constructed FetchMissionJob. The provider is captured
 * at construction, and injectMembers pulls a value from it and writes it through the static
 * setter.
 */
package com.dorlazo.dora.data.job;

import com.dorlazo.dora.domain.gateway.MissionsRepo;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class FetchMissionJob_MembersInjector implements MembersInjector<FetchMissionJob> {
    private final Provider<MissionsRepo> missionsRepoProvider;

    public FetchMissionJob_MembersInjector(Provider<MissionsRepo> missionsRepoProvider) {
        this.missionsRepoProvider = missionsRepoProvider;
    }

    public static MembersInjector<FetchMissionJob> create(Provider<MissionsRepo> proxy) {
        return new FetchMissionJob_MembersInjector(proxy);
    }

    public static void injectMissionsRepo(FetchMissionJob instance, MissionsRepo proxyMissionsRepo) {
        instance.missionsRepo = proxyMissionsRepo;
    }

    @Override
    public void injectMembers(FetchMissionJob instance) {
        // The provider is asked again on each call, so the binding's scope decides whether jobs
        // share one repository.
        injectMissionsRepo(instance, missionsRepoProvider.get());
    }
}
