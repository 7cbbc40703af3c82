/*
 * Fills the five injectable fields of an existing UploadCaptureJob: three APIs, the preferences
 * and a cancel subject. The constructor, or create, stores one provider per field. injectMembers
 * then asks each provider for a value and hands it to the matching static setter, which writes
 * straight into the job's field. The static setters can also be called on their own to set a
 * single field without touching the others.
 */
package com.dorlazo.dora.data.job;

import com.dorlazo.dora.data.api.MissionApi;
import com.dorlazo.dora.data.api.NonDynamicApi;
import com.dorlazo.dora.data.api.UploadApi;
import com.dorlazo.dora.domain.gateway.Preferences;

import dagger.MembersInjector;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

@SuppressWarnings("unchecked") // generated file
public final class UploadCaptureJob_MembersInjector implements MembersInjector<UploadCaptureJob> {
    private final Provider<UploadApi> uploadApiProvider;
    private final Provider<NonDynamicApi> nonDynamicApiProvider;
    private final Provider<MissionApi> missionApiProvider;

    private final Provider<Preferences> prefsProvider;
    /**
     * Supplies the string-publishing subject the job receives for cancel signals.
     */
    private final Provider<PublishSubject<String>> cancelSubjectProvider;

    public UploadCaptureJob_MembersInjector(Provider<UploadApi> uploadApiProvider,
                                            Provider<NonDynamicApi> nonDynamicApiProvider,
                                            Provider<MissionApi> missionApiProvider,
                                            Provider<Preferences> prefsProvider,
                                            Provider<PublishSubject<String>> cancelSubjectProvider) {
        this.uploadApiProvider = uploadApiProvider;
        this.nonDynamicApiProvider = nonDynamicApiProvider;
        this.missionApiProvider = missionApiProvider;
        this.prefsProvider = prefsProvider;
        this.cancelSubjectProvider = cancelSubjectProvider;
    }

    @Override
    public void injectMembers(UploadCaptureJob instance) {
        // Fields are set in a fixed order: upload API, non-dynamic API, mission API, preferences,
        // then cancel subject. Every provider is queried once per call, so injecting the same job
        // again may replace each field with a new instance.
        injectUploadApi(instance, uploadApiProvider.get());
        injectNonDynamicApi(instance, nonDynamicApiProvider.get());
        injectMissionApi(instance, missionApiProvider.get());
        injectPrefs(instance, prefsProvider.get());
        injectCancelSubject(instance, cancelSubjectProvider.get());
    }

    /**
     * Does the same as the constructor, taking providers in the order upload, non-dynamic,
     * mission, preferences, cancel.
     */
    public static MembersInjector<UploadCaptureJob> create(Provider<UploadApi> uploadProxy,
                                                   Provider<NonDynamicApi> nonDynamicApiProvider,
                                                   Provider<MissionApi> missionProxy,
                                                   Provider<Preferences> preferencesProxy,
                                                   Provider<PublishSubject<String>> cancelProxy) {
        return new UploadCaptureJob_MembersInjector(uploadProxy, nonDynamicApiProvider, missionProxy, preferencesProxy, cancelProxy);
    }

    /**
     * Each setter assigns the field directly with no null check, so passing null leaves that field
     * null.
     */
    public static void injectUploadApi(UploadCaptureJob instance, UploadApi proxy){
        instance.uploadApi = proxy;
    }

    public static void injectMissionApi(UploadCaptureJob instance, MissionApi proxy){
        instance.missionApi = proxy;
    }

    public static void injectNonDynamicApi(UploadCaptureJob instance, NonDynamicApi proxy){
        instance.nonDynamicApi = proxy;
    }

    public static void injectPrefs(UploadCaptureJob instance, Preferences proxy){
        instance.prefs = proxy;
    }

    public static void injectCancelSubject(UploadCaptureJob instance, PublishSubject<String> proxy){
        instance.cancelSubject = proxy;
    }
}
