/*
 * Holds typed references to the eight views of the activity_watch layout, among them a continue
 * button, prompt texts and a FullscreenableVideoPlayerView inside a frame. It also holds one
 * layout variable, watched. The static factories inflate the layout through
 * ViewDataBinding.inflateInternal or wrap an existing view through ViewDataBinding.bind, using
 * DataBindingUtil.getDefaultComponent() where no component is given. Callers set the variable
 * through setWatched; the subclass then rebinds views from mWatched.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dorlazo.dora.R;
import com.dorlazo.dora.presentation.customView.FullscreenableVideoPlayerView;

public abstract class ActivityWatchBinding extends ViewDataBinding {
  @NonNull
  public final Button continueButton;

  @NonNull
  public final ImageView imagePrompt;

  @NonNull
  public final TextView instructions;

  @NonNull
  public final TextView prompts;

  @NonNull
  public final TextView textView23;

  @NonNull
  public final TextView textView24;

  @NonNull
  public final FullscreenableVideoPlayerView videoPlayer;

  @NonNull
  public final FrameLayout watchFrame;

  /**
   * The last value given to setWatched. It stays null until set, and null is a legal value that
   * the implementation treats as false.
   */
  protected Boolean mWatched;

  /**
   * The views are stored unchanged, and the argument order must match the slot order the subclass
   * casts from its bindings array.
   */
  protected ActivityWatchBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Button continueButton, @NonNull ImageView imagePrompt,
      @NonNull TextView instructions, @NonNull TextView prompts, @NonNull TextView textView23,
      @NonNull TextView textView24, @NonNull FullscreenableVideoPlayerView videoPlayer,
      @NonNull FrameLayout watchFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.imagePrompt = imagePrompt;
    this.instructions = instructions;
    this.prompts = prompts;
    this.textView23 = textView23;
    this.textView24 = textView24;
    this.videoPlayer = videoPlayer;
    this.watchFrame = watchFrame;
  }

  @NonNull
  public static ActivityWatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches the returned root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root means nothing is attached and layout params are not resolved against a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_watch, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityWatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_watch, null, false, component);
  }

  public static ActivityWatchBinding bind(@NonNull View view) {
    // The view must have been inflated from activity_watch for the library to build a binding of
    // this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityWatchBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityWatchBinding)bind(component, view, R.layout.activity_watch);
  }

  /**
   * In ActivityWatchBindingImpl this stores the value, marks it dirty, notifies listeners and
   * requests a rebind that updates the continue button's enabled state.
   */
  public abstract void setWatched(@Nullable Boolean watched);

  @Nullable
  public Boolean getWatched() {
    // Returns the stored field directly; it is not recomputed, and it is null until setWatched is
    // called.
    return mWatched;
  }
}
