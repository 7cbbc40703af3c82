/*
 * Declares the binding for the invite-check layout. It holds five final views and no bindable
 * variables, so it only gives typed access to the views. The factories that take no component
 * fetch DataBindingUtil's default component and delegate to the versions that take one. Those
 * versions inflate or bind R.layout.fragment_invite_check.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;

public abstract class FragmentInviteCheckBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, in the constructor, and is never reassigned.
   */
  @NonNull
  public final TextView onboardingCopy;

  @NonNull
  public final ImageView onboardingImage;

  @NonNull
  public final TextView onboardingTitle;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Button submit;

  /**
   * The views arrive in alphabetical order of field name, and a subclass must pass them in this
   * order. _localFieldCount is the number of observable fields it watches.
   */
  protected FragmentInviteCheckBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView onboardingCopy, ImageView onboardingImage, TextView onboardingTitle,
      ProgressBar progressBar, Button submit) {
    super(_bindingComponent, _root, _localFieldCount);
    this.onboardingCopy = onboardingCopy;
    this.onboardingImage = onboardingImage;
    this.onboardingTitle = onboardingTitle;
    this.progressBar = progressBar;
    this.submit = submit;
  }

  @NonNull
  public static FragmentInviteCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInviteCheckBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentInviteCheckBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_invite_check layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentInviteCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding typed as this class.
    // The component may be null.
    return ViewDataBinding.<FragmentInviteCheckBinding>inflateInternal(inflater, R.layout.fragment_invite_check, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentInviteCheckBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentInviteCheckBinding>inflateInternal(inflater, R.layout.fragment_invite_check, null, false, component);
  }

  @Deprecated
  public static FragmentInviteCheckBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an existing view built from fragment_invite_check with the given component.
    return (FragmentInviteCheckBinding)bind(component, view, R.layout.fragment_invite_check);
  }
}
