/*
 * Gives typed access to the views of the fragment_missions_group layout: two RecyclerViews, a
 * CircleIndicator, a toolbar frame with a round profile image, and an app bar. The layout declares
 * no bindable variables. Instances come from an inflate overload, which inflates
 * R.layout.fragment_missions_group and builds the binding, or from bind, for a view tree already
 * inflated from that layout. Overloads without a component argument forward DataBindingUtil's
 * default component. Every path ends in inflateInternal or the base bind, both keyed on the layout
 * id.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlazo.dora.R;
import com.google.android.material.appbar.AppBarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import me.relex.circleindicator.CircleIndicator;

public abstract class FragmentMissionsGroupBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ConstraintLayout constraintRoot;

  /**
   * This is a different list from recyclerView. The two come from separate ids in the layout,
   * group_recycler_view and recycler_view.
   */
  @NonNull
  public final RecyclerView groupRecyclerView;

  @NonNull
  public final CircleIndicator pagerIndicator;

  @NonNull
  public final CircleImageView profile;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout toolbarFrame;

  /**
   * Each view argument is stored once in a public final field. _localFieldCount goes to the base
   * class unchanged.
   */
  protected FragmentMissionsGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, ConstraintLayout constraintRoot,
      RecyclerView groupRecyclerView, CircleIndicator pagerIndicator, CircleImageView profile,
      RecyclerView recyclerView, Toolbar toolbar, RelativeLayout toolbarFrame) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.constraintRoot = constraintRoot;
    this.groupRecyclerView = groupRecyclerView;
    this.pagerIndicator = pagerIndicator;
    this.profile = profile;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.toolbarFrame = toolbarFrame;
  }

  @NonNull
  public static FragmentMissionsGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMissionsGroupBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMissionsGroupBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // With attachToParent true, the root is added to parent. With false, parent only supplies
    // layout params.
    return ViewDataBinding.<FragmentMissionsGroupBinding>inflateInternal(inflater, R.layout.fragment_missions_group, parent, attachToParent, component);
  }

  @NonNull
  @Deprecated
  public static FragmentMissionsGroupBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<FragmentMissionsGroupBinding>inflateInternal(inflater, R.layout.fragment_missions_group, null, false, component);
  }

  public static FragmentMissionsGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMissionsGroupBinding bind(@NonNull View view, Object component) {
    // Wraps a view already inflated from fragment_missions_group. The base bind returns
    // ViewDataBinding, hence the cast.
    return (FragmentMissionsGroupBinding)bind(component, view, R.layout.fragment_missions_group);
  }
}
