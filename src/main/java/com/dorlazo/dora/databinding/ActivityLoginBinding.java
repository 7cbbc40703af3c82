/*
 * Declares the view references and the loading flag for the login layout, plus the static
 * factories that produce a binding. Callers either inflate the layout or bind a view that is
 * already inflated. Both paths end in the library's inflateInternal or bind with the
 * activity_login layout id. A concrete subclass fills the final view fields through the protected
 * constructor and decides how setIsLoading updates the screen.
 */
package com.dorlazo.dora.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorlazo.dora.R;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final Button button;

    @NonNull
    public final ImageView close;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final EditText email;

    @NonNull
    public final TextView forgotPassword;

    @NonNull
    public final EditText pass;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final LinearLayout ssoButtons;

    /**
     * setIsLoading writes this field in the subclass and executeBindings reads it there. It stays
     * false until the first call.
     */
    @Bindable
    protected boolean mIsLoading;

    /**
     * Each view arrives already resolved. The parameter order must match what the subclass passes:
     * two EditText or two LinearLayout arguments swapped would still compile but point the fields
     * at the wrong views.
     */
    protected ActivityLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   Button button, ImageView close, LinearLayout container, EditText email,
                                   TextView forgotPassword, EditText pass, ProgressBar progressBar,
                                   LinearLayout ssoButtons) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.close = close;
        this.container = container;
        this.email = email;
        this.forgotPassword = forgotPassword;
        this.pass = pass;
        this.progressBar = progressBar;
        this.ssoButtons = ssoButtons;
    }

    public abstract void setIsLoading(boolean isLoading);

    public boolean getIsLoading() {
        return mIsLoading;
    }

    /**
     * Uses the library's default component. With attachToRoot false, the root only supplies layout
     * parameters and the inflated view is not added to it.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Has no parent, so the inflated root gets no layout parameters from a container and is not
     * attached anywhere.
     */
    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Passes a null parent and false, which matches the one-argument overload above.
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, null, false, bindingComponent);
    }
    @NonNull
    @Deprecated
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return ViewDataBinding.<ActivityLoginBinding>inflateInternal(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }
    /**
     * Attaches to a view inflated elsewhere, which must come from the activity_login layout for
     * the cast below to hold.
     */
    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ActivityLoginBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
    }
}
