/*
 * Concrete binding for the reset-password-email layout. It finds the root and five id-bearing
 * views in one mapBindings pass and hands them to the abstract parent. It then tracks a single
 * dirty bit. executeBindings only clears that bit and sets nothing on the views, so a rebind
 * request changes no view state.
 */
package com.dorlazo.dora.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorlazo.dora.R;

public class ActivityResetPasswordEmailBindingImpl extends ActivityResetPasswordEmailBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.spanned_email, 3);
        sViewsWithIds.put(R.id.click_hint, 4);
        sViewsWithIds.put(R.id.open_email, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityResetPasswordEmailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 6 is one root slot plus the five mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityResetPasswordEmailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's own tag is cleared, then setRootTag marks the root with this binding, so a
        // later lookup on the same view returns this instance.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and schedules a rebind, so hasPendingBindings reports true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the all-ones starting value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means a change reported by an observed field never triggers a rebind
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
