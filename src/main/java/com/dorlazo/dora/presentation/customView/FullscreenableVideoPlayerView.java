/*
 * Adds a fullscreen toggle to VideoPlayerView by moving its exoPlayer view between this view and a
 * full-screen dialog. A button inside the player view switches between openFullscreenVideo and
 * closeFullscreenVideo, and isFullscreen records which one is active. The dialog's back handling
 * reaches closeFullscreenVideo through the FullscreenVideoListener interface. The dialog is
 * created lazily on first use and then reused. The fullscreen flag is saved with the view state,
 * so a restored view opens fullscreen again.
 */
package com.dorlazo.dora.presentation.customView;

import android.app.Dialog;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.dorlazo.dora.R;

import kotlin.reflect.KProperty;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;

import java.lang.ref.WeakReference;

public final class FullscreenableVideoPlayerView extends VideoPlayerView implements FullscreenVideoListener {
    /**
     * Property metadata built in the static block; index 0 describes fullscreenDialog. The getter
     * reads it, but only the Lazy supplies the value.
     */
    static final KProperty[] delegatedProperties;
    private boolean isFullscreen;
    /**
     * Set in the constructor; the dialog is built on the first getFullscreenDialog call, and every
     * later call returns that same dialog.
     */
    private final Lazy fullscreenDialog$delegate;

    private final FullscreenableVideoPlayerView.FullscreenVideoDialog getFullscreenDialog() {
        Lazy delegate = this.fullscreenDialog$delegate;
        KProperty property = delegatedProperties[0];
        return ((FullscreenableVideoPlayerView.FullscreenVideoDialog)delegate.getValue());
    }

    private final void setupFullscreen() {
        // The button is looked up inside the player view, so it moves into the dialog with it;
        // without a button there is no toggle.
        ImageView fullscreenButton = (ImageView)this.getExoPlayerView().findViewById(R.id.fullscreen);
        if (fullscreenButton != null) {
            fullscreenButton.setOnClickListener(new OnClickListener() {
                public final void onClick(View it) {
                    // isFullscreen is read when the button is clicked, not when the listener is
                    // set up.
                    if (isFullscreen) {
                        closeFullscreenVideo();
                    } else {
                        openFullscreenVideo();
                    }
                }
            });
        }

    }

    /**
     * The player view must have a ViewGroup parent, otherwise this throws IllegalStateException.
     * It is removed first because a view can have only one parent, and addContentView would fail
     * while it is still attached.
     */
    private final void openFullscreenVideo() {
        ViewParent parent = this.getExoPlayerView().getParent();
        if (!(parent instanceof ViewGroup)) {
            parent = null;
        }

        ViewGroup group = (ViewGroup)parent;
        if (group != null) {
            group.removeView(this.getExoPlayerView());
            // Full width, content height, centred in the dialog.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            ImageView fullscreenButton = (ImageView)this.getExoPlayerView().findViewById(R.id.fullscreen);
            if (fullscreenButton != null) {
                fullscreenButton.setImageResource(R.drawable.exo_controls_fullscreen_exit);
            }

            this.getFullscreenDialog().addContentView(this.getExoPlayerView(), params);
            this.getFullscreenDialog().show();
            // The flag is set only after the dialog is shown, so a failure above leaves it false.
            this.isFullscreen = true;
        } else {
            throw new IllegalStateException("Required value was null.".toString());
        }
    }

    /**
     * Removes the player view from the dialog content and appends it after this view's existing
     * children with default params. It then dismisses the dialog and restores the enter icon. The
     * player view must have a ViewGroup parent, otherwise this throws.
     */
    public void closeFullscreenVideo() {
        final FrameLayout exoPlayerView = this.getExoPlayerView();
        ViewParent parent = exoPlayerView.getParent();
        if (!(parent instanceof ViewGroup)) {
            parent = null;
        }

        ViewGroup group = (ViewGroup)parent;
        if (group != null) {
            group.removeView((View)exoPlayerView);
            this.addView((View)exoPlayerView);
            this.getFullscreenDialog().dismiss();
            ImageView fullscreenButton = (ImageView)exoPlayerView.findViewById(R.id.fullscreen);
            if (fullscreenButton != null) {
                fullscreenButton.setImageResource(R.drawable.exo_controls_fullscreen_enter);
            }

            this.isFullscreen = false;
        } else {
            throw new IllegalStateException("Required value was null.".toString());
        }
    }

