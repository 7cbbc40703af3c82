/*
 * Gives typed access to the toolbar and web view of the activity_single_sign_on layout, plus
 * static factories that inflate the layout or wrap an already inflated view. Inflate calls end in
 * ViewDataBinding.inflateInternal with the layout id, and bind calls end in ViewDataBinding.bind.
 * DataBindingUtil.getDefaultComponent() is filled in wherever no component is given.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dorlazo.dora.R;

public abstract class ActivitySingleSignOnBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webView;

  /**
   * The concrete subclass passes in the views it found, stored here unchanged, and
   * _localFieldCount goes to the base class.
   */
  protected ActivitySingleSignOnBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull Toolbar toolbar, @NonNull WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.webView = webView;
  }

  @NonNull
  public static ActivitySingleSignOnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root must be attached by the
    // caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivitySingleSignOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A null root means nothing is attached, and the top view's layout params are not resolved
    // against a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivitySingleSignOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_single_sign_on, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySingleSignOnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_single_sign_on, null, false, component);
  }

  public static ActivitySingleSignOnBinding bind(@NonNull View view) {
    // The view must come from the activity_single_sign_on layout, because the layout id passed
    // below picks the binding class that the cast expects.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySingleSignOnBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySingleSignOnBinding)bind(component, view, R.layout.activity_single_sign_on);
  }
}
