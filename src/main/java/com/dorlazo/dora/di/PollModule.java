/*
 * Provides the poll feature's Retrofit service, and a PollRepoImpl that uses that service together
 * with Preferences and a JobManager.
 */
package com.dorlazo.dora.di;

import com.birbit.android.jobqueue.JobManager;

import com.dorlazo.dora.data.api.PollApi;
import com.dorlazo.dora.data.repo.PollRepoImpl;
import com.dorlazo.dora.domain.gateway.PollRepo;
import com.dorlazo.dora.domain.gateway.Preferences;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class PollModule {

    public final PollApi pollApi(Retrofit.Builder rb) {
        Intrinsics.checkParameterIsNotNull(rb, "rb");
        // A new Retrofit instance is built from the builder on each call.
        return rb.build().create(PollApi.class);
    }

    public final PollRepo pollRepo(Preferences prefs, JobManager jobManager, PollApi api) {
        Intrinsics.checkParameterIsNotNull(prefs, "prefs");
        Intrinsics.checkParameterIsNotNull(jobManager, "jobManager");
        Intrinsics.checkParameterIsNotNull(api, "api");
        // The argument order here matches the order of PollRepoImpl's constructor.
        return new PollRepoImpl(prefs, jobManager, api);
    }

}
