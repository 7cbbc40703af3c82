/*
 * Abstract binding for the profile layout. The generated subclass maps the inflated views and
 * passes them to the protected constructor, which keeps them as public fields. The subclass
 * implements the three setters, which write the protected @Bindable fields, and the getters read
 * those fields back. Static inflate and bind methods inflate R.layout.activity_profile or attach
 * to an existing view. The short overloads supply DataBindingUtil's default component and defer to
 * the deprecated overloads that take an explicit component.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;
import com.dorlazo.dora.domain.entity.User;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base type for the profile layout: the views with ids as final fields, plus the user, version and
 * isLoading variables whose setters the subclass supplies.
 */
public abstract class ActivityProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView advanced;

  @NonNull
  public final TextView birthdate;

  @NonNull
  public final EditText city;

  @NonNull
  public final EditText country;

  @NonNull
  public final TextView delete;

  @NonNull
  public final EditText facebook;

  @NonNull
  public final EditText firstName;

  /**
   * No variable feeds the Spinner; the binding only exposes it.
   */
  @NonNull
  public final Spinner gender;

  @NonNull
  public final EditText instagram;

  @NonNull
  public final EditText lastName;

  /**
   * The layout must use CircleImageView at profile_image, or the subclass's cast of slot 12 fails.
   */
  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final TextView signoutButton;

  @NonNull
  public final EditText snapchat;

  @NonNull
  public final EditText state;

  @NonNull
  public final TextView termsAndPrivacy;

  @NonNull
  public final EditText twitter;

  /**
   * The user whose fields fill the form; null until the first setUser.
   */
  @Bindable
  protected User mUser;

  /**
   * ActivityProfileBindingImpl pushes this value into its untitled text view at slot 11.
   */
  @Bindable
  protected String mVersion;

  /**
   * A primitive, so it reads false until setIsLoading is called.
   */
  @Bindable
  protected boolean mIsLoading;

  /**
   * The subclass passes the views in exactly this (alphabetical) order, taken from its bindings
   * array by slot.
   */
  protected ActivityProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView advanced, TextView birthdate, EditText city, EditText country, TextView delete,
      EditText facebook, EditText firstName, Spinner gender, EditText instagram, EditText lastName,
      CircleImageView profileImage, ProgressBar progressBar, Button saveButton,
      TextView signoutButton, EditText snapchat, EditText state, TextView termsAndPrivacy,
      EditText twitter) {
    // ActivityProfileBindingImpl passes 0 here, so no observable fields are watched.
    super(_bindingComponent, _root, _localFieldCount);
    this.advanced = advanced;
    this.birthdate = birthdate;
    this.city = city;
    this.country = country;
    this.delete = delete;
    this.facebook = facebook;
    this.firstName = firstName;
    this.gender = gender;
    this.instagram = instagram;
    this.lastName = lastName;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.saveButton = saveButton;
    this.signoutButton = signoutButton;
    this.snapchat = snapchat;
    this.state = state;
    this.termsAndPrivacy = termsAndPrivacy;
    this.twitter = twitter;
  }

  /**
   * The implementation stores the value, sets dirty bit 0x1 and requests a rebind, so the form
   * fields update on the next pass.
   */
  public abstract void setUser(@Nullable User user);

  @Nullable
  public User getUser() {
    return mUser;
  }

  /**
   * The implementation marks bit 0x2, which rebinds only the version line unless a full
   * invalidation is also pending.
   */
  public abstract void setVersion(@Nullable String version);

  @Nullable
  public String getVersion() {
    return mVersion;
  }

  /**
   * The implementation only stores the value; it sets no dirty bit and schedules no rebind.
   */
  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated root is returned without being added to root.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form with no parent and no attaching.
    return ViewDataBinding.<ActivityProfileBinding>inflateInternal(inflater, R.layout.activity_profile, null, false, component);
  }

  @Deprecated
  public static ActivityProfileBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view that was already inflated from activity_profile, using the given component.
    return (ActivityProfileBinding)bind(component, view, R.layout.activity_profile);
  }
}
