/*
 * Declares the data-binding API for the activity_find_community layout: seven views as public
 * fields and an isLoading variable whose setter a concrete subclass provides. The static inflate
 * overloads inflate that layout through inflateInternal, the shorter ones supplying the default
 * binding component, and bind wraps a view already inflated from the layout.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;

public abstract class ActivityFindCommunityBinding extends ViewDataBinding {
  public final ImageView close;

  public final LinearLayout container;

  public final Button findButton;

  public final TextView forgot;

  public final EditText name;

  public final ProgressBar progressBar;

  public final ConstraintLayout root;

  /**
   * False until setIsLoading runs; getIsLoading returns it as it is.
   */
  protected boolean mIsLoading;

  protected ActivityFindCommunityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView close, LinearLayout container, Button findButton, TextView forgot, EditText name,
      ProgressBar progressBar, ConstraintLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.container = container;
    this.findButton = findButton;
    this.forgot = forgot;
    this.name = name;
    this.progressBar = progressBar;
    this.root = root;
  }

  public abstract void setIsLoading(boolean isLoading);

  public boolean getIsLoading() {
    return mIsLoading;
  }

  /**
   * The root parameter is the parent ViewGroup to inflate into and has nothing to do with the root
   * field above.
   */
  public static ActivityFindCommunityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, through the component overload below.
   */
  public static ActivityFindCommunityBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindCommunityBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityFindCommunityBinding>inflateInternal(inflater, R.layout.activity_find_community, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityFindCommunityBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityFindCommunityBinding>inflateInternal(inflater, R.layout.activity_find_community, null, false, component);
  }

  /**
   * view must come from an inflated activity_find_community layout, since that layout ID is passed
   * along with it.
   */
  public static ActivityFindCommunityBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityFindCommunityBinding bind(View view, Object component) {
    return (ActivityFindCommunityBinding)bind(component, view, R.layout.activity_find_community);
  }
}
