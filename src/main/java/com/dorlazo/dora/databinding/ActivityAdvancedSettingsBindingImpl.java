/*
 * Implements the advanced-settings binding. The constructor maps the layout's thirteen bindable
 * views, exposes ten of them through the parent's fields and keeps the root frame and two text
 * views privately. setPrefs stores a Preferences object, marks bit 0x1 dirty and requests a
 * rebind, while invalidateAll marks bit 0x2. executeBindings later clears the dirty bits under a
 * lock; when either bit is set, it copies five preference flags onto the switches and picks one of
 * two strings for each text view. Nothing inside Preferences is observed, so only a new setPrefs
 * call or invalidateAll refreshes the views.
 */
package com.dorlazo.dora.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;

public class ActivityAdvancedSettingsBindingImpl extends ActivityAdvancedSettingsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with an ID take binding indices 8 to 12; the remaining indices, 0 to 7, go to
        // views found by their binding tags, for thirteen slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.upload_notifications_container, 8);
        sViewsWithIds.put(R.id.mission_notifications_container, 9);
        sViewsWithIds.put(R.id.wifi_only_container, 10);
        sViewsWithIds.put(R.id.save_photos_to_camera_roll_container, 11);
        sViewsWithIds.put(R.id.save_videos_to_camera_roll_container, 12);
    }
    // views
    private final android.widget.FrameLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView3;

    public ActivityAdvancedSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 13-slot array, one slot per index, so the highest index used, 12,
        // must stay below that size.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityAdvancedSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's order, not the indices: bindings[9] is the
        // mission notifications container and bindings[4] its switch, while bindings[8] and
        // bindings[2] are the upload notifications pair. Passing 0 as the field count means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (android.widget.RelativeLayout) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (android.widget.RelativeLayout) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (android.widget.RelativeLayout) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[2]
            , (android.widget.RelativeLayout) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.missionNotificationsSwitch.setTag(null);
        this.savePhotosToCameraRollSwitch.setTag(null);
        this.saveVideosToCameraRollSwitch.setTag(null);
        this.uploadNotificationsSwitch.setTag(null);
        this.wifiOnlySwitch.setTag(null);
        // Stores this binding on the root view so that DataBindingUtil can find it from there.
        setRootTag(root);
        // Schedules the first bind with every expression dirty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the catch-all flag; executeBindings tests the mask 0x3, so this
                // forces every view to refresh whether or not prefs has been set.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit is set, that is, until executeBindings has run since the
            // last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 8 is the same ID that setPrefs reports through notifyPropertyChanged; any other ID
        // returns false, so the caller knows this layout has no such variable.
        if (8 == variableId) {
            setPrefs((com.dorlazo.dora.domain.gateway.Preferences) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrefs(com.dorlazo.dora.domain.gateway.Preferences Prefs) {
        this.mPrefs = Prefs;
        synchronized(this) {
            // Shares this lock with executeBindings, which reads and clears mDirtyFlags in one
            // step.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(8);
        // Only schedules a rebind; the views change when executeBindings runs, not here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false ignores all field changes; none are registered, since the field count
        // passed up is 0.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setPrefs that arrives during
            // binding sets the bits again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String prefsShowUploadNotificaitonsMboundView1AndroidStringSettingsReceiveUploadUpdatesMboundView1AndroidStringSettingsDontReceiveUploadUpdates = null;
        boolean prefsUploadOverWifiOnly = false;
        boolean prefsSaveVideosToCameraRoll = false;
        boolean prefsShowUploadNotificaitons = false;
        java.lang.String prefsShowMissionNotificationsMboundView3AndroidStringSettingsReceiveMissionNotificationsMboundView3AndroidStringSettingsDontReceiveMissionNotifications = null;
        boolean prefsShowMissionNotifications = false;
        boolean prefsSavePhotosToCameraRoll = false;
        com.dorlazo.dora.domain.gateway.Preferences prefs = mPrefs;

        // Runs for a new prefs (0x1) or an invalidateAll (0x2).
        if ((dirtyFlags & 0x3L) != 0) {



                // With prefs null, all five flags stay false: every switch is unchecked and both
                // texts use the dont_receive strings.
                if (prefs != null) {
                    // read prefs.savePhotosToCameraRoll
                    prefsSavePhotosToCameraRoll = prefs.getSavePhotosToCameraRoll();
                    // read prefs.saveVideosToCameraRoll
                    prefsSaveVideosToCameraRoll = prefs.getSaveVideosToCameraRoll();
                    // read prefs.showMissionNotifications
                    prefsShowMissionNotifications = prefs.getShowMissionNotifications();
                    // read prefs.uploadOverWifiOnly
                    prefsUploadOverWifiOnly = prefs.getUploadOverWifiOnly();
                    // read prefs.showUploadNotificaitons
                    prefsShowUploadNotificaitons = prefs.getShowUploadNotificaitons();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(prefsShowMissionNotifications) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(prefsShowUploadNotificaitons) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read (prefs.showUploadNotificaitons) ? @string/settings_receive_upload_updates : @string/settings_dont_receive_upload_updates
                prefsShowUploadNotificaitonsMboundView1AndroidStringSettingsReceiveUploadUpdatesMboundView1AndroidStringSettingsDontReceiveUploadUpdates = ((prefsShowUploadNotificaitons) ? (mboundView1.getResources().getString(R.string.settings_receive_upload_updates)) : (mboundView1.getResources().getString(R.string.settings_dont_receive_upload_updates)));
                // read (prefs.showMissionNotifications) ? @string/settings_receive_mission_notifications : @string/settings_dont_receive_mission_notifications
                prefsShowMissionNotificationsMboundView3AndroidStringSettingsReceiveMissionNotificationsMboundView3AndroidStringSettingsDontReceiveMissionNotifications = ((prefsShowMissionNotifications) ? (mboundView3.getResources().getString(R.string.settings_receive_mission_notifications)) : (mboundView3.getResources().getString(R.string.settings_dont_receive_mission_notifications)));
        }
        // Example: with showUploadNotificaitons true and showMissionNotifications false,
        // mboundView1 shows settings_receive_upload_updates and mboundView3 shows
        // settings_dont_receive_mission_notifications. In the same case uploadNotificationsSwitch
        // is checked and missionNotificationsSwitch is unchecked.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, prefsShowUploadNotificaitonsMboundView1AndroidStringSettingsReceiveUploadUpdatesMboundView1AndroidStringSettingsDontReceiveUploadUpdates);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, prefsShowMissionNotificationsMboundView3AndroidStringSettingsReceiveMissionNotificationsMboundView3AndroidStringSettingsDontReceiveMissionNotifications);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.missionNotificationsSwitch, prefsShowMissionNotifications);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.savePhotosToCameraRollSwitch, prefsSavePhotosToCameraRoll);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.saveVideosToCameraRollSwitch, prefsSaveVideosToCameraRoll);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.uploadNotificationsSwitch, prefsShowUploadNotificaitons);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.wifiOnlySwitch, prefsUploadOverWifiOnly);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): prefs
        flag 1 (0x2L): null
        flag 2 (0x4L): prefs.showMissionNotifications is false
        flag 3 (0x8L): prefs.showMissionNotifications is true
        flag 4 (0x10L): prefs.showUploadNotificaitons is false
        flag 5 (0x20L): prefs.showUploadNotificaitons is true
    flag mapping end*/
}
