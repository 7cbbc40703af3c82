/*
 * Gives typed access to the views of the fragment_missions layout, plus one bindable flag,
 * showNotificationIcon, that callers set to show or hide the notificationsDisabled image. Callers
 * get an instance from an inflate overload, which inflates the layout and builds the binding, or
 * from bind, for a view tree already inflated from that layout. Every path ends in a
 * ViewDataBinding helper keyed on R.layout.fragment_missions. The overloads without a component
 * argument pass DataBindingUtil's default component. The concrete subclass stores the flag and
 * applies it to the views on its next binding pass.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dorlazo.dora.R;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class FragmentMissionsBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout constraintRoot;

  @NonNull
  public final ImageView notificationsDisabled;

  @NonNull
  public final CircleImageView profile;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarFrame;

  @Bindable
  protected boolean mShowNotificationIcon;

  /**
   * Each view argument is stored once in a public final field, so a binding only ever refers to
   * the views of one inflation. _localFieldCount goes to the base class unchanged.
   */
  protected FragmentMissionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBar, ConstraintLayout constraintRoot, ImageView notificationsDisabled,
      CircleImageView profile, RecyclerView recyclerView, SwipeRefreshLayout refresh,
      Toolbar toolbar, RelativeLayout toolbarFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.constraintRoot = constraintRoot;
    this.notificationsDisabled = notificationsDisabled;
    this.profile = profile;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
    this.toolbar = toolbar;
    this.toolbarFrame = toolbarFrame;
  }

  /**
   * The concrete subclass stores the value and schedules a rebind, so the image's visibility
   * changes on the next binding pass, not during this call.
   */
  public abstract void setShowNotificationIcon(boolean showNotificationIcon);

  public boolean getShowNotificationIcon() {
    return mShowNotificationIcon;
  }

  @NonNull
  public static FragmentMissionsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMissionsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMissionsBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    // With attachToParent true, the root is added to parent. With false, parent only supplies
    // layout params for the root.
    return ViewDataBinding.<FragmentMissionsBinding>inflateInternal(inflater, R.layout.fragment_missions, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMissionsBinding inflate(@NonNull LayoutInflater inflater, Object component) {
    return ViewDataBinding.<FragmentMissionsBinding>inflateInternal(inflater, R.layout.fragment_missions, null, false, component);
  }

  public static FragmentMissionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMissionsBinding bind(@NonNull View view, Object component) {
    // Finds the binding for a view already inflated from fragment_missions. The base method
    // returns the general ViewDataBinding type, hence the cast.
    return (FragmentMissionsBinding)bind(component, view, R.layout.fragment_missions);
  }
}
