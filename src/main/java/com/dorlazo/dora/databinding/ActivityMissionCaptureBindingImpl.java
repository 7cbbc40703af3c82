/*
 * Drives the mission capture screen's views from four variables: a CaptureState, a camera-switch
 * flag, a question count and a flash flag. The state, switch flag and question count decide
 * visibilities and the record button's text. Each setter stores its value, ORs a bit into
 * mDirtyFlags under a lock and requests a rebind; executeBindings later takes and clears those
 * bits and writes only the views whose inputs changed. Bit 0x2 marks state, 0x4 canSwitch, 0x8
 * numQuestions and 0x10 everything, so mask 0x12 selects state-driven views, 0x14 the switch
 * button and 0x1a the question list. Higher bits, set during a pass, record which branch of each
 * condition was taken, so later parts of an || or && chain are read only when the result still
 * depends on them.
 */
package com.dorlazo.dora.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorlazo.dora.R;
import com.dorlazo.dora.presentation.questionVideoCapture.CaptureState;

public class ActivityMissionCaptureBindingImpl extends ActivityMissionCaptureBinding {

    @androidx.annotation.Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @androidx.annotation.NonNull
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are pulled in through include tags, so mapping creates no nested bindings.
        sIncludes = null;
        // Views that carry an id but have no bound expression, placed in slots 13 to 31 of the
        // bindings array. The other slots, 0 to 12, hold the root and the thirteen views whose
        // tags the constructor clears below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.texture, 13);
        sViewsWithIds.put(R.id.timer_banner, 14);
        sViewsWithIds.put(R.id.info, 15);
        sViewsWithIds.put(R.id.cancel, 16);
        sViewsWithIds.put(R.id.retry, 17);
        sViewsWithIds.put(R.id.save, 18);
        sViewsWithIds.put(R.id.player_controller, 19);
        sViewsWithIds.put(R.id.swipe_help, 20);
        sViewsWithIds.put(R.id.pause_container, 21);
        sViewsWithIds.put(R.id.recording_paused_label, 22);
        sViewsWithIds.put(R.id.resume_recording_button, 23);
        sViewsWithIds.put(R.id.end_recording_button, 24);
        sViewsWithIds.put(R.id.processing_frame, 25);
        sViewsWithIds.put(R.id.processing_checkmark, 26);
        sViewsWithIds.put(R.id.processing_step1, 27);
        sViewsWithIds.put(R.id.processing_progress, 28);
        sViewsWithIds.put(R.id.processing_step2, 29);
        sViewsWithIds.put(R.id.processing_step3, 30);
        sViewsWithIds.put(R.id.processing_description, 31);
    }
    /**
     * Root view and slots 11 and 7 below are kept as private fields here because executeBindings
     * writes the visibility of slots 11 and 7.
     */
    @androidx.annotation.NonNull
    private final android.widget.FrameLayout mboundView0;
    @androidx.annotation.NonNull
    private final android.widget.LinearLayout mboundView11;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.Group mboundView7;

    public ActivityMissionCaptureBindingImpl(@androidx.annotation.Nullable DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // Lets the library walk the inflated tree into a 32-slot array, indices 0 to 31, before
        // the private constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActivityMissionCaptureBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the count of observed local fields, which matches onFieldChange never
        // reacting to any. Each cast must match the view type at that slot in the layout, or a
        // ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[24]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[12]
            , (com.google.android.exoplayer2.ui.PlayerControlView) bindings[19]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (android.widget.ProgressBar) bindings[28]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.Button) bindings[17]
            , (android.widget.Button) bindings[18]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.ImageView) bindings[8]
            , (com.dorlazo.dora.presentation.customView.AutoFitTextureView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that served to locate bound views during mapping, so those views carry
        // no binding markers afterwards.
        this.cameraRoll.setTag(null);
        this.close.setTag(null);
        this.linearLayout4.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView7 = (androidx.constraintlayout.widget.Group) bindings[7];
        this.mboundView7.setTag(null);
        this.pause.setTag(null);
        this.pausedFrame.setTag(null);
        this.questionRecycler.setTag(null);
        this.recordButton.setTag(null);
        this.recordButtonText.setTag(null);
        this.switchCameras.setTag(null);
        this.timerText.setTag(null);
        setRootTag(root);
        // Schedules the first full pass; without it no view would reflect the variables until a
        // setter ran.
        invalidateAll();
    }

    /**
     * Replaces the dirty bits rather than ORing into them, using 0x10, the bit every mask in
     * executeBindings includes, so the next pass recomputes and writes every bound view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from a setter or from invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes a value by numeric id to its typed setter and returns false for any other id, leaving
     * every field untouched. Boolean and int values are unboxed, so passing null for id 14, 13 or
     * 10 throws a NullPointerException.
     */
    @Override
    public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setFlashSupported((boolean) variable);
        }
        else if (18 == variableId) {
            setState((com.dorlazo.dora.presentation.questionVideoCapture.CaptureState) variable);
        }
        else if (13 == variableId) {
            setCanSwitch((boolean) variable);
        }
        else if (10 == variableId) {
            setNumQuestions((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlashSupported(boolean FlashSupported) {
        this.mFlashSupported = FlashSupported;
    }
    /**
     * Marks bit 0x2, notifies listeners of property 18 and asks for a rebind; views change only
     * when executeBindings runs. A null state fails every equality test, giving the same result as
     * a state that is none of RECORD, PREVIEW, PAUSED, REVIEW or PROCESSING: close VISIBLE, record
     * button INVISIBLE, question list GONE.
     */
    @Override
    public void setState(@androidx.annotation.Nullable com.dorlazo.dora.presentation.questionVideoCapture.CaptureState State) {
        this.mState = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setCanSwitch(boolean CanSwitch) {
        // Bit 0x4 feeds only the switchCameras visibility.
        this.mCanSwitch = CanSwitch;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setNumQuestions(int NumQuestions) {
        // Bit 0x8 feeds only the question list, whose visibility also depends on the state.
        this.mNumQuestions = NumQuestions;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so no field change can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock, so a setter called during
        // this pass sets its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // state
        CaptureState state = mState;
        // canSwitch
        boolean canSwitch = mCanSwitch;
        // numQuestions
        int numQuestions = mNumQuestions;
        boolean stateRecord = false;
        boolean statePreview = false;
        boolean statePaused = false;
        boolean stateRecordOrPreview = false;
        boolean stateRecordOrPaused = false;
        boolean stateRecordOrPreviewOrPaused = false;
        boolean numQuestionsGt0 = false;
        boolean questionsVisible = false;
        java.lang.String recordButtonTextString = null;
        int cameraRollVisibility = 0;
        int closeVisibility = 0;
        int linearLayout4Visibility = 0;
        int mboundView11Visibility = 0;
        int mboundView7Visibility = 0;
        int pauseVisibility = 0;
        int pausedFrameVisibility = 0;
        int recordButtonVisibility = 0;
        int timerTextVisibility = 0;
        int questionRecyclerVisibility = 0;
        int switchCamerasVisibility = 0;

        // stateRecord feeds both the state-only views and the question list, so it is read when
        // state, numQuestions or everything is dirty.
        if ((dirtyFlags & 0x1aL) != 0) {

                // read state == RECORD
                stateRecord = state == CaptureState.RECORD;
                // Bit 0x800 records that stateRecord was false, so the RECORD-or-PREVIEW chain
                // below must go on to read state == PREVIEW.
                if(stateRecord) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
                if ((dirtyFlags & 0x12L) != 0) {
                    if(stateRecord) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }

                // Everything in this block feeds views that depend only on state, so it is skipped
                // when numQuestions alone changed.
                if ((dirtyFlags & 0x12L) != 0) {
                    // read state == RECORD ? View.VISIBLE : View.INVISIBLE
                    pauseVisibility = ((stateRecord) ? (View.VISIBLE) : (View.INVISIBLE));

                    statePreview = state == CaptureState.PREVIEW;
                    boolean stateNotReview = state != CaptureState.REVIEW;
                    boolean stateProcessing = state == CaptureState.PROCESSING;
                    statePaused = state == CaptureState.PAUSED;

                    if(statePreview) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x20000000L;
                    }
                    if(stateNotReview) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                    if(statePaused) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }

                    // read state == PREVIEW ? View.VISIBLE : View.INVISIBLE
                    cameraRollVisibility = ((statePreview) ? (View.VISIBLE) : (View.INVISIBLE));
                    // read state != REVIEW ? View.VISIBLE : View.GONE
                    closeVisibility = ((stateNotReview) ? (View.VISIBLE) : (View.GONE));
                    // read state == PAUSED ? View.VISIBLE : View.GONE
                    pausedFrameVisibility = ((statePaused) ? (View.VISIBLE) : (View.GONE));

                    if(stateNotReview) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                    if(!stateProcessing) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }

                    // read state != REVIEW ? View.GONE : View.VISIBLE
                    mboundView11Visibility = ((stateNotReview) ? (View.GONE) : (View.VISIBLE));
                    // read state != PROCESSING ? View.GONE : View.VISIBLE
                    linearLayout4Visibility = ((!stateProcessing) ? (View.GONE) : (View.VISIBLE));
                }
        }
        // canSwitch drives a single view, so this runs only for bit 0x4 or a full invalidation.
        if ((dirtyFlags & 0x14L) != 0) {
                if(canSwitch) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }

                // read canSwitch ? View.VISIBLE : View.GONE
                switchCamerasVisibility = ((canSwitch) ? (View.VISIBLE) : (View.GONE));
        }
        // state == PREVIEW is only read here when it was not read above
        if ((dirtyFlags & 0x800L) != 0) {
                // Example: only numQuestions changed and state is PAUSED. The first block read
                // stateRecord as false and set 0x800, so statePreview is read here, while the 0x12
                // branch below is skipped.
                statePreview = state == CaptureState.PREVIEW;
                if ((dirtyFlags & 0x12L) != 0) {
                    if(statePreview) {
                            dirtyFlags |= 0x1000000L;
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                            dirtyFlags |= 0x20000000L;
                    }
                }
        }
        // 0x8000000 is set only in a state-driven pass where state was not RECORD; statePaused is
        // read again here with the same result as above.
        if ((dirtyFlags & 0x8000000L) != 0) {
                statePaused = state == CaptureState.PAUSED;
                if ((dirtyFlags & 0x12L) != 0) {
                    if(statePaused) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
        }
        // stateRecordOrPreview feeds both the record button and the question-list chain, so it
        // runs for 0x1a; bit 0x200000000 marks that the chain must next read PAUSED.
        if ((dirtyFlags & 0x1aL) != 0) {
                stateRecordOrPreview = stateRecord ? true : statePreview;
                if(stateRecordOrPreview) {
                        dirtyFlags |= 0x400000000L;
                }
                else {
                        dirtyFlags |= 0x200000000L;
                }
        }
        // RECORD and PAUSED both count as an ongoing recording: the timer shows and the button
        // text uses the end-recording string. Any other state hides the timer with GONE and shows
        // the start string.
        if ((dirtyFlags & 0x12L) != 0) {
                stateRecordOrPaused = stateRecord ? true : statePaused;
                if(stateRecordOrPaused) {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x2000L;
                }

                // read (state == RECORD || state == PAUSED) ? View.VISIBLE : View.GONE
                timerTextVisibility = ((stateRecordOrPaused) ? (View.VISIBLE) : (View.GONE));
                // read (state == RECORD || state == PAUSED) ? @string/mission_end_recording : @string/mission_start_recording
                recordButtonTextString = recordButtonText.getResources().getString((stateRecordOrPaused) ? (R.string.mission_end_recording) : (R.string.mission_start_recording));
        }
        // state == PAUSED is only read here when it was not read above
        if ((dirtyFlags & 0x200000000L) != 0) {
                statePaused = state == CaptureState.PAUSED;
                if ((dirtyFlags & 0x12L) != 0) {
                    if(statePaused) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }
        }
        // Outside RECORD and PREVIEW the record button is INVISIBLE, not GONE, so in PAUSED it
        // still holds its space in the layout.
        if ((dirtyFlags & 0x12L) != 0) {
                if(stateRecordOrPreview) {
                        dirtyFlags |= 0x100000000L;
                        dirtyFlags |= 0x4000000000L;
                }
                else {
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x2000000000L;
                }

                // read (state == RECORD || state == PREVIEW) ? View.VISIBLE : View.INVISIBLE
                recordButtonVisibility = ((stateRecordOrPreview) ? (View.VISIBLE) : (View.INVISIBLE));
        }
        // Extends the chain with PAUSED; only a true result sets 0x400, the one case where
        // numQuestions is compared below.
        if ((dirtyFlags & 0x1aL) != 0) {
                stateRecordOrPreviewOrPaused = stateRecordOrPreview ? true : statePaused;
                if(stateRecordOrPreviewOrPaused) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
        }
        // Skipped when the state part is already false, leaving numQuestionsGt0 false, which
        // cannot change the && result.
        if ((dirtyFlags & 0x400L) != 0) {
                // read numQuestions > 0
                numQuestionsGt0 = (numQuestions) > (0);
        }
        // Slot 7 shows for RECORD, PREVIEW or PAUSED and is GONE for REVIEW, PROCESSING or any
        // other state.
        if ((dirtyFlags & 0x12L) != 0) {
                if(stateRecordOrPreviewOrPaused) {
                        dirtyFlags |= 0x1000000000L;
                }
                else {
                        dirtyFlags |= 0x800000000L;
                }

                // read (state == RECORD || state == PREVIEW || state == PAUSED) ? View.VISIBLE : View.GONE
                mboundView7Visibility = ((stateRecordOrPreviewOrPaused) ? (View.VISIBLE) : (View.GONE));
        }
        // Example: state PAUSED with numQuestions 3 gives true && true, so the list is VISIBLE;
        // numQuestions 0 or state REVIEW gives GONE.
        if ((dirtyFlags & 0x1aL) != 0) {
                questionsVisible = stateRecordOrPreviewOrPaused && numQuestionsGt0;
                if(questionsVisible) {
                        dirtyFlags |= 0x10000000000L;
                }
                else {
                        dirtyFlags |= 0x8000000000L;
                }

                // read ((state == RECORD || state == PREVIEW || state == PAUSED) && numQuestions > 0) ? View.VISIBLE : View.GONE
                questionRecyclerVisibility = ((questionsVisible) ? (View.VISIBLE) : (View.GONE));
        }
        // Writes the state-only views in one batch; when only canSwitch or numQuestions changed
        // they keep their last values.
        if ((dirtyFlags & 0x12L) != 0) {
            this.cameraRoll.setVisibility(cameraRollVisibility);
            this.close.setVisibility(closeVisibility);
            this.linearLayout4.setVisibility(linearLayout4Visibility);
            this.mboundView11.setVisibility(mboundView11Visibility);
            this.mboundView7.setVisibility(mboundView7Visibility);
            this.pause.setVisibility(pauseVisibility);
            this.pausedFrame.setVisibility(pausedFrameVisibility);
            this.recordButton.setVisibility(recordButtonVisibility);
            TextViewBindingAdapter.setText(this.recordButtonText, recordButtonTextString);
            this.timerText.setVisibility(timerTextVisibility);
        }
        // The question list is also written when only numQuestions changed, since its visibility
        // depends on both.
        if ((dirtyFlags & 0x1aL) != 0) {
            this.questionRecycler.setVisibility(questionRecyclerVisibility);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.switchCameras.setVisibility(switchCamerasVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
