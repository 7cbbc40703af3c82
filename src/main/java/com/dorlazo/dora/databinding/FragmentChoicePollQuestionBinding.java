/*
 * Holds typed references to the views of the fragment_choice_poll_question layout: a prompt, a
 * media frame with image and video views, a fullscreen control, a radio group and a next button.
 * It also holds the question variable, typed as PollViewObject. The static factories inflate the
 * layout through ViewDataBinding.inflateInternal or wrap an already inflated view through
 * ViewDataBinding.bind, falling back to DataBindingUtil.getDefaultComponent() when no component is
 * passed. The question value reaches the views only through the abstract setQuestion, which a
 * subclass implements to store it and rebind.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dorlazo.dora.R;
import com.dorlazo.dora.presentation.customView.FullscreenableVideoPlayerView;
import com.dorlazo.dora.presentation.customView.TextViewShadowDips;
import com.dorlazo.dora.presentation.poll.PollViewObject;

public abstract class FragmentChoicePollQuestionBinding extends ViewDataBinding {
  @NonNull
  public final TextViewShadowDips fullscreenButton;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final ImageView questionImage;

  @NonNull
  public final FrameLayout questionMedia;

  @NonNull
  public final FullscreenableVideoPlayerView questionVideo;

  @NonNull
  public final RadioGroup radioContainer;

  /**
   * Backing field for the question variable. It starts null and is returned directly by
   * getQuestion, so it is only as current as the last setQuestion call.
   */
  protected PollViewObject mQuestion;

  /**
   * The subclass passes each located view in this exact order, and they are stored unchanged in
   * the final fields. _localFieldCount goes to the base class, which tracks observed fields.
   */
  protected FragmentChoicePollQuestionBinding(@NonNull Object _bindingComponent,
      @NonNull View _root, int _localFieldCount,
      @NonNull TextViewShadowDips fullscreenButton, @NonNull Button nextButton,
      @NonNull TextView prompt, @NonNull ImageView questionImage,
      @NonNull FrameLayout questionMedia,
      @NonNull FullscreenableVideoPlayerView questionVideo,
      @NonNull RadioGroup radioContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fullscreenButton = fullscreenButton;
    this.nextButton = nextButton;
    this.prompt = prompt;
    this.questionImage = questionImage;
    this.questionMedia = questionMedia;
    this.questionVideo = questionVideo;
    this.radioContainer = radioContainer;
  }

  @NonNull
  public static FragmentChoicePollQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes through the deprecated two-argument overload, which inflates with a null root and
    // attachToRoot false, so the caller attaches the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentChoicePollQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a null root nothing is attached, regardless of attachToRoot, and layout params are not
    // resolved against a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentChoicePollQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; it is handed to the library together with the layout id, and the
    // library chooses the concrete binding class from that id.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_choice_poll_question, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentChoicePollQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_choice_poll_question, null, false, component);
  }

  public static FragmentChoicePollQuestionBinding bind(@NonNull View view) {
    // The view should come from fragment_choice_poll_question, since the deprecated overload
    // passes that layout id and casts the result to this type.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentChoicePollQuestionBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentChoicePollQuestionBinding)bind(component, view, R.layout.fragment_choice_poll_question);
  }

  /**
   * Subclasses decide how a PollViewObject, or null, is stored and which views it updates on the
   * next rebind.
   */
  public abstract void setQuestion(@Nullable PollViewObject question);

  @Nullable
  public PollViewObject getQuestion() {
    // Reads the field without copying it or triggering a rebind, so the caller gets the same
    // object that setQuestion stored.
    return mQuestion;
  }
}