    /**
     * Dismisses the dialog so it does not outlive this view's window; isFullscreen stays true.
     */
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.isFullscreen) {
            this.getFullscreenDialog().dismiss();
        }
    }

    /**
     * State of any other type is passed straight to the super class. Otherwise the super state is
     * restored first, and fullscreen is reopened when the saved flag is set.
     */
    protected void onRestoreInstanceState(Parcelable state) {
        if (!(state instanceof FullscreenableVideoPlayerView.SavedState)) {
            super.onRestoreInstanceState(state);
        } else {
            FullscreenableVideoPlayerView.SavedState savedState = (FullscreenableVideoPlayerView.SavedState)state;
            super.onRestoreInstanceState(savedState.getSuperState());
            this.isFullscreen = savedState.isFullscreen();
            if (this.isFullscreen) {
                this.openFullscreenVideo();
            }

        }
    }

    /**
     * Wraps the super state together with the fullscreen flag; if the super state is null, a
     * NullPointerException is thrown.
     */
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        if (superState != null) {
            FullscreenableVideoPlayerView.SavedState savedState = new FullscreenableVideoPlayerView.SavedState(superState);
            savedState.setFullscreen(this.isFullscreen);
            return savedState;
        } else {
            Intrinsics.throwNpe();
            throw null;
        }
    }

    static {
        PropertyReference1Impl property = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(FullscreenableVideoPlayerView.class), "fullscreenDialog", "getFullscreenDialog()Lcom/dorlazo/dora/presentation/customView/FullscreenableVideoPlayerView$FullscreenVideoDialog;");
        Reflection.property1(property);
        delegatedProperties = new KProperty[]{property};
    }

    public FullscreenableVideoPlayerView(Context context) {
        // Mask 14 sets bits 2, 4 and 8, so attrs becomes null and both style values become 0.
        this(context, null, 0, 0, 14, null);
    }

    public FullscreenableVideoPlayerView(Context context, AttributeSet attrs) {
        // Mask 12 resets both style values to 0 and keeps attrs.
        this(context, attrs, 0, 0, 12, null);
    }

    public FullscreenableVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Mask 8 only resets defStyleRes to 0.
        this(context, attrs, defStyleAttr, 0, 8, null);
    }

    public FullscreenableVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        Intrinsics.checkParameterIsNotNull(context, "context");
        // The dialog gets this view as its listener, so back in the dialog leads to
        // closeFullscreenVideo here.
        this.fullscreenDialog$delegate = kotlin.LazyKt.lazy((Function0)(new Function0() {
            public final FullscreenableVideoPlayerView.FullscreenVideoDialog invoke() {
                return new FullscreenableVideoPlayerView.FullscreenVideoDialog(context, FullscreenableVideoPlayerView.this);
            }

        }));
        // Runs after the super constructor, because setupFullscreen needs getExoPlayerView to
        // return the player view.
        this.setupFullscreen();
    }

    // Bits set in mask replace the matching arguments with their defaults.
    public FullscreenableVideoPlayerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs, (mask & 4) != 0 ? 0 : defStyleAttr, (mask & 8) != 0 ? 0 : defStyleRes);
    }

    /**
     * A dialog with a black, title-less fullscreen theme. It keeps its listener through a weak
     * reference, so the dialog does not keep the player view alive.
     */
    public static final class FullscreenVideoDialog extends Dialog {
        private final WeakReference<FullscreenVideoListener> listener;

        public final WeakReference<FullscreenVideoListener> getListener() {
            return this.listener;
        }

        /**
         * Moves the player back first, which also dismisses the dialog, and then runs the normal
         * back handling.
         */
        public void onBackPressed() {
            FullscreenVideoListener listener = (FullscreenVideoListener)this.listener.get();
            if (listener != null) {
                listener.closeFullscreenVideo();
            }

            super.onBackPressed();
        }

        public FullscreenVideoDialog(Context context, FullscreenVideoListener listener) {
            super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
            Intrinsics.checkParameterIsNotNull(context, "context");
            Intrinsics.checkParameterIsNotNull(listener, "listener");
            this.listener = new WeakReference(listener);
        }
    }

    public static final class SavedState extends BaseSavedState {
        /**
         * Rebuilds SavedState from a parcel, as Parcelable requires.
         */
        public static final Creator<FullscreenableVideoPlayerView.SavedState> CREATOR = (Creator)(new Creator() {
            public FullscreenableVideoPlayerView.SavedState createFromParcel(Parcel source) {
                Intrinsics.checkParameterIsNotNull(source, "source");
                return new FullscreenableVideoPlayerView.SavedState(source);
            }

            public FullscreenableVideoPlayerView.SavedState[] newArray(int size) {
                return new FullscreenableVideoPlayerView.SavedState[size];
            }
        });
        private boolean isFullscreen;

        public final boolean isFullscreen() {
            return this.isFullscreen;
        }

        public final void setFullscreen(boolean isFullscreen) {
            this.isFullscreen = isFullscreen;
        }

        public void writeToParcel(Parcel out, int flags) {
            Intrinsics.checkParameterIsNotNull(out, "out");
            super.writeToParcel(out, flags);
            // The super class fields are written first and the flag last as 1 or 0; the parcel
            // constructor reads in the same order.
            out.writeInt(this.isFullscreen ? 1 : 0);
        }

        public SavedState(Parcel source) {
            super(source);
            Intrinsics.checkParameterIsNotNull(source, "source");
            // Only 1 means fullscreen; any other int reads as false.
            this.isFullscreen = source.readInt() == 1;
        }

        public SavedState(Parcelable superState) {
            super(superState);
            Intrinsics.checkParameterIsNotNull(superState, "superState");
        }
    }
}
