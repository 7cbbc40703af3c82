/*
 * Exposes four views of the mission group list layout as final fields: an arrow image, a frame, a
 * name text and a nested RecyclerView. No bindable values are declared. The inflate overloads all
 * reach inflateInternal with R.layout.item_mission_group_list, and bind wraps a view already
 * inflated from that layout, so filling the name or the list is left to callers.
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
import androidx.recyclerview.widget.RecyclerView;

import com.dorlazo.dora.R;

public abstract class ItemMissionGroupListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView groupArrow;

  @NonNull
  public final ConstraintLayout groupFrame;

  @NonNull
  public final TextView groupName;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * The parameters are in field name order (groupArrow, groupFrame, groupName, recyclerView), and
   * the subclass passes its mapped views in this same order.
   */
  protected ItemMissionGroupListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView groupArrow, ConstraintLayout groupFrame, TextView groupName,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupArrow = groupArrow;
    this.groupFrame = groupFrame;
    this.groupName = groupName;
    this.recyclerView = recyclerView;
  }

  @NonNull
  public static ItemMissionGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMissionGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMissionGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here. With attachToRoot true the view is added to root; with false
    // it is returned unattached.
    return ViewDataBinding.<ItemMissionGroupListBinding>inflateInternal(inflater, R.layout.item_mission_group_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMissionGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemMissionGroupListBinding>inflateInternal(inflater, R.layout.item_mission_group_list, null, false, component);
  }

  public static ItemMissionGroupListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMissionGroupListBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the library's general result for this layout to its binding type.
    return (ItemMissionGroupListBinding)bind(component, view, R.layout.item_mission_group_list);
  }
}
