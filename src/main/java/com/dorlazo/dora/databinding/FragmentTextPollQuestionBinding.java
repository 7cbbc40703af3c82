/*
 * Holds typed references to the views of the fragment_text_poll_question layout, together with the
 * PollViewObject variable question stored in mQuestion. The layout pairs a prompt with a media
 * frame that contains a video player, an image and a fullscreen control. It also has a response
 * editor, a done button, a character counter and two guidelines. The static inflate and bind
 * factories all pass fragment_text_poll_question to inflateInternal or ViewDataBinding.bind. The
 * inflate overloads without a component use the default one. setQuestion is abstract, and
 * getQuestion returns whatever the subclass last stored, or null before then.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;
import com.dorlazo.dora.presentation.customView.EditTextBackEvent;
import com.dorlazo.dora.presentation.customView.FullscreenableVideoPlayerView;
import com.dorlazo.dora.presentation.customView.TextViewShadowDips;
import com.dorlazo.dora.presentation.poll.PollViewObject;

public abstract class FragmentTextPollQuestionBinding extends ViewDataBinding {
  /**
   * Exposed for the caller to update. Nothing in the binding writes to it.
   */
  @NonNull
  public final TextView characterCount;

  @NonNull
  public final Button done;

  @NonNull
  public final TextViewShadowDips fullscreenButton;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView prompt;

  @NonNull
  public final ImageView questionImage;

  /**
   * Container that holds both questionVideo and questionImage.
   */
  @NonNull
  public final FrameLayout questionMedia;

  @NonNull
  public final FullscreenableVideoPlayerView questionVideo;

  /**
   * EditTextBackEvent is the project's own edit text type, so casts in the subclass must match it
   * exactly.
   */
  @NonNull
  public final EditTextBackEvent response;

  /**
   * Written by the subclass's setQuestion. It is null until a question has been set.
   */
  protected PollViewObject mQuestion;

  /**
   * The parameter order must match the array indices the subclass casts. If it does not, the casts
   * fail or fields get the wrong view.
   */
  protected FragmentTextPollQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView characterCount, Button done,
      TextViewShadowDips fullscreenButton, Guideline guideline, Guideline guideline2,
      TextView prompt, ImageView questionImage, FrameLayout questionMedia,
      FullscreenableVideoPlayerView questionVideo, EditTextBackEvent response) {
    super(_bindingComponent, _root, _localFieldCount);
    this.characterCount = characterCount;
    this.done = done;
    this.fullscreenButton = fullscreenButton;
    this.guideline = guideline;
    this.guideline2 = guideline2;
    this.prompt = prompt;
    this.questionImage = questionImage;
    this.questionMedia = questionMedia;
    this.questionVideo = questionVideo;
    this.response = response;
  }

  @NonNull
  public static FragmentTextPollQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentTextPollQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentTextPollQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_text_poll_question and returns the binding built for it.
    return ViewDataBinding.<FragmentTextPollQuestionBinding>inflateInternal(inflater, R.layout.fragment_text_poll_question, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentTextPollQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentTextPollQuestionBinding>inflateInternal(inflater, R.layout.fragment_text_poll_question, null, false, component);
  }

  public static FragmentTextPollQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentTextPollQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from fragment_text_poll_question.
    return (FragmentTextPollQuestionBinding)bind(component, view, R.layout.fragment_text_poll_question);
  }

  /**
   * Implementations must keep mQuestion in step so that getQuestion reports the value.
   */
  public abstract void setQuestion(@Nullable PollViewObject question);

  @Nullable
  public PollViewObject getQuestion() {
    return mQuestion;
  }
}
