/*
 * Declares the typed holder for the single mission item layout. Four views found by id are exposed
 * as final fields, and three bindable values (a due string, a Mission and a mission type) are held
 * for a subclass to apply. Callers get an instance from the inflate overloads, which all end in
 * inflateInternal with R.layout.item_mission, or from bind for a view already inflated. The
 * setters are abstract, so the concrete binding decides which changes trigger a rebind.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;
import com.dorlazo.dora.domain.entity.Mission;
import com.dorlazo.dora.presentation.customView.Badge;

public abstract class ItemMissionBinding extends ViewDataBinding {
  @NonNull
  public final Badge dateBadge;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final ImageView missionImage;

  @NonNull
  public final Badge typeBadge;

  /**
   * Backing fields for the three bindable values. The getters return them exactly as last stored,
   * null included, and only the concrete setters write them.
   */
  @Bindable
  protected String mDue;

  @Bindable
  protected Mission mMission;

  @Bindable
  protected String mMissionType;

  /**
   * The views arrive already resolved from the layout, and the constructor keeps them so callers
   * can reach them without further lookups.
   */
  protected ItemMissionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Badge dateBadge, LinearLayout linearLayout, ImageView missionImage, Badge typeBadge) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateBadge = dateBadge;
    this.linearLayout = linearLayout;
    this.missionImage = missionImage;
    this.typeBadge = typeBadge;
  }

  /**
   * Implementations store the value and may mark the binding dirty; getDue reads the stored field
   * back.
   */
  public abstract void setDue(@Nullable String due);

  @Nullable
  public String getDue() {
    return mDue;
  }

  public abstract void setMission(@Nullable Mission mission);

  @Nullable
  public Mission getMission() {
    return mMission;
  }

  public abstract void setMissionType(@Nullable String missionType);

  @Nullable
  public String getMissionType() {
    return mMissionType;
  }

  @NonNull
  public static ItemMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default binding component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ItemMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the fixed layout id; when attachToRoot is true the new
    // view is added to root.
    return ViewDataBinding.<ItemMissionBinding>inflateInternal(inflater, R.layout.item_mission, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ItemMissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and attachToRoot false, the returned view is not added to any ViewGroup, and
    // the caller must place it.
    return ViewDataBinding.<ItemMissionBinding>inflateInternal(inflater, R.layout.item_mission, null, false, component);
  }

  public static ItemMissionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemMissionBinding bind(@NonNull View view, @Nullable Object component) {
    // Narrows the library's general binding result for an item_mission view to this type.
    return (ItemMissionBinding)bind(component, view, R.layout.item_mission);
  }
}
