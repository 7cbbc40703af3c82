/*
 * Declares the mission capture screen's view references and four bindable values: the capture
 * state, whether the camera can switch, the number of questions and whether flash is supported.
 * The protected constructor receives every view already resolved and stores it in a public final
 * field, so screen code reaches views directly through the binding. Each value has a getter that
 * returns its field and an abstract setter left to a concrete subclass. The static inflate and
 * bind factories create or attach a binding for the activity_mission_capture layout, and the
 * simpler overloads delegate to the deprecated ones with the library's default component.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.presentation.customView.AutoFitTextureView;
import com.dorlazo.dora.presentation.questionVideoCapture.CaptureState;
import com.google.android.exoplayer2.ui.PlayerControlView;

public abstract class ActivityMissionCaptureBinding extends ViewDataBinding {
    @NonNull
    public final TextView cameraRoll;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final ImageView close;

    @NonNull
    public final TextView endRecordingButton;

    @NonNull
    public final ImageView info;

    @NonNull
    public final LinearLayout linearLayout4;

    @NonNull
    public final ImageView pause;

    @NonNull
    public final ConstraintLayout pauseContainer;

    @NonNull
    public final FrameLayout pausedFrame;

    /**
     * The layout must declare ExoPlayer's PlayerControlView at this position for the field type to
     * match the view it receives.
     */
    @NonNull
    public final PlayerControlView playerController;

    @NonNull
    public final TextView processingCheckmark;

    @NonNull
    public final TextView processingDescription;

    @NonNull
    public final ConstraintLayout processingFrame;

    @NonNull
    public final ProgressBar processingProgress;

    @NonNull
    public final TextView processingStep1;

    @NonNull
    public final TextView processingStep2;

    @NonNull
    public final TextView processingStep3;

    @NonNull
    public final RecyclerView questionRecycler;

    @NonNull
    public final LinearLayout recordButton;

    @NonNull
    public final TextView recordButtonText;

    @NonNull
    public final TextView recordingPausedLabel;

    @NonNull
    public final TextView resumeRecordingButton;

    @NonNull
    public final Button retry;

    @NonNull
    public final Button save;

    @NonNull
    public final LinearLayout swipeHelp;

    @NonNull
    public final ImageView switchCameras;

    @NonNull
    public final AutoFitTextureView texture;

    @NonNull
    public final TextView timerBanner;

    @NonNull
    public final TextView timerText;

    /**
     * This field is nullable. It holds null until a subclass stores a state, and setState also
     * accepts null.
     */
    @Bindable
    protected CaptureState mState;

    /**
     * This field starts at Java's default of false until a subclass assigns it through
     * setCanSwitch.
     */
    @Bindable
    protected boolean mCanSwitch;

    /**
     * This field starts at zero until setNumQuestions assigns it, so consumers must handle a count
     * of 0.
     */
    @Bindable
    protected int mNumQuestions;

    /**
     * Like mCanSwitch, this field reads false until setFlashSupported assigns it.
     */
    @Bindable
    protected boolean mFlashSupported;

    /**
     * The parameters come in the same order as the fields. Many share the TextView, ImageView or
     * LinearLayout type, so a swapped argument still compiles but points a field at the wrong
     * view.
     */
    protected ActivityMissionCaptureBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            TextView cameraRoll, TextView cancel, ImageView close,
                                            TextView endRecordingButton, ImageView info, LinearLayout linearLayout4,
                                            ImageView pause, ConstraintLayout pauseContainer,
                                            FrameLayout pausedFrame, PlayerControlView playerController,
                                            TextView processingCheckmark, TextView processingDescription,
                                            ConstraintLayout processingFrame, ProgressBar processingProgress,
                                            TextView processingStep1, TextView processingStep2,
                                            TextView processingStep3, RecyclerView questionRecycler,
                                            LinearLayout recordButton, TextView recordButtonText,
                                            TextView recordingPausedLabel, TextView resumeRecordingButton,
                                            Button retry, Button save, LinearLayout swipeHelp,
                                            ImageView switchCameras, AutoFitTextureView texture,
                                            TextView timerBanner, TextView timerText) {
        // Passes the subclass's local field count to the base class, which uses it to size its
        // tracking of observable fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.cameraRoll = cameraRoll;
        this.cancel = cancel;
        this.close = close;
        this.endRecordingButton = endRecordingButton;
        this.info = info;
        this.linearLayout4 = linearLayout4;
        this.pause = pause;
        this.pauseContainer = pauseContainer;
        this.pausedFrame = pausedFrame;
        this.playerController = playerController;
        this.processingCheckmark = processingCheckmark;
        this.processingDescription = processingDescription;
        this.processingFrame = processingFrame;
        this.processingProgress = processingProgress;
        this.processingStep1 = processingStep1;
        this.processingStep2 = processingStep2;
        this.processingStep3 = processingStep3;
        this.questionRecycler = questionRecycler;
        this.recordButton = recordButton;
        this.recordButtonText = recordButtonText;
        this.recordingPausedLabel = recordingPausedLabel;
        this.resumeRecordingButton = resumeRecordingButton;
        this.retry = retry;
        this.save = save;
        this.swipeHelp = swipeHelp;
        this.switchCameras = switchCameras;
        this.texture = texture;
        this.timerBanner = timerBanner;
        this.timerText = timerText;
    }

    /**
     * The abstract setter leaves storing the value and refreshing the views to the subclass. The
     * getter below only reads the field.
     */
    public abstract void setState(@Nullable CaptureState state);

    @Nullable
    public CaptureState getState() {
        return mState;
    }

    public abstract void setCanSwitch(boolean canSwitch);

    /**
     * Returns the field directly. Reading it never triggers a rebind.
     */
    public boolean getCanSwitch() {
        return mCanSwitch;
    }

    public abstract void setNumQuestions(int numQuestions);

    /**
     * Returns 0 before any setNumQuestions call, because an int field starts at zero.
     */
    public int getNumQuestions() {
        return mNumQuestions;
    }

    public abstract void setFlashSupported(boolean flashSupported);

    /**
     * Returns the stored flag without consulting the camera. The value is only as current as the
     * last setFlashSupported call.
     */
    public boolean getFlashSupported() {
        return mFlashSupported;
    }

    /**
     * Supplies the library's default component. With attachToRoot false the parent only provides
     * layout parameters, and the caller adds the returned root itself.
     */
    @NonNull
    public static ActivityMissionCaptureBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, so the root gets no layout parameters from a container and is not
     * attached.
     */
    @NonNull
    public static ActivityMissionCaptureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Passes a null parent and false to inflateInternal together with the capture layout id and
     * the given component.
     */
    @NonNull
    @Deprecated
    public static ActivityMissionCaptureBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityMissionCaptureBinding>inflateInternal(inflater, R.layout.activity_mission_capture, null, false, bindingComponent);
    }
    /**
     * All inflate overloads end here or in the previous overload, both naming the same
     * activity_mission_capture layout id.
     */
    @NonNull
    @Deprecated
    public static ActivityMissionCaptureBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityMissionCaptureBinding>inflateInternal(inflater, R.layout.activity_mission_capture, root, attachToRoot, bindingComponent);
    }
    /**
     * Attaches to a view that was already inflated, using the default component.
     */
    public static ActivityMissionCaptureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMissionCaptureBinding bind(@NonNull View view,
                                                   @Nullable Object bindingComponent) {
        // The cast relies on the view coming from activity_mission_capture, since the layout id
        // passed here selects the binding type returned.
        return (ActivityMissionCaptureBinding)bind(bindingComponent, view, R.layout.activity_mission_capture);
    }
}
