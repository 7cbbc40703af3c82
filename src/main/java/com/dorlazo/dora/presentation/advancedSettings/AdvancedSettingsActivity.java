/*
 * Settings screen with five boolean toggles stored in Preferences: upload notifications, mission
 * notifications, Wi-Fi-only uploads, and saving photos and videos to the camera roll. onCreate
 * inflates the data-binding layout, gives it the Preferences object, creates the view model and
 * attaches click listeners. Each toggle flips one flag in Preferences and then sets prefs on the
 * binding again so the layout redraws. The Wi-Fi toggle also refreshes the network receiver, and
 * the mission toggle reports the new value to the view model.
 */
package com.dorlazo.dora.presentation.advancedSettings;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProviders;

import com.dorlazo.dora.R;
import com.dorlazo.dora.data.network.NetworkChangedReceiver;
import com.dorlazo.dora.databinding.ActivityAdvancedSettingsBinding;
import com.dorlazo.dora.di.AppComponent;
import com.dorlazo.dora.di.viewModel.ViewModelFactory;
import com.dorlazo.dora.domain.gateway.Preferences;
import com.dorlazo.dora.presentation.base.InjectedActivity;

import kotlin.jvm.internal.Intrinsics;

public final class AdvancedSettingsActivity extends InjectedActivity {

   /**
    * Shared settings store, written by every toggle and shown by the layout; onCreate reads it, so
    * injection must have happened by then.
    */
   public Preferences prefs;
   /**
    * Used only in setupViewModel to obtain the view model.
    */
   public ViewModelFactory viewModelFactory;
   /**
    * Set in onCreate; every listener and toggle reads it.
    */
   private ActivityAdvancedSettingsBinding binding;
   /**
    * Set by setupViewModel; only toggleMissionNotifications uses it.
    */
   private AdvancedSettingsViewModel viewModel;

