/*
 * Holds typed references to the five views of the activity_reset_password_email layout, and
 * provides static factories that either inflate that layout or attach to a view already inflated
 * from it. Every inflate overload ends in ViewDataBinding.inflateInternal with the layout id.
 * Every bind overload ends in ViewDataBinding.bind. So callers get their instance from the data
 * binding library rather than from the constructor. Overloads that take no component fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dorlazo.dora.R;

public abstract class ActivityResetPasswordEmailBinding extends ViewDataBinding {
  @NonNull
  public final TextView clickHint;

  @NonNull
  public final ImageView close;

  @NonNull
  public final Button openEmail;

  @NonNull
  public final TextView spannedEmail;

  @NonNull
  public final TextView title;

  /**
   * A concrete subclass calls this after it has located each view in the inflated tree. The views
   * are kept in the public final fields, and _localFieldCount goes to the base class, which tracks
   * observed fields.
   */
  protected ActivityResetPasswordEmailBinding(@NonNull Object _bindingComponent, @NonNull View _root,
      int _localFieldCount, @NonNull TextView clickHint, @NonNull ImageView close,
      @NonNull Button openEmail, @NonNull TextView spannedEmail, @NonNull TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickHint = clickHint;
    this.close = close;
    this.openEmail = openEmail;
    this.spannedEmail = spannedEmail;
    this.title = title;
  }

  @NonNull
  public static ActivityResetPasswordEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the deprecated two-argument overload, which inflates with a null parent and
    // attachToRoot false, so the caller must place the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityResetPasswordEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; then nothing is attached, and the top view's layout params are not
    // resolved against a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_reset_password_email, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityResetPasswordEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.activity_reset_password_email, null, false, component);
  }

  public static ActivityResetPasswordEmailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityResetPasswordEmailBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells the library which binding class to build for the view, and the cast
    // depends on that class being this type.
    return (ActivityResetPasswordEmailBinding)bind(component, view, R.layout.activity_reset_password_email);
  }
}
