/*
 * Holds typed references to the views of the fragment_upload_bottomsheet layout: the upload-again
 * and cancel rows, each made of a ConstraintLayout with an image and a text. It has no binding
 * variables. The static inflate and bind factories all resolve to inflateInternal or
 * ViewDataBinding.bind with that layout id. The overloads without a component use
 * DataBindingUtil's default component. The constructor assigns every view field exactly once.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;

public abstract class FragmentUploadBottomsheetBinding extends ViewDataBinding {
  /**
   * The clickable cancel row. cancelImage and cancelText are its image and label.
   */
  @NonNull
  public final ConstraintLayout cancel;

  @NonNull
  public final ImageView cancelImage;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView textUploadAgain;

  /**
   * The upload-again row, with uploadAgainImage and textUploadAgain inside it.
   */
  @NonNull
  public final ConstraintLayout uploadAgain;

  @NonNull
  public final ImageView uploadAgainImage;

  /**
   * The subclass must pass the views in this order so each field receives the right view.
   */
  protected FragmentUploadBottomsheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout cancel, ImageView cancelImage, TextView cancelText,
      TextView textUploadAgain, ConstraintLayout uploadAgain, ImageView uploadAgainImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.cancelImage = cancelImage;
    this.cancelText = cancelText;
    this.textUploadAgain = textUploadAgain;
    this.uploadAgain = uploadAgain;
    this.uploadAgainImage = uploadAgainImage;
  }

  @NonNull
  public static FragmentUploadBottomsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching it.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUploadBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and the view is added to root only when attachToRoot is
    // true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentUploadBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_upload_bottomsheet and returns the binding built for it.
    return ViewDataBinding.<FragmentUploadBottomsheetBinding>inflateInternal(inflater, R.layout.fragment_upload_bottomsheet, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentUploadBottomsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUploadBottomsheetBinding>inflateInternal(inflater, R.layout.fragment_upload_bottomsheet, null, false, component);
  }

  public static FragmentUploadBottomsheetBinding bind(@NonNull View view) {
    // Wraps an existing view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentUploadBottomsheetBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects the binding class for fragment_upload_bottomsheet before the cast.
    return (FragmentUploadBottomsheetBinding)bind(component, view, R.layout.fragment_upload_bottomsheet);
  }
}
