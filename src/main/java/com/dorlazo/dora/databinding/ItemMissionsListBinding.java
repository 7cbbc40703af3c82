/*
 * Gives typed access to the item_missions_list layout. The static inflate and bind methods create
 * or attach a binding for that layout and return it as this type, whose recyclerView field points
 * at the list inside it. Both paths go through ViewDataBinding, which picks the concrete subclass
 * registered for the layout. The layout declares no variables, so callers use the binding only to
 * reach recyclerView.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlazo.dora.R;

public abstract class ItemMissionsListBinding extends ViewDataBinding {
  /**
   * Final and assigned once in the constructor from the mapped views, so it refers to the same
   * RecyclerView for the binding's whole life.
   */
  public final RecyclerView recyclerView;

  protected ItemMissionsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
  }

  /**
   * The overloads without a component argument call the deprecated ones and pass DataBindingUtil.getDefaultComponent() as the
   * component.
   */
  public static ItemMissionsListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMissionsListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // If root is non-null and attachToRoot is false, root only supplies layout parameters and the
    // new view is not added to it, which is the usual way a list item is inflated.
    return ViewDataBinding.<ItemMissionsListBinding>inflateInternal(inflater, R.layout.item_missions_list, root, attachToRoot, component);
  }

  public static ItemMissionsListBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMissionsListBinding inflate(LayoutInflater inflater, Object component) {
    // Inflates with no parent container, so the root view gets no layout parameters from one.
    return ViewDataBinding.<ItemMissionsListBinding>inflateInternal(inflater, R.layout.item_missions_list, null, false, component);
  }

  public static ItemMissionsListBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMissionsListBinding bind(View view, Object component) {
    // Wraps a view that is already inflated instead of inflating a new one.
    return (ItemMissionsListBinding)bind(component, view, R.layout.item_missions_list);
  }
}
