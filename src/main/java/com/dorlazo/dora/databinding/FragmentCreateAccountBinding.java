/*
 * Declares the binding for the create-account layout. It holds eight final view fields, a bindable
 * RegistrationVO and a loading flag, and static factories. Subclasses implement the two setters,
 * while the getters only read the protected fields. The factories that take no component fetch
 * DataBindingUtil's default component and delegate to the versions that take one. Those versions
 * inflate or bind R.layout.fragment_create_account.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;
import com.dorlazo.dora.presentation.registration.RegistrationVO;

public abstract class FragmentCreateAccountBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, in the constructor, and is never reassigned.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText email;

  @NonNull
  public final Button nextButton;

  @NonNull
  public final EditText pass;

  @NonNull
  public final TextView passwordHintText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout ssoButtons;

  /**
   * Subclass setters write these observable properties, and the getters below only read them.
   */
  @Bindable
  protected RegistrationVO mVo;

  @Bindable
  protected boolean mIsLoading;

  /**
   * The views arrive in alphabetical order of field name, and a subclass must pass them in this
   * order. _localFieldCount is the number of observable fields it watches.
   */
  protected FragmentCreateAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, LinearLayout container, EditText email, Button nextButton, EditText pass,
      TextView passwordHintText, ProgressBar progressBar, LinearLayout ssoButtons) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.container = container;
    this.email = email;
    this.nextButton = nextButton;
    this.pass = pass;
    this.passwordHintText = passwordHintText;
    this.progressBar = progressBar;
    this.ssoButtons = ssoButtons;
  }

  public abstract void setVo(@Nullable RegistrationVO vo);

  @Nullable
  public RegistrationVO getVo() {
    // Returns the value last stored by setVo, or null before any call.
    return mVo;
  }

  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    // Returns the value last stored by the subclass setter, or false before any call.
    return mIsLoading;
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCreateAccountBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding typed as this class.
    // The component may be null.
    return ViewDataBinding.<FragmentCreateAccountBinding>inflateInternal(inflater, R.layout.fragment_create_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCreateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCreateAccountBinding>inflateInternal(inflater, R.layout.fragment_create_account, null, false, component);
  }

  @Deprecated
  public static FragmentCreateAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view built from fragment_create_account with the given component.
    return (FragmentCreateAccountBinding)bind(component, view, R.layout.fragment_create_account);
  }
}
