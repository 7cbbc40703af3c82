/*
 * Declares the data-binding API for the activity_advanced_settings layout: five container layouts
 * and five switches as public fields, plus a Preferences variable whose setter a concrete subclass
 * supplies. The static inflate overloads inflate that layout through inflateInternal, each shorter
 * one filling in the default binding component. bind attaches to a view already inflated from the
 * layout. The subclass reads mPrefs when it rebinds, so the views reflect preferences only after
 * setPrefs is called.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;
import com.dorlazo.dora.domain.gateway.Preferences;

public abstract class ActivityAdvancedSettingsBinding extends ViewDataBinding {
  public final RelativeLayout missionNotificationsContainer;

  public final SwitchCompat missionNotificationsSwitch;

  public final RelativeLayout savePhotosToCameraRollContainer;

  public final SwitchCompat savePhotosToCameraRollSwitch;

  public final RelativeLayout saveVideosToCameraRollContainer;

  public final SwitchCompat saveVideosToCameraRollSwitch;

  public final RelativeLayout uploadNotificationsContainer;

  public final SwitchCompat uploadNotificationsSwitch;

  public final RelativeLayout wifiOnlyContainer;

  public final SwitchCompat wifiOnlySwitch;

  /**
   * Null until setPrefs runs; getPrefs returns it as it is.
   */
  protected Preferences mPrefs;

  /**
   * Every view argument comes from the subclass's mapped bindings array, and _localFieldCount
   * tells the base class how many observable fields it tracks.
   */
  protected ActivityAdvancedSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout missionNotificationsContainer, SwitchCompat missionNotificationsSwitch,
      RelativeLayout savePhotosToCameraRollContainer, SwitchCompat savePhotosToCameraRollSwitch,
      RelativeLayout saveVideosToCameraRollContainer, SwitchCompat saveVideosToCameraRollSwitch,
      RelativeLayout uploadNotificationsContainer, SwitchCompat uploadNotificationsSwitch,
      RelativeLayout wifiOnlyContainer, SwitchCompat wifiOnlySwitch) {
    super(_bindingComponent, _root, _localFieldCount);
    this.missionNotificationsContainer = missionNotificationsContainer;
    this.missionNotificationsSwitch = missionNotificationsSwitch;
    this.savePhotosToCameraRollContainer = savePhotosToCameraRollContainer;
    this.savePhotosToCameraRollSwitch = savePhotosToCameraRollSwitch;
    this.saveVideosToCameraRollContainer = saveVideosToCameraRollContainer;
    this.saveVideosToCameraRollSwitch = saveVideosToCameraRollSwitch;
    this.uploadNotificationsContainer = uploadNotificationsContainer;
    this.uploadNotificationsSwitch = uploadNotificationsSwitch;
    this.wifiOnlyContainer = wifiOnlyContainer;
    this.wifiOnlySwitch = wifiOnlySwitch;
  }

  public abstract void setPrefs(Preferences prefs);

  public Preferences getPrefs() {
    return mPrefs;
  }

  /**
   * Here root is the parent ViewGroup to inflate into, not a view of this layout; attachToRoot
   * decides whether the result is added to it.
   */
  public static ActivityAdvancedSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and without attaching, through the component overload below.
   */
  public static ActivityAdvancedSettingsBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdvancedSettingsBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<ActivityAdvancedSettingsBinding>inflateInternal(inflater, R.layout.activity_advanced_settings, root, attachToRoot, component);
  }

  @Deprecated
  public static ActivityAdvancedSettingsBinding inflate(LayoutInflater inflater,
      Object component) {
    return ViewDataBinding.<ActivityAdvancedSettingsBinding>inflateInternal(inflater, R.layout.activity_advanced_settings, null, false, component);
  }

  /**
   * view must be the root of an inflated activity_advanced_settings layout, since that layout ID
   * is passed along for the lookup.
   */
  public static ActivityAdvancedSettingsBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAdvancedSettingsBinding bind(View view, Object component) {
    return (ActivityAdvancedSettingsBinding)bind(component, view, R.layout.activity_advanced_settings);
  }
}
