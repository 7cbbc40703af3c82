/*
 * Gives typed access to the profile-photo layout's six views and its isLoading value. It creates
 * the binding either by inflating that layout or by binding a view already inflated from it. Every
 * static factory ends in ViewDataBinding.inflateInternal or the base bind with
 * R.layout.activity_profile_photo. The variants without a component pass
 * DataBindingUtil.getDefaultComponent(). A subclass fills the final view fields through the
 * constructor and implements setIsLoading, while getIsLoading reads the protected field that
 * subclass writes.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base type for the profile-photo layout: its views by id and the isLoading variable.
 */
public abstract class ActivityProfilePhotoBinding extends ViewDataBinding {
  /**
   * Each view field is final and set once in the constructor from the value the subclass passes
   * in.
   */
  @NonNull
  public final ImageView close;

  @NonNull
  public final Button continueButton;

  @NonNull
  public final Button pickPhoto;

  @NonNull
  public final CircleImageView profileImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button takePhoto;

  /**
   * Stays false until setIsLoading is called.
   */
  @Bindable
  protected boolean mIsLoading;

  /**
   * Parameter order must match the subclass call that casts each bindings slot.
   */
  protected ActivityProfilePhotoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, Button continueButton, Button pickPhoto, CircleImageView profileImage,
      ProgressBar progressBar, Button takePhoto) {
    // _localFieldCount tells the base class how many observable fields the subclass watches; the
    // subclass shown passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.continueButton = continueButton;
    this.pickPhoto = pickPhoto;
    this.profileImage = profileImage;
    this.progressBar = progressBar;
    this.takePhoto = takePhoto;
  }

  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  /**
   * With attachToRoot true the new tree is added to root; root also supplies the layout parameters
   * for the inflated root view.
   */
  @NonNull
  public static ActivityProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityProfilePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds to a view already inflated from this layout instead of inflating a new tree.
   */
  @NonNull
  public static ActivityProfilePhotoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the binding class for the layout id, so the object returned is the
    // concrete subclass.
    return ViewDataBinding.<ActivityProfilePhotoBinding>inflateInternal(inflater, R.layout.activity_profile_photo, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityProfilePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityProfilePhotoBinding>inflateInternal(inflater, R.layout.activity_profile_photo, null, false, component);
  }

  @Deprecated
  public static ActivityProfilePhotoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns ViewDataBinding.
    return (ActivityProfilePhotoBinding)bind(component, view, R.layout.activity_profile_photo);
  }
}
