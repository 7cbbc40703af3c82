/*
 * Abstract binding for the poll layout. The generated subclass passes the six views it maps into
 * the protected constructor, which stores them. The static entry points either inflate
 * R.layout.activity_poll or attach to an existing view. The short overloads fill in
 * DataBindingUtil's default component and forward to the deprecated ones, which call
 * ViewDataBinding's inflateInternal or bind with this layout id.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;

/**
 * Base type for the poll screen's layout. It only exposes views with ids and declares no
 * variables.
 */
public abstract class ActivityPollBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout loadingContainer;

  @NonNull
  public final TextView nextQuestion;

  @NonNull
  public final FrameLayout pollContainer;

  @NonNull
  public final TextView previousQuestion;

  @NonNull
  public final TextView questionIndex;

  @NonNull
  public final Toolbar toolbar;

  /**
   * The parameters come in alphabetical order, not in slot order. _localFieldCount is the number
   * of observable fields the binding watches.
   */
  protected ActivityPollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout loadingContainer, TextView nextQuestion, FrameLayout pollContainer,
      TextView previousQuestion, TextView questionIndex, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingContainer = loadingContainer;
    this.nextQuestion = nextQuestion;
    this.pollContainer = pollContainer;
    this.previousQuestion = previousQuestion;
    this.questionIndex = questionIndex;
    this.toolbar = toolbar;
  }

  /**
   * With attachToRoot true the inflated view is added to root; with false, root only supplies
   * layout parameters and may be null.
   */
  @NonNull
  public static ActivityPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityPollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here is what selects the concrete binding, so the cast to this type
    // relies on it.
    return ViewDataBinding.<ActivityPollBinding>inflateInternal(inflater, R.layout.activity_poll, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityPollBinding>inflateInternal(inflater, R.layout.activity_poll, null, false, component);
  }

  @Deprecated
  public static ActivityPollBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated from activity_poll instead of inflating a new one.
    return (ActivityPollBinding)bind(component, view, R.layout.activity_poll);
  }
}
