/*
 * Declares the binding for the complete-account layout. It holds fourteen final view fields, two
 * bindable variables (a RegistrationVO and a loading flag), and static factories. Subclasses
 * implement the two setters, while the getters only read the protected fields. The factories that
 * take no component fetch DataBindingUtil's default component and delegate to the versions that
 * take one. Those versions inflate or bind R.layout.fragment_complete_account through
 * ViewDataBinding.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;
import com.dorlazo.dora.presentation.registration.RegistrationVO;

public abstract class FragmentCompleteAccountBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, in the constructor, from the view the subclass passes in,
   * and is never reassigned.
   */
  @NonNull
  public final TextView birthdate;

  @NonNull
  public final EditText city;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final EditText country;

  @NonNull
  public final Button createButton;

  @NonNull
  public final EditText facebook;

  @NonNull
  public final EditText firstName;

  @NonNull
  public final Spinner gender;

  @NonNull
  public final EditText instagram;

  @NonNull
  public final EditText lastName;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText snapchat;

  @NonNull
  public final EditText state;

  @NonNull
  public final EditText twitter;

  /**
   * These properties are observable by name. Subclass setters write them, and the getters below
   * only read them.
   */
  @Bindable
  protected RegistrationVO mVo;

  @Bindable
  protected boolean mIsLoading;

  /**
   * _localFieldCount is the number of observable fields the subclass watches. The views arrive in
   * alphabetical order of field name, and a subclass must pass them in exactly this order.
   */
  protected FragmentCompleteAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView birthdate, EditText city, LinearLayout container, EditText country, Button createButton,
      EditText facebook, EditText firstName, Spinner gender, EditText instagram, EditText lastName,
      ProgressBar progressBar, EditText snapchat, EditText state, EditText twitter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.birthdate = birthdate;
    this.city = city;
    this.container = container;
    this.country = country;
    this.createButton = createButton;
    this.facebook = facebook;
    this.firstName = firstName;
    this.gender = gender;
    this.instagram = instagram;
    this.lastName = lastName;
    this.progressBar = progressBar;
    this.snapchat = snapchat;
    this.state = state;
    this.twitter = twitter;
  }

  /**
   * Each implementation decides whether and how setting the VO refreshes the bound views.
   */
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
  public static FragmentCompleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCompleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCompleteAccountBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_complete_account layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentCompleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding typed as this class.
    // The component may be null.
    return ViewDataBinding.<FragmentCompleteAccountBinding>inflateInternal(inflater, R.layout.fragment_complete_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentCompleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCompleteAccountBinding>inflateInternal(inflater, R.layout.fragment_complete_account, null, false, component);
  }

  @Deprecated
  public static FragmentCompleteAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view built from fragment_complete_account with the given component.
    return (FragmentCompleteAccountBinding)bind(component, view, R.layout.fragment_complete_account);
  }
}
