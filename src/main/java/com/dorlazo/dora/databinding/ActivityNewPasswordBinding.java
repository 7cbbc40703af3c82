/*
 * Exposes the seven views of the new-password layout and a loading flag that a subclass turns into
 * view visibility. It also provides static factories that inflate the layout or bind an existing
 * view. getLoading just returns mLoading, which only the subclass setter writes. The short factory
 * overloads fill in DataBindingUtil's default component and forward to the deprecated ones that
 * name R.layout.activity_new_password.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.dorlazo.dora.R;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityNewPasswordBinding extends ViewDataBinding {

    /**
     * Returns the last value passed to setLoading, or false before any call.
     */
    public boolean getLoading() {
        return mLoading;
    }

    /**
     * Protected so the subclass setter can write it before scheduling a rebind.
     */
    protected boolean mLoading;
    public final ImageView close;
    public final EditText newPassword;
    public final TextInputLayout passwordFrame;
    public final TextView passwordHintText;
    public final ProgressBar progress;
    public final Button submit;
    public final TextView title;


    protected ActivityNewPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView close
        , EditText newPassword
        , TextInputLayout passwordFrame
        , TextView passwordHintText
        , ProgressBar progress
        , Button submit
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.newPassword = newPassword;
        this.passwordFrame = passwordFrame;
        this.passwordHintText = passwordHintText;
        this.progress = progress;
        this.submit = submit;
        this.title = title;
    }

    /**
     * The implementation stores the flag and requests a rebind; the visibility changes happen
     * later in executeBindings, not during this call.
     */
    public abstract void setLoading(boolean Loading);

    public static ActivityNewPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityNewPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewPasswordBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityNewPasswordBinding) ViewDataBinding
            .inflateInternal(inflater, R.layout.activity_new_password, root, attachToRoot, component);
    }
    @Deprecated
    public static ActivityNewPasswordBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityNewPasswordBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_new_password, null, false, component);
    }
    public static ActivityNewPasswordBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityNewPasswordBinding bind(View view, Object component) {
        return (ActivityNewPasswordBinding)bind(component, view, R.layout.activity_new_password);
    }
}
