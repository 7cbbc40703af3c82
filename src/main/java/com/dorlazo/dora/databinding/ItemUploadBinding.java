/*
 * Gives typed access to the item_upload layout. The inflate and bind factories return this type,
 * which exposes eight views of the row as final fields and holds one LocalUpload variable. The
 * subclass fills those fields in its constructor from its mapped view array. It also implements
 * setUpload, which stores the upload in mUpload and requests a rebind. getUpload reads the field
 * back and returns null before any upload is set.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dorlazo.dora.R;
import com.dorlazo.dora.data.local.LocalUpload;

public abstract class ItemUploadBinding extends ViewDataBinding {
  /**
   * Set once in the constructor. Only assetTitle, pausedLabel and textView9 are driven by the
   * bound upload; the binding pass never touches the other views.
   */
  public final TextView assetTitle;

  public final ImageView icon;

  public final ImageView imageView2;

  public final TextView pausedLabel;

  public final ProgressBar progressBar;

  public final TextView status;

  public final TextView textView9;

  public final TextView timeRemaining;

  /**
   * Written only by setUpload, and read by executeBindings for the title, the mission title and
   * the state.
   */
  protected LocalUpload mUpload;

  /**
   * Arguments must arrive in the field order shown. The subclass takes each one from a different
   * slot of its bindings array, so the order here and there must match.
   */
  protected ItemUploadBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView assetTitle, ImageView icon, ImageView imageView2, TextView pausedLabel,
      ProgressBar progressBar, TextView status, TextView textView9, TextView timeRemaining) {
    super(_bindingComponent, _root, _localFieldCount);
    this.assetTitle = assetTitle;
    this.icon = icon;
    this.imageView2 = imageView2;
    this.pausedLabel = pausedLabel;
    this.progressBar = progressBar;
    this.status = status;
    this.textView9 = textView9;
    this.timeRemaining = timeRemaining;
  }

  public abstract void setUpload(@Nullable LocalUpload upload);

  @Nullable
  public LocalUpload getUpload() {
    return mUpload;
  }

  /**
   * The short overloads pass DataBindingUtil.getDefaultComponent() as the component.
   */
  public static ItemUploadBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUploadBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // Every inflate overload resolves R.layout.item_upload through ViewDataBinding, so all of them
    // return the same binding type for the row.
    return ViewDataBinding.<ItemUploadBinding>inflateInternal(inflater, R.layout.item_upload, root, attachToRoot, component);
  }

  public static ItemUploadBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUploadBinding inflate(LayoutInflater inflater, Object component) {
    return ViewDataBinding.<ItemUploadBinding>inflateInternal(inflater, R.layout.item_upload, null, false, component);
  }

  public static ItemUploadBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUploadBinding bind(View view, Object component) {
    // Wraps an already inflated item_upload view instead of inflating a new one.
    return (ItemUploadBinding)bind(component, view, R.layout.item_upload);
  }
}
