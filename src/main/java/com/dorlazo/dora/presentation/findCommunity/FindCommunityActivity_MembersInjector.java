/*
 * Fills the injected members of FindCommunityActivity. The unauthed subject, a member
 * InjectedActivity declares, is set through InjectedActivity_MembersInjector, and viewModelFactory
 * is then assigned directly. The providers are kept, and get() is called on them every time
 * injectMembers runs.
 */
package com.dorlazo.dora.presentation.findCommunity;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

import kotlin.Unit;

public final class FindCommunityActivity_MembersInjector implements MembersInjector<FindCommunityActivity> {
    private final Provider<io.reactivex.subjects.PublishSubject<Unit>> unauthedSubjectProvider;
    private final Provider<ViewModelFactory> viewModelFactoryProvider;

    public FindCommunityActivity_MembersInjector(Provider<io.reactivex.subjects.PublishSubject<Unit>> unauthedSubjectProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        this.unauthedSubjectProvider = unauthedSubjectProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public void injectMembers(FindCommunityActivity activity) {
        // The base-class member is set before the activity's own field.
        InjectedActivity_MembersInjector.injectUnauthedSubject(activity, this.unauthedSubjectProvider.get());
        injectViewModelFactory(activity, this.viewModelFactoryProvider.get());
    }

    public static MembersInjector<FindCommunityActivity> create(Provider<io.reactivex.subjects.PublishSubject<Unit>> unauthedSubjectProvider, Provider<ViewModelFactory> viewModelFactoryProvider) {
        return new FindCommunityActivity_MembersInjector(unauthedSubjectProvider, viewModelFactoryProvider);
    }

    public static void injectViewModelFactory(FindCommunityActivity instance, ViewModelFactory viewModelFactory) {
        // A plain field write with no checks, so a null factory is stored as is.
        instance.viewModelFactory = viewModelFactory;
    }
}
