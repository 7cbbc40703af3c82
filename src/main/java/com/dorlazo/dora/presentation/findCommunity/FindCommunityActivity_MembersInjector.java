package com.dorlazo.dora.presentation.findCommunity;

import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.presentation.base.InjectedActivity_MembersInjector;

import d.b_2;

import f.a.a_2;

import g.r;

/**
 * Sets the activity's injected fields: first the InjectedActivity subject, then the view model
 * factory.
 */
public final class FindCommunityActivity_MembersInjector implements b_2<FindCommunityActivity> {
    private final a_2<e.c.g0.a_2<r>> unauthedSubjectProvider;
    private final a_2<ViewModelFactory> viewModelFactoryProvider;

    public FindCommunityActivity_MembersInjector(a_2<e.c.g0.a_2<r>> unauthedSubjectProvider, a_2<ViewModelFactory> viewModelFactoryProvider) {
        this.unauthedSubjectProvider = unauthedSubjectProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public void injectMembers(FindCommunityActivity activity) {
        // The base-class field is filled before the subclass field, and each provider is asked
        // once per injected activity.
        InjectedActivity_MembersInjector.injectUnauthedSubject(activity, this.unauthedSubjectProvider.get());
        injectViewModelFactory(activity, this.viewModelFactoryProvider.get());
    }

    public static b_2<FindCommunityActivity> create(a_2<e.c.g0.a_2<r>> unauthedSubjectProvider, a_2<ViewModelFactory> viewModelFactoryProvider) {
        return new FindCommunityActivity_MembersInjector(unauthedSubjectProvider, viewModelFactoryProvider);
    }

    /**
     * This writes the field directly, so viewModelFactory has to stay non-private in the activity.
     */
    public static void injectViewModelFactory(FindCommunityActivity instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
