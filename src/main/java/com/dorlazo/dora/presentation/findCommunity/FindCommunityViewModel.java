/*
 * Holds the state of a community lookup as a LiveData of Resource<Community> and runs the lookup
 * through LoginRepo. findCommunity publishes LOADING first and then SUCCESS with the Community or
 * ERROR with a message. Subscriptions are collected in a CompositeDisposable that is cleared when
 * the view model is cleared.
 */
package com.dorlazo.dora.presentation.findCommunity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.Resource;
import com.dorlazo.dora.domain.entity.Community;
import com.dorlazo.dora.domain.gateway.LoginRepo;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

public final class FindCommunityViewModel extends ViewModel {
    private final ExecutionWrapper wrapper;
    private final LoginRepo repo;
    private final MutableLiveData<Resource<Community>> data = new MutableLiveData<>();
    private final CompositeDisposable composite = new CompositeDisposable();

    public FindCommunityViewModel(ExecutionWrapper wrapper, LoginRepo repo) {
        this.wrapper = wrapper;
        this.repo = repo;
    }

    public void findCommunity(String name) {
        // LOADING is set before subscribing, so observers see it at once; setValue must be called
        // on the main thread, and that holds for the callbacks below as well.
        data.setValue(Resource.Companion.loading(null));

        Observable<Community> flow = repo.findCommunity(name, true);
        // A second call before the first finishes leaves both subscriptions running, and whichever
        // emits last decides data.
        composite.add(wrapper.wrap(flow).subscribe(
           it -> data.setValue(Resource.Companion.success(it)),
           error -> {
               String msg = error.getMessage();
               // A throwable without a message still produces an ERROR state with text to show.
               if (msg == null) msg = "Could not find community";

               data.setValue(Resource.Companion.error(msg, null));
           }
        ));
    }

    @Override
    protected void onCleared() {
        // Disposes every lookup still running, so no result reaches data after the view model is
        // gone.
        composite.clear();
    }

    public MutableLiveData<Resource<Community>> getData() {
        return data;
    }
}
