/*
 * Fills the poll API, preferences and cancel subject fields of an existing UploadPollJob. The
 * providers are captured at construction. injectMembers pulls one value from each provider and
 * passes it to the static setter for the same field. The setters write the field directly, so they
 * can also be used alone.
 */
package com.dorlazo.dora.data.job;

import com.dorlazo.dora.data.api.PollApi;
import com.dorlazo.dora.domain.gateway.Preferences;

import dagger.MembersInjector;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class UploadPollJob_MembersInjector implements MembersInjector<UploadPollJob> {
    private final Provider<PollApi> apiProvider;
    private final Provider<Preferences> prefsProvider;
    private final Provider<PublishSubject<String>> cancelSubjectProvider;

    public UploadPollJob_MembersInjector(Provider<PollApi> apiProvider,
                                         Provider<Preferences> prefsProvider,
                                         Provider<PublishSubject<String>> cancelSubjectProvider) {
        this.apiProvider = apiProvider;
        this.prefsProvider = prefsProvider;
        this.cancelSubjectProvider = cancelSubjectProvider;
    }

    /**
     * Does the same as the constructor, taking providers in the order API, preferences, cancel
     * subject.
     */
    public static MembersInjector<UploadPollJob> create(Provider<PollApi> pollProxy, Provider<Preferences> preferencesProxy,
                                                        Provider<PublishSubject<String>> cancelProxy) {
        return new UploadPollJob_MembersInjector(pollProxy, preferencesProxy, cancelProxy);
    }

    public static void injectApi(UploadPollJob instance, PollApi pollProxy) {
        instance.api = pollProxy;
    }

    public static void injectPrefs(UploadPollJob instance, Preferences preferencesProxy) {
        instance.prefs = preferencesProxy;
    }

    public static void injectCancelSubject(UploadPollJob instance, PublishSubject<String> cancelProxy) {
        instance.cancelSubject = cancelProxy;
    }

    @Override
    public void injectMembers(UploadPollJob instance) {
        // The order is API, preferences, then cancel subject. Each call queries the providers
        // again, so repeated injection may swap in new instances.
        injectApi(instance, apiProvider.get());
        injectPrefs(instance, prefsProvider.get());
        injectCancelSubject(instance, cancelSubjectProvider.get());
    }
}
