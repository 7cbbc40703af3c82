/*
 * Gives typed access to the five views of the fragment_onboarding layout: a title and copy text,
 * an image, a next button and a progress bar. The layout declares no bindable variables. An
 * inflate overload inflates R.layout.fragment_onboarding and builds the binding, while bind wraps
 * a view tree already inflated from that layout. Overloads without a component argument forward
 * DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;

public abstract class FragmentOnboardingBinding extends ViewDataBinding {
  @NonNull
  public final Button nextButton;

  @NonNull
  public final TextView onboardingCopy;

  @NonNull
  public final ImageView onboardingImage;

  @NonNull
  public final TextView onboardingTitle;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Each view argument is stored once in a public final field. The root ConstraintLayout is not
   * among them; only the subclass keeps it.
   */
  protected FragmentOnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button nextButton, TextView onboardingCopy, ImageView onboardingImage, TextView onboardingTitle,
      ProgressBar progressBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nextButton = nextButton;
    this.onboardingCopy = onboardingCopy;
    this.onboardingImage = onboardingImage;
    this.onboardingTitle = onboardingTitle;
    this.progressBar = progressBar;
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // With attachToParent true, the root is added to parent. With false, parent only supplies
    // layout params.
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentOnboardingBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentOnboardingBinding>inflateInternal(inflater, R.layout.fragment_onboarding, null, false, component);
  }

  public static FragmentOnboardingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentOnboardingBinding bind(@NonNull View view, Object component) {
    // Wraps a view already inflated from fragment_onboarding. The base bind returns
    // ViewDataBinding, hence the cast.
    return (FragmentOnboardingBinding)bind(component, view, R.layout.fragment_onboarding);
  }
}
