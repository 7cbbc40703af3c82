/*
 * Declares the binding for the mission-completed layout. It holds six final views and no bindable
 * variables, so it only gives typed access to its buttons, texts and image. The factories that
 * take no component fetch DataBindingUtil's default component and delegate to the versions that
 * take one. Those versions inflate or bind R.layout.fragment_mission_completed.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;

public abstract class FragmentMissionCompletedBinding extends ViewDataBinding {
  /**
   * Each view field is assigned once, in the constructor, and is never reassigned.
   */
  @NonNull
  public final Button backToMissions;

  @NonNull
  public final TextView contested;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView title;

  @NonNull
  public final Button viewUpload;

  /**
   * The views arrive in alphabetical order of field name, and a subclass must pass them in this
   * order. _localFieldCount is the number of observable fields it watches.
   */
  protected FragmentMissionCompletedBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button backToMissions, TextView contested, ImageView image,
      TextView subtitle, TextView title, Button viewUpload) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backToMissions = backToMissions;
    this.contested = contested;
    this.image = image;
    this.subtitle = subtitle;
    this.title = title;
    this.viewUpload = viewUpload;
  }

  @NonNull
  public static FragmentMissionCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true, the inflated view is added to root. With false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMissionCompletedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMissionCompletedBinding bind(@NonNull View view) {
    // The view must be the root of an inflated fragment_mission_completed layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentMissionCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns its binding typed as this class.
    // The component may be null.
    return ViewDataBinding.<FragmentMissionCompletedBinding>inflateInternal(inflater, R.layout.fragment_mission_completed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentMissionCompletedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMissionCompletedBinding>inflateInternal(inflater, R.layout.fragment_mission_completed, null, false, component);
  }

  @Deprecated
  public static FragmentMissionCompletedBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an existing view built from fragment_mission_completed with the given component.
    return (FragmentMissionCompletedBinding)bind(component, view, R.layout.fragment_mission_completed);
  }
}
