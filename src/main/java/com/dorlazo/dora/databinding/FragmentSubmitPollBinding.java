/*
 * Holds the submit button and two text views of the fragment_submit_poll layout, plus the nullable
 * Boolean variable canSubmit kept in mCanSubmit. The static inflate and bind factories work as in
 * the other bindings, keyed to fragment_submit_poll. setCanSubmit is abstract and is implemented
 * by the subclass, which also schedules a rebind. getCanSubmit returns the last value set, or null
 * before the first call.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;

public abstract class FragmentSubmitPollBinding extends ViewDataBinding {
  @NonNull
  public final Button submit;

  @NonNull
  public final TextView textView29;

  @NonNull
  public final TextView textView8;

  /**
   * Written only through setCanSubmit. Null means no value has been set yet.
   */
  protected Boolean mCanSubmit;

  /**
   * The subclass passes the submit button first, then the two text views.
   */
  protected FragmentSubmitPollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button submit, TextView textView29, TextView textView8) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submit = submit;
    this.textView29 = textView29;
    this.textView8 = textView8;
  }

  @NonNull
  public static FragmentSubmitPollBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSubmitPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSubmitPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_submit_poll and returns its binding, attaching it to root only when
    // attachToRoot is true.
    return ViewDataBinding.<FragmentSubmitPollBinding>inflateInternal(inflater, R.layout.fragment_submit_poll, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSubmitPollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSubmitPollBinding>inflateInternal(inflater, R.layout.fragment_submit_poll, null, false, component);
  }

  public static FragmentSubmitPollBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubmitPollBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view, which must have been inflated from fragment_submit_poll.
    return (FragmentSubmitPollBinding)bind(component, view, R.layout.fragment_submit_poll);
  }

  /**
   * Implementations must store the value in mCanSubmit so that getCanSubmit reflects it.
   */
  public abstract void setCanSubmit(@Nullable Boolean canSubmit);

  @Nullable
  public Boolean getCanSubmit() {
    return mCanSubmit;
  }
}
