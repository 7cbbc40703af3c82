/*
 * Exposes the six views of the password-reset layout and a loading flag whose setter is left to
 * subclasses. It also provides static factories that inflate that layout or bind an existing view.
 * The short factory overloads pass DataBindingUtil's default component to the deprecated ones,
 * which name R.layout.activity_password_reset. mLoading is read through getLoading and written
 * only by a subclass setter.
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

public abstract class ActivityPasswordResetBinding extends ViewDataBinding {

    /**
     * Returns false until a setLoading implementation stores a value.
     */
    public boolean getLoading() {
        return mLoading;
    }

    protected boolean mLoading;
    public final ImageView close;
    public final EditText email;
    public final ProgressBar progress;
    public final Button submit;
    public final TextView summary;
    public final TextView title;


    /**
     * The local field count goes straight to ViewDataBinding, which sizes its observed-field
     * tracking from it.
     */
    protected ActivityPasswordResetBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView close
        , EditText email
        , ProgressBar progress
        , Button submit
        , TextView summary
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.close = close;
        this.email = email;
        this.progress = progress;
        this.submit = submit;
        this.summary = summary;
        this.title = title;
    }

    /**
     * Subclasses decide how the flag affects the views; this class only declares the setter.
     */
    public abstract void setLoading(boolean Loading);

    public static ActivityPasswordResetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ActivityPasswordResetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * With attachToRoot true, the inflated view is also added to root; otherwise root only
     * supplies layout params.
     */
    @Deprecated
    public static ActivityPasswordResetBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (ActivityPasswordResetBinding) ViewDataBinding
            .inflateInternal(inflater, R.layout.activity_password_reset, root, attachToRoot, component);
    }
    @Deprecated
    public static ActivityPasswordResetBinding inflate(LayoutInflater inflater, Object component) {
        return (ActivityPasswordResetBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_password_reset, null, false, component);
    }
    /**
     * Binds a view already inflated from this layout instead of creating one, using the default
     * component.
     */
    public static ActivityPasswordResetBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityPasswordResetBinding bind(View view, Object component) {
        return (ActivityPasswordResetBinding)bind(component, view, R.layout.activity_password_reset);
    }
}
