/*
 * Exposes the views of the mission group layout as final fields. These are eight guidelines named
 * guideline3 to guideline10, three vertical guidelines, a LinearLayout, and four mission cards,
 * each with a badge, frame, logo and name view. A single bindable MissionListItem is held for a
 * subclass, whose setItem decides how the views update. Instances come from the inflate overloads,
 * which all reach inflateInternal with R.layout.item_mission_group, or from bind on an existing
 * view.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;
import com.dorlazo.dora.presentation.customView.Badge;
import com.dorlazo.dora.presentation.missions.items.MissionListItem;

public abstract class ItemMissionGroupBinding extends ViewDataBinding {
  /**
   * The guidelines are exposed only as references; nothing in this class reads or moves them.
   */
  @NonNull
  public final Guideline guideline10;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final Guideline guideline5;

  @NonNull
  public final Guideline guideline6;

  @NonNull
  public final Guideline guideline7;

  @NonNull
  public final Guideline guideline8;

  @NonNull
  public final Guideline guideline9;

  /**
   * Field name reused by the mission item layout, but here it refers to a view of the group
   * layout.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Each mission slot, 1 to 4, has the same five views (card, badge, frame, logo and name), so
   * code that fills one slot can be repeated for the others by number.
   */
  @NonNull
  public final CardView mission1;

  @NonNull
  public final Badge mission1Badge;

  @NonNull
  public final FrameLayout mission1Frame;

  @NonNull
  public final ImageView mission1Logo;

  @NonNull
  public final TextView mission1Name;

  @NonNull
  public final CardView mission2;

  @NonNull
  public final Badge mission2Badge;

  @NonNull
  public final FrameLayout mission2Frame;

  @NonNull
  public final ImageView mission2Logo;

  @NonNull
  public final TextView mission2Name;

  @NonNull
  public final CardView mission3;

  @NonNull
  public final Badge mission3Badge;

  @NonNull
  public final FrameLayout mission3Frame;

  @NonNull
  public final ImageView mission3Logo;

  @NonNull
  public final TextView mission3Name;

  @NonNull
  public final CardView mission4;

  @NonNull
  public final Badge mission4Badge;

  @NonNull
  public final FrameLayout mission4Frame;

  @NonNull
  public final ImageView mission4Logo;

  @NonNull
  public final TextView mission4Name;

  @NonNull
  public final Guideline verticalGuideline1;

  @NonNull
  public final Guideline verticalGuideline2;

  @NonNull
  public final Guideline verticalGuideline3;

  /**
   * The only bindable value of this layout. getItem returns whatever setItem last stored, possibly
   * null.
   */
  @Bindable
  protected MissionListItem mItem;

  /**
   * The parameters follow the field order, sorted by name, so guideline10 comes before guideline3.
   * A subclass must pass its views in exactly this order, or the fields receive the wrong views.
   */
  protected ItemMissionGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Guideline guideline10, Guideline guideline3, Guideline guideline4, Guideline guideline5,
      Guideline guideline6, Guideline guideline7, Guideline guideline8, Guideline guideline9,
      LinearLayout linearLayout, CardView mission1, Badge mission1Badge, FrameLayout mission1Frame,
      ImageView mission1Logo, TextView mission1Name, CardView mission2, Badge mission2Badge,
      FrameLayout mission2Frame, ImageView mission2Logo, TextView mission2Name, CardView mission3,
      Badge mission3Badge, FrameLayout mission3Frame, ImageView mission3Logo, TextView mission3Name,
      CardView mission4, Badge mission4Badge, FrameLayout mission4Frame, ImageView mission4Logo,
      TextView mission4Name, Guideline verticalGuideline1, Guideline verticalGuideline2,
      Guideline verticalGuideline3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.guideline10 = guideline10;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.guideline5 = guideline5;
    this.guideline6 = guideline6;
    this.guideline7 = guideline7;
    this.guideline8 = guideline8;
    this.guideline9 = guideline9;
    this.linearLayout = linearLayout;
    this.mission1 = mission1;
    this.mission1Badge = mission1Badge;
    this.mission1Frame = mission1Frame;
    this.mission1Logo = mission1Logo;
    this.mission1Name = mission1Name;
    this.mission2 = mission2;
    this.mission2Badge = mission2Badge;
    this.mission2Frame = mission2Frame;
    this.mission2Logo = mission2Logo;
    this.mission2Name = mission2Name;
    this.mission3 = mission3;
    this.mission3Badge = mission3Badge;
    this.mission3Frame = mission3Frame;
    this.mission3Logo = mission3Logo;
    this.mission3Name = mission3Name;
    this.mission4 = mission4;
    this.mission4Badge = mission4Badge;
    this.mission4Frame = mission4Frame;
    this.mission4Logo = mission4Logo;
    this.mission4Name = mission4Name;
    this.verticalGuideline1 = verticalGuideline1;
    this.verticalGuideline2 = verticalGuideline2;
    this.verticalGuideline3 = verticalGuideline3;
  }

  /**
   * Abstract, so the concrete binding can record the change and schedule a rebind.
   */
  public abstract void setItem(@Nullable MissionListItem item);

  @Nullable
  public MissionListItem getItem() {
    return mItem;
  }

  @NonNull
  public static ItemMissionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMissionGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Leads to the two-argument overload below with no parent, so the view comes back detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMissionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the fixed layout id; the view is added to root only when
    // attachToRoot is true.
    return ViewDataBinding.<ItemMissionGroupBinding>inflateInternal(inflater, R.layout.item_mission_group, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMissionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated view is left detached for the caller to place.
    return ViewDataBinding.<ItemMissionGroupBinding>inflateInternal(inflater, R.layout.item_mission_group, null, false, component);
  }

  public static ItemMissionGroupBinding bind(@NonNull View view) {
    // Wraps an already inflated view using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMissionGroupBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's general binding result for the group layout to this type.
    return (ItemMissionGroupBinding)bind(component, view, R.layout.item_mission_group);
  }
}
