/*
 * Drives the login screen from one loading flag. While the flag is true, the sign-in button, the
 * email field and the text input wrapper at slot 2 are disabled, and they are enabled again when
 * it turns false. The constructor maps the layout into a ten-slot array, passes the public views
 * to ActivityLoginBinding and keeps the scroll root and the input wrapper privately. It then calls
 * invalidateAll so the first executeBindings pass applies the flag. Setters record a dirty bit
 * under a lock and request a rebind. executeBindings takes and clears the bits and applies the
 * inverted flag.
 */
package com.dorlazo.dora.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.intercom.android.sdk.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 9 are located by resource id. Slots 0 to 3 have no entry here and are filled
        // by mapBindings from the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorlazo.dora.R.id.close, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(com.dorlazo.dora.R.id.pass, 6);
        sViewsWithIds.put(com.dorlazo.dora.R.id.forgot_password, 7);
        sViewsWithIds.put(com.dorlazo.dora.R.id.progressBar, 8);
        sViewsWithIds.put(com.dorlazo.dora.R.id.sso_buttons, 9);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView2;

    public ActivityLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the superclass constructor, not slot order: email is slot 1,
        // pass is slot 6 and forgotPassword is slot 7.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.EditText) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            );
        this.button.setTag(null);
        this.email.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit 0x2. Together with 0x1 it makes up the 0x3 mask
                // checked in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 9 is the only variable handled. The value is cast to Boolean and unboxed for
        // setIsLoading, and any other id returns false.
        if (9 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // ORs the bit in, keeping a full-refresh bit that is already pending.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners for id 9 before the rebind is requested.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags under the lock, so bits set during this pass are left for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLoading = mIsLoading;
        boolean isLoadingInverse = false;

        // Example: invalidateAll at construction leaves 0x2 with mIsLoading false, so
        // isLoadingInverse is true and the three views start enabled. A later setIsLoading(true)
        // leaves 0x1 and disables them.
        if ((dirtyFlags & 0x3L) != 0) {
            isLoadingInverse = !(isLoading);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.button.setEnabled(isLoadingInverse);
            this.email.setEnabled(isLoadingInverse);
            this.mboundView2.setEnabled(isLoadingInverse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
