/*
 * Holds the image list for a multi-image mission submission and sends each image to the repo
 * either as a draft or as a full upload. init stores the files once; submitAsDraft and
 * submitUpload each bump their own counter, save the image through the wrapped repo call and
 * report the new upload id, or the error text, in uploadData. getUploadsAction reads the two
 * counters to name the overall outcome, and onCleared disposes every pending save.
 */
package com.dorlazo.dora.presentation.missionSubmitImages;

import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.dorlazo.dora.domain.ExecutionWrapper;
import com.dorlazo.dora.domain.Resource;
import com.dorlazo.dora.domain.entity.Upload;
import com.dorlazo.dora.domain.gateway.MissionsRepo;
import com.dorlazo.dora.presentation.base.SingleLiveEvent;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.CompositeDisposable;

import static kotlin.jvm.internal.Intrinsics.checkExpressionValueIsNotNull;
import static kotlin.jvm.internal.Intrinsics.checkParameterIsNotNull;

import java.util.List;

public final class MissionSubmitImagesViewModel extends ViewModel {
    private final ExecutionWrapper wrapper;
    private final MissionsRepo repo;

    public MissionSubmitImagesViewModel(
            ExecutionWrapper wrapper,
            MissionsRepo repo) {
        super();
        checkParameterIsNotNull(wrapper, "wrapper");
        checkParameterIsNotNull(repo, "repo");
        this.wrapper = wrapper;
        this.repo = repo;
    }

    /**
     * Set by the first init; later calls keep the existing file list and counters.
     */
    private boolean hasBeenInit = false;
    private final CompositeDisposable composite = new CompositeDisposable();
    private final SingleLiveEvent<Resource<String>> uploadData = new SingleLiveEvent<>();
    private final MutableLiveData<List<Uri>> filesData = new MutableLiveData<>();
    /**
     * uploadCount counts submitUpload calls and draftCount counts submitAsDraft calls; each grows
     * when a save is requested, before its result is known, and the setters can overwrite both.
     */
    private int uploadCount;
    private int draftCount;

    public final int getDraftCount() {
        return draftCount;
    }
    public final MutableLiveData<List<Uri>> getFilesData() {
        return filesData;
    }
    public final int getUploadCount() {
        return uploadCount;
    }
    public final SingleLiveEvent<Resource<String>> getUploadData() {
        return uploadData;
    }
    public final void init(List<? extends Uri> files) {
        checkParameterIsNotNull(files, "files");
        if(!hasBeenInit)
        {
            hasBeenInit = true;
            uploadCount = 0;
            draftCount = 0;
            filesData.setValue((List<Uri>) files);
        }
    }

    @Override
    protected void onCleared() {
        composite.dispose();
    }

    public final void setDraftCount(int value) {
        draftCount = value;
    }

    public final void setUploadCount(int value) {
        uploadCount = value;
    }

    public final void submitAsDraft(Uri uri, String missionKey) {
        checkParameterIsNotNull(uri, "uri");
        checkParameterIsNotNull(missionKey, "missionKey");
        // Counted before subscribing, so a failed save still counts as a draft attempt.
        draftCount++;
        Observable<Upload> upload = this.wrapper.wrap(
                this.repo.saveUpload(missionKey, uri)
        );
        // Only the id of the saved upload is reported; no title or description is written and the
        // upload is not started, which is what separates a draft from submitUpload.
        composite.add(upload.subscribe(new Consumer<Upload>() {
            @Override
            public final void accept(Upload upload) {
                uploadData.setValue(Resource.Companion.success(upload.getId()));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable t) {
                checkParameterIsNotNull(t, "t");
                SingleLiveEvent<Resource<String>> uploadData = getUploadData();
                Resource.Companion companion = Resource.Companion;
                // If the throwable has no message, its string form is used instead.
                String it = t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.toString();
                checkExpressionValueIsNotNull(it, "t.localizedMessage");
                uploadData.setValue(companion.error(it, null));
            }
        }));
    }

    public final void submitUpload(Uri uri, String missionKey, String title, String desc) {
        checkParameterIsNotNull(uri, "uri");
        checkParameterIsNotNull(missionKey, "missionKey");
        checkParameterIsNotNull(title, "title");
        checkParameterIsNotNull(desc, "desc");
        uploadCount++;
        Observable<Upload>  upload = this.wrapper.wrap(
                this.repo.saveUpload(missionKey, uri)
        );
        composite.add(upload.subscribe(new Consumer<Upload>() {
            @Override
            public final void accept(Upload upload) {
                // On success the title and description are stored for the new id before
                // startUpload, then the id is reported; these repo calls run inside the success
                // callback, on whatever thread the wrapped stream delivers to.
                repo.saveUploadDetails(upload.getId(), title, desc);
                repo.startUpload(upload.getId());
                uploadData.setValue(Resource.Companion.success(upload.getId()));
            }
        }, new Consumer<Throwable>() {
            @Override
            public final void accept(Throwable t) {
                checkParameterIsNotNull(t, "t");
                SingleLiveEvent<Resource<String>> uploadData = getUploadData();
                Resource.Companion companion = Resource.Companion;
                // Error text reaches observers as Resource.error with null data, the same as for
                // drafts.
                String it = t.getLocalizedMessage() != null ? t.getLocalizedMessage() : t.toString();
                checkExpressionValueIsNotNull(it, "t.localizedMessage");
                uploadData.setValue(companion.error(it, null));
            }
        }));
    }

    /**
     * Example: drafts 0 and uploads 3 gives action::submitted; drafts 2 and uploads 0 gives
     * action::draft; drafts 1 and uploads 1 gives action::contested. With no submissions at all
     * the draft count is zero, so the result is action::submitted.
     */
    public final String getUploadsAction() {
        return draftCount == 0 ? "action::submitted" : (uploadCount == 0 ? "action::draft" : "action::contested");
    }
}