   /**
    * Throws UninitializedPropertyAccessException when prefs has not been injected yet.
    */
   public final Preferences getPrefs() {
      Preferences preferences = this.prefs;
      if (preferences == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      return preferences;
   }

   public final void setPrefs(Preferences prefs) {
      Intrinsics.checkParameterIsNotNull(prefs, "<set-?>");
      this.prefs = prefs;
   }

   public final ViewModelFactory getViewModelFactory() {
      ViewModelFactory factory = this.viewModelFactory;
      if (factory == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
      }

      return factory;
   }

   public final void setViewModelFactory(ViewModelFactory viewModelFactory) {
      Intrinsics.checkParameterIsNotNull(viewModelFactory, "<set-?>");
      this.viewModelFactory = viewModelFactory;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Inflates the layout, makes it the content view and returns its generated binding; the cast
      // depends on this layout's binding class.
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_advanced_settings);
      Intrinsics.checkExpressionValueIsNotNull(contentBinding, "DataBindingUtil.setConte…tivity_advanced_settings)");
      this.binding = (ActivityAdvancedSettingsBinding)contentBinding;
      ActionBar supportActionBar = this.getSupportActionBar();
      // The action bar is null when the theme has none, and then no Up arrow is shown.
      if (supportActionBar != null) {
         supportActionBar.setDisplayHomeAsUpEnabled(true);
      }

      ActivityAdvancedSettingsBinding activityBinding = this.binding;
      if (activityBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      Preferences preferences = this.prefs;
      if (preferences == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      // The layout reads each switch's state from this Preferences object.
      activityBinding.setPrefs(preferences);
      // The view model is created before listeners are attached, so it is always set by the time a
      // mission-notification click reaches toggleMissionNotifications.
      this.setupViewModel();
      this.setupListeners();
   }

   @Override
   public void doInjection(AppComponent component) {
      Intrinsics.checkParameterIsNotNull(component, "component");
      component.inject(this);
   }

   private final void setupViewModel() {
      ViewModelFactory factory = this.viewModelFactory;
      if (factory == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModelFactory");
      }

      // ViewModelProviders keeps the view model across configuration changes, so a recreated
      // activity gets the same instance. The factory is used only when none exists yet.
      ViewModel model = ViewModelProviders.of(this, factory).get(AdvancedSettingsViewModel.class);
      Intrinsics.checkExpressionValueIsNotNull(model, "ViewModelProviders.of(th…ngsViewModel::class.java)");
      this.viewModel = (AdvancedSettingsViewModel)model;
   }

   private final void setupListeners() {
      ActivityAdvancedSettingsBinding activityBinding = this.binding;
      if (activityBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      // The row container and its switch get the same handler for each setting, so a tap on either
      // one runs the toggle.
      activityBinding.uploadNotificationsContainer.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            AdvancedSettingsActivity.this.toggleUploadNotifications();
         }
      });
      activityBinding = this.binding;
      if (activityBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      activityBinding.uploadNotificationsSwitch.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            AdvancedSettingsActivity.this.toggleUploadNotifications();
         }
      });
      activityBinding = this.binding;
      if (activityBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      activityBinding.missionNotificationsContainer.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            AdvancedSettingsActivity.this.toggleMissionNotifications();
         }
      });
      activityBinding = this.binding;
      if (activityBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      activityBinding.missionNotificationsSwitch.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            AdvancedSettingsActivity.this.toggleMissionNotifications();
         }
      });
      activityBinding = this.binding;
      if (activityBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      activityBinding.wifiOnlyContainer.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            AdvancedSettingsActivity.this.toggleWifiOnly();
         }
      });
      activityBinding = this.binding;
      if (activityBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      activityBinding.wifiOnlySwitch.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            AdvancedSettingsActivity.this.toggleWifiOnly();
         }
      });
      activityBinding = this.binding;
      if (activityBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      activityBinding.savePhotosToCameraRollContainer.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            AdvancedSettingsActivity.this.toggleSavePhotosToCameraRoll();
         }
      });
      activityBinding = this.binding;
      if (activityBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      activityBinding.savePhotosToCameraRollSwitch.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            AdvancedSettingsActivity.this.toggleSavePhotosToCameraRoll();
         }
      });
      activityBinding = this.binding;
      if (activityBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      activityBinding.saveVideosToCameraRollContainer.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            AdvancedSettingsActivity.this.toggleSaveVideosToCameraRoll();
         }
      });
      activityBinding = this.binding;
      if (activityBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      activityBinding.saveVideosToCameraRollSwitch.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View it) {
            AdvancedSettingsActivity.this.toggleSaveVideosToCameraRoll();
         }
      });
   }

   private final void toggleUploadNotifications() {
      Preferences preferences = this.prefs;
      if (preferences == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      Preferences currentPrefs = this.prefs;
      if (currentPrefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      // Reads the stored value and writes the inverse, for example true becomes false. The switch
      // is then redrawn from the stored value, not from its own checked state.
      boolean newValue = !currentPrefs.getShowUploadNotificaitons();
      preferences.setShowUploadNotificaitons(newValue);
      ActivityAdvancedSettingsBinding activityBinding = this.binding;
      if (activityBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      currentPrefs = this.prefs;
      if (currentPrefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      // Setting the Preferences object on the binding again makes it rebind, so every switch
      // reflects the changed flags.
      activityBinding.setPrefs(currentPrefs);
   }

   private final void toggleSaveVideosToCameraRoll() {
      Preferences preferences = this.prefs;
      if (preferences == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      Preferences currentPrefs = this.prefs;
      if (currentPrefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      // Same read, invert, write and rebind sequence as toggleUploadNotifications, applied to the
      // saved-videos flag.
      boolean newValue = !currentPrefs.getSaveVideosToCameraRoll();
      preferences.setSaveVideosToCameraRoll(newValue);
      ActivityAdvancedSettingsBinding activityBinding = this.binding;
      if (activityBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      currentPrefs = this.prefs;
      if (currentPrefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      activityBinding.setPrefs(currentPrefs);
   }

   private final void toggleSavePhotosToCameraRoll() {
      Preferences preferences = this.prefs;
      if (preferences == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      Preferences currentPrefs = this.prefs;
      if (currentPrefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      // Same sequence, applied to the saved-photos flag.
      boolean newValue = !currentPrefs.getSavePhotosToCameraRoll();
      preferences.setSavePhotosToCameraRoll(newValue);
      ActivityAdvancedSettingsBinding activityBinding = this.binding;
      if (activityBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      currentPrefs = this.prefs;
      if (currentPrefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      activityBinding.setPrefs(currentPrefs);
   }

   private final void toggleWifiOnly() {
      Preferences preferences = this.prefs;
      if (preferences == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      Preferences currentPrefs = this.prefs;
      if (currentPrefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      // Same sequence for the Wi-Fi-only flag, followed by the network refresh below.
      boolean newValue = !currentPrefs.getUploadOverWifiOnly();
      preferences.setUploadOverWifiOnly(newValue);
      ActivityAdvancedSettingsBinding activityBinding = this.binding;
      if (activityBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      currentPrefs = this.prefs;
      if (currentPrefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      activityBinding.setPrefs(currentPrefs);
      NetworkChangedReceiver.Companion companion = NetworkChangedReceiver.Companion;
      preferences = this.prefs;
      if (preferences == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      // Once the flag is written, the receiver obtained for these prefs updates its statuses with
      // this context, so it works from the new Wi-Fi-only value.
      NetworkChangedReceiver receiver = companion.getInstance(preferences);
      receiver.updateStatuses(this);
   }

   private final void toggleMissionNotifications() {
      Preferences preferences = this.prefs;
      if (preferences == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      Preferences currentPrefs = this.prefs;
      if (currentPrefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      boolean newValue = !currentPrefs.getShowMissionNotifications();
      preferences.setShowMissionNotifications(newValue);
      ActivityAdvancedSettingsBinding activityBinding = this.binding;
      if (activityBinding == null) {
         Intrinsics.throwUninitializedPropertyAccessException("binding");
      }

      currentPrefs = this.prefs;
      if (currentPrefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      activityBinding.setPrefs(currentPrefs);
      AdvancedSettingsViewModel model = this.viewModel;
      if (model == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
      }

      Preferences latestPrefs = this.prefs;
      if (latestPrefs == null) {
         Intrinsics.throwUninitializedPropertyAccessException("prefs");
      }

      // The value is read back from prefs after the write, so the view model gets the new state.
      // For example, false here means mission notifications were just turned off.
      model.updateMissionSettings(latestPrefs.getShowMissionNotifications());
   }
}
