/*
 * Holds two provider methods for the missions feature. One builds a Retrofit service for
 * MissionApi from a shared builder. The other combines that API with the Application, Preferences
 * and a JobManager into a MissionsRepoImpl.
 */
package com.dorlazo.dora.di;

import android.app.Application;

import com.birbit.android.jobqueue.JobManager;

import com.dorlazo.dora.data.api.MissionApi;
import com.dorlazo.dora.data.repo.MissionsRepoImpl;
import com.dorlazo.dora.domain.gateway.MissionsRepo;
import com.dorlazo.dora.domain.gateway.Preferences;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.Retrofit;

public final class MissionModule {

    public final MissionApi missionApi(Retrofit.Builder rb) {
        Intrinsics.checkParameterIsNotNull(rb, "rb");
        return rb.build().create(MissionApi.class);
    }

    public final MissionsRepo missionsRepo(Application app, Preferences prefs, MissionApi api, JobManager jobManager) {
        Intrinsics.checkParameterIsNotNull(app, "app");
        Intrinsics.checkParameterIsNotNull(prefs, "prefs");
        Intrinsics.checkParameterIsNotNull(api, "api");
        Intrinsics.checkParameterIsNotNull(jobManager, "jobManager");
        // MissionsRepoImpl takes api before prefs, which differs from this method's own parameter
        // order.
        return new MissionsRepoImpl(app, api, prefs, jobManager);
    }

}
