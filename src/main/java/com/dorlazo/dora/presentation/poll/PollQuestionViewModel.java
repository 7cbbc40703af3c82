/*
 * Per-question view model that holds two LiveData values: a media URL fetched from the poll
 * repository, and whether the question has been viewed. The fragment calls fetchQuestionMediaUrl
 * for video questions and observes mediaUrl. Both the fragment's callbacks and the fragment itself
 * set the viewed flag through markQuestionViewed. Each mutable field is exposed through a
 * read-only LiveData view of the same object.
 */
package com.dorlazo.dora.presentation.poll;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorlazo.dora.data.api.response.ContentUrlData;
import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.gateway.PollRepo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public final class PollQuestionViewModel extends ViewModel {
    private final ExecutionWrapper wrapper;
    private final PollRepo pollRepo;
    /**
     * Private mutable holders; the public getters return the same objects typed as LiveData, so
     * only this class can set them.
     */
    private final MutableLiveData<String> _mediaUrl;
    private final LiveData<String> mediaUrl;
    private final MutableLiveData<Boolean> _questionIsViewed;
    private final LiveData<Boolean> questionIsViewed;
    /**
     * Holds the fetch subscriptions so they can be disposed together.
     */
    private final CompositeDisposable composite;

    /**
     * The repository request is passed through the wrapper before subscribing. Each call adds one
     * more subscription to the composite, so repeated calls run repeated fetches.
     */
    public final void fetchQuestionMediaUrl(String questionId) {
        composite.add(wrapper.wrap(pollRepo.fetchQuestionMediaUrl(questionId)).map(new Function<ContentUrlData, String>() {
            @Override
            public final String apply(ContentUrlData it) {
                String url = it.getUrl();
                // A response with no URL becomes an empty string. finishVideoLoad treats that as
                // nothing to play.
                return url != null ? url : "";
            }
        }).subscribe(new Consumer<String>() {
            @Override
            public final void accept(String it) {
                // setValue is the main-thread LiveData setter, so the wrapped stream must deliver
                // its result on the main thread.
                _mediaUrl.setValue(it);
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable throwable) {
                // A failed request leaves mediaUrl unset, so the question stays loading.
                throwable.printStackTrace();
            }
        }));
    }

    public final LiveData<String> getMediaUrl() {
        return this.mediaUrl;
    }

    /**
     * setValue requires the main thread. The Glide and video callbacks in the fragment call this.
     */
    public final void markQuestionViewed(boolean viewed) {
        this._questionIsViewed.setValue(viewed);
    }

    public final LiveData<Boolean> getQuestionIsViewed() {
        return this.questionIsViewed;
    }

    public PollQuestionViewModel(ExecutionWrapper wrapper, PollRepo pollRepo) {
        super();
        this.wrapper = wrapper;
        this.pollRepo = pollRepo;
        this._mediaUrl = new MutableLiveData<>();
        this.mediaUrl = this._mediaUrl;
        this._questionIsViewed = new MutableLiveData<>();
        this.questionIsViewed = this._questionIsViewed;
        this.composite = new CompositeDisposable();
    }
}
