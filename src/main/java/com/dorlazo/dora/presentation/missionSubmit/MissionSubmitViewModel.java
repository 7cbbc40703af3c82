/*
 * Backs a screen that edits the title and description of one stored upload. init loads the upload
 * once through the repo, with the query passed through the execution wrapper, and publishes it in
 * data or a failure in error; the subscription lives in composite until onCleared disposes it.
 * saveUploadDraft and submitCapture write straight to the repo, and submitCapture also starts the
 * upload when the title is not blank.
 */
package com.dorlazo.dora.presentation.missionSubmit;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.entity.Upload;
import com.dorlazo.dora.domain.gateway.MissionsRepo;
import com.dorlazo.dora.presentation.base.SingleLiveEvent;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;

import kotlin.text.StringsKt;
import static kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull;

public final class MissionSubmitViewModel extends ViewModel {
    private final ExecutionWrapper wrapper;
    private final MissionsRepo repo;

    public MissionSubmitViewModel(
            ExecutionWrapper wrapper,
            MissionsRepo repo) {
        super();

        checkParameterIsNotNull(wrapper, "wrapper");
        checkParameterIsNotNull(repo, "repo");
        this.wrapper = wrapper;
        this.repo = repo;
    }

    /**
     * Set by the first init call; later calls return without subscribing again, whatever upload id
     * they pass.
     */
    private boolean hasBeenInit = false;
    private final CompositeDisposable composite = new CompositeDisposable();
    private final MutableLiveData<Upload> data = new MutableLiveData<>();
    private final SingleLiveEvent<Throwable> error = new SingleLiveEvent<>();

    public final MutableLiveData<Upload> getData() { return data; }
    public final SingleLiveEvent<Throwable> getError() { return error; }
    public final void init(String uploadId) {
        checkParameterIsNotNull(uploadId, "uploadId");
        if(!hasBeenInit)
        {
            hasBeenInit = true;
            composite.add(
                wrapper.wrap(
                    repo.findUpload(uploadId)
                ).subscribe(
                    new Consumer<Upload>() {
                        @Override
                        public final void accept(Upload it) {
                            getData().setValue(it);
                        }
                    },
                    new Consumer<Throwable>() {
                        @Override
                        public final void accept(Throwable err) {
                            getError().setValue(err);
                        }
                    },
                    new Action() {
                        // Completion without an item sets data to null, so observers receive an
                        // empty value instead of waiting.
                        @Override
                        public final void run() { getData().setValue(null); }
                    })
            );
        }
    }

    @Override
    protected void onCleared() {
        // Stops the findUpload subscription so its callbacks no longer update the LiveData once
        // the view model is gone.
        composite.dispose();
    }

    public final void saveUploadDraft(String uploadId, String title, String description)
    {
        checkParameterIsNotNull(uploadId, "uploadId");
        this.repo.saveUploadDraft(uploadId, title, description);
    }

    public final boolean submitCapture(String uploadId, String title, String description)
    {
        checkParameterIsNotNull(uploadId, "uploadId");
        checkParameterIsNotNull(title, "title");
        checkParameterIsNotNull(description, "description");

        // Details are saved before the title check, so a blank title still stores title and
        // description but returns false without starting the upload; for example a title of "  "
        // gives false, while "Trip" starts upload.getId() and gives true.
        Upload upload = this.repo.saveUploadDetails(uploadId, title, description);
        if(!StringsKt.isBlank(title))
        {
            this.repo.startUpload(upload.getId());
            return true;
        }
        else
        {
            return false;
        }
    }
}
