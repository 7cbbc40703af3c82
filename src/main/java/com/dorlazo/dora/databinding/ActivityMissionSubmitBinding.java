/*
 * Holds references to the nine views of the mission submission layout, plus static factories that
 * either inflate that layout or bind an already inflated view. The short overloads supply
 * DataBindingUtil's default component and forward to the deprecated overloads. Those overloads
 * make the actual inflateInternal or bind call with R.layout.activity_mission_submit. No data
 * variables are declared, so callers read and wire the views through these fields themselves.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dorlazo.dora.R;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.textfield.TextInputEditText;

public abstract class ActivityMissionSubmitBinding extends ViewDataBinding {

    public final Button cancel;
    public final PlayerControlView controls;
    public final TextInputEditText description;
    public final ImageView imageView;
    public final TextView missionName;
    public final PlayerView playerView;
    public final Button saveDraft;
    public final Button submit;
    public final TextInputEditText titleField;


    protected ActivityMissionSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button cancel
        , PlayerControlView controls
        , TextInputEditText description
        , ImageView imageView
        , TextView missionName
        , PlayerView playerView
        , Button saveDraft
        , Button submit
        , TextInputEditText titleField
    ) {
        // The views are final and set once here; the subclass passes them in already cast from its
        // mapped bindings array.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.controls = controls;
        this.description = description;
        this.imageView = imageView;
        this.missionName = missionName;
        this.playerView = playerView;
        this.saveDraft = saveDraft;
        this.submit = submit;
        this.titleField = titleField;
    }

    /**
     * With attachToRoot false, root only supplies layout params and the new view is not added to
     * it.
     */
    public static ActivityMissionSubmitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityMissionSubmitBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Each inflate overload ends here, so the layout id used for inflation is fixed in this call
     * and its sibling.
     */
    @Deprecated
    public static ActivityMissionSubmitBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityMissionSubmitBinding) ViewDataBinding
            .inflateInternal(inflater, R.layout.activity_mission_submit, root, attachToRoot, component);
    }
    @Deprecated
    public static ActivityMissionSubmitBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityMissionSubmitBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_mission_submit, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout instead of creating one, using the default
     * component.
     */
    public static ActivityMissionSubmitBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityMissionSubmitBinding bind(View view, Object component) {
        return (ActivityMissionSubmitBinding)bind(component, view, R.layout.activity_mission_submit);
    }
}
