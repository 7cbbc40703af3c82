/*
 * Holds typed references to the six views of the fragment_smsregister layout and offers static
 * factories to create the binding. The inflate overloads that take no component use
 * DataBindingUtil's default component. They all end in inflateInternal, or in ViewDataBinding.bind
 * for an already inflated view, with the same layout id. No binding variables are exposed, so
 * there are no setters.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;

public abstract class FragmentSmsregisterBinding extends ViewDataBinding {
  @NonNull
  public final EditText email;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button register;

  @NonNull
  public final EditText smsPhone;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView17;

  /**
   * The subclass passes the views in exactly this parameter order. Each field is assigned once
   * here and never changes.
   */
  protected FragmentSmsregisterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText email, ProgressBar progressBar, Button register, EditText smsPhone,
      TextView textView16, TextView textView17) {
    super(_bindingComponent, _root, _localFieldCount);
    this.email = email;
    this.progressBar = progressBar;
    this.register = register;
    this.smsPhone = smsPhone;
    this.textView16 = textView16;
    this.textView17 = textView17;
  }

  @NonNull
  public static FragmentSmsregisterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentSmsregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component. root is used for layout parameters, and the view is
    // added to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSmsregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_smsregister and returns the binding that the data binding library built
    // for it.
    return ViewDataBinding.<FragmentSmsregisterBinding>inflateInternal(inflater, R.layout.fragment_smsregister, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentSmsregisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null parent and attachToRoot false.
    return ViewDataBinding.<FragmentSmsregisterBinding>inflateInternal(inflater, R.layout.fragment_smsregister, null, false, component);
  }

  public static FragmentSmsregisterBinding bind(@NonNull View view) {
    // Wraps an already inflated view instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSmsregisterBinding bind(@NonNull View view, @Nullable Object component) {
    // Passes the layout id so the binding class chosen matches fragment_smsregister before the
    // cast.
    return (FragmentSmsregisterBinding)bind(component, view, R.layout.fragment_smsregister);
  }
}
