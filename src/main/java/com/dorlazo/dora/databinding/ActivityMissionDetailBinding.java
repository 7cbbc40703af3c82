/*
 * Base binding for the activity_mission_detail layout. It holds a final field for each view handed
 * to its constructor, plus dueDate and mission values and static factories that inflate or bind
 * that layout. Views are set once in the constructor and never reassigned, while the two values
 * sit in protected fields whose setters are left abstract for a subclass. Every inflate overload
 * ends in ViewDataBinding.inflateInternal and every bind overload in ViewDataBinding.bind with the
 * same layout id, and each casts the result to this type for the caller.
 */
package com.dorlazo.dora.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;
import com.dorlazo.dora.domain.entity.Mission;

public abstract class ActivityMissionDetailBinding extends ViewDataBinding {

    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.AppBarLayout appBarLayout;
    @androidx.annotation.NonNull
    public final android.widget.Button begin;
    @androidx.annotation.NonNull
    public final android.widget.TextView closedText;
    @androidx.annotation.NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @androidx.annotation.NonNull
    public final android.widget.TextView deadline;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout detailsFrame;
    @androidx.annotation.NonNull
    public final android.widget.ImageView image;
    @androidx.annotation.NonNull
    public final android.widget.TextView notStartedSubtitle;
    @androidx.annotation.NonNull
    public final android.widget.TextView notStartedTitle;
    @androidx.annotation.NonNull
    public final android.widget.TextView numQuestions;
    @androidx.annotation.NonNull
    public final android.widget.TextView prompts;
    @androidx.annotation.NonNull
    public final android.view.View scrim;
    @androidx.annotation.NonNull
    public final android.widget.FrameLayout statusFrame;
    @androidx.annotation.NonNull
    public final android.widget.TextView statusText;
    @androidx.annotation.NonNull
    public final android.widget.TextView textView11;
    @androidx.annotation.NonNull
    public final android.widget.TextView textView2;
    @androidx.annotation.NonNull
    public final android.widget.TextView textView21;
    @androidx.annotation.NonNull
    public final android.widget.TextView textView22;
    @androidx.annotation.NonNull
    public final android.widget.TextView textView25;
    @androidx.annotation.NonNull
    public final android.widget.TextView textView3;
    @androidx.annotation.NonNull
    public final android.widget.TextView textView4;
    @androidx.annotation.NonNull
    public final android.widget.TextView textView5;
    @androidx.annotation.NonNull
    public final android.widget.TextView title;
    @androidx.annotation.NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;
    @androidx.annotation.NonNull
    public final com.dorlazo.dora.presentation.customView.Badge typeBadge;
    /**
     * Protected so a subclass setter can assign them; the getters return whatever was last stored,
     * and null before any assignment.
     */
    @androidx.databinding.Bindable
    protected String mDueDate;
    @androidx.databinding.Bindable
    protected Mission mMission;

    /**
     * Only a subclass can call this. It hands the count of observed local fields to
     * ViewDataBinding and keeps each view argument in its same-named final field.
     */
    protected ActivityMissionDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        com.google.android.material.appbar.AppBarLayout appBarLayout, android.widget.Button begin,
        android.widget.TextView closedText,
        com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar,
        android.widget.TextView deadline, android.widget.FrameLayout detailsFrame, android.widget.ImageView image,
        android.widget.TextView notStartedSubtitle, android.widget.TextView notStartedTitle,
        android.widget.TextView numQuestions, android.widget.TextView prompts, android.view.View scrim,
        android.widget.FrameLayout statusFrame, android.widget.TextView statusText,
        android.widget.TextView textView11, android.widget.TextView textView2, android.widget.TextView textView21,
        android.widget.TextView textView22, android.widget.TextView textView25, android.widget.TextView textView3,
        android.widget.TextView textView4, android.widget.TextView textView5, android.widget.TextView title,
        androidx.appcompat.widget.Toolbar toolbar, com.dorlazo.dora.presentation.customView.Badge typeBadge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.begin = begin;
        this.closedText = closedText;
        this.collapsingToolbar = collapsingToolbar;
        this.deadline = deadline;
        this.detailsFrame = detailsFrame;
        this.image = image;
        this.notStartedSubtitle = notStartedSubtitle;
        this.notStartedTitle = notStartedTitle;
        this.numQuestions = numQuestions;
        this.prompts = prompts;
        this.scrim = scrim;
        this.statusFrame = statusFrame;
        this.statusText = statusText;
        this.textView11 = textView11;
        this.textView2 = textView2;
        this.textView21 = textView21;
        this.textView22 = textView22;
        this.textView25 = textView25;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.title = title;
        this.toolbar = toolbar;
        this.typeBadge = typeBadge;
    }

    /**
     * Abstract, so the subclass decides how a new due date reaches the views; getDueDate only
     * returns the stored field.
     */
    public abstract void setDueDate(@androidx.annotation.Nullable String DueDate);
    @androidx.annotation.Nullable
    public String getDueDate() {
        return mDueDate;
    }

    public abstract void setMission(@androidx.annotation.Nullable Mission Mission);
    @androidx.annotation.Nullable
    public Mission getMission() {
        return mMission;
    }

    /**
     * Uses the default binding component registered with DataBindingUtil, which is null when none
     * was set.
     */
    @androidx.annotation.NonNull
    public static ActivityMissionDetailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot true the inflated tree is added to root; root may be null, in which case
     * nothing is attached.
     */
    @androidx.annotation.NonNull
    public static ActivityMissionDetailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static ActivityMissionDetailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @androidx.annotation.Nullable Object component) {
        // The cast depends on this layout id producing a binding of this type.
        return (ActivityMissionDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mission_detail, root, attachToRoot, component);
    }

    @androidx.annotation.NonNull
    @Deprecated
    public static ActivityMissionDetailBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.Nullable Object component) {
        // Inflates with no parent and without attaching, so no parent supplies layout params for
        // the root view.
        return (ActivityMissionDetailBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_mission_detail, null, false, component);
    }

    /**
     * Binds a view that was already inflated from this layout instead of inflating a new one.
     */
    public static ActivityMissionDetailBinding bind(@androidx.annotation.NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMissionDetailBinding bind(@androidx.annotation.NonNull View view, @androidx.annotation.Nullable Object component) {
        // The view must come from activity_mission_detail; the layout id tells the library which
        // binding to create for it.
        return (ActivityMissionDetailBinding)bind(component, view, R.layout.activity_mission_detail);
    }
}
