/*
 * Enables the create button of the complete-account layout only when the registration VO reports
 * itself complete. The public constructor gathers fifteen views into an array, passes fourteen of
 * them to the superclass in its field order, keeps the root FrameLayout, and marks everything
 * dirty. setVo sets dirty bit 0x1 and schedules a rebind, while invalidateAll sets bit 0x4.
 * executeBindings takes and clears the bits under the lock and, when either bit is set, recomputes
 * the button's enabled state from vo.isComplete().
 */
package com.dorlazo.dora.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.intercom.android.sdk.R;

public class FragmentCompleteAccountBindingImpl extends FragmentCompleteAccountBinding  {

    /**
     * There are no included sub-layouts, so mapBindings has nothing to expand.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers 2 to 14 must match the casts in the private constructor. Slot 0, the root, and
     * slot 1, the create button, are not listed in this map.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(com.dorlazo.dora.R.id.first_name, 3);
        sViewsWithIds.put(com.dorlazo.dora.R.id.last_name, 4);
        sViewsWithIds.put(com.dorlazo.dora.R.id.birthdate, 5);
        sViewsWithIds.put(com.dorlazo.dora.R.id.gender, 6);
        sViewsWithIds.put(com.dorlazo.dora.R.id.city, 7);
        sViewsWithIds.put(com.dorlazo.dora.R.id.state, 8);
        sViewsWithIds.put(com.dorlazo.dora.R.id.country, 9);
        sViewsWithIds.put(com.dorlazo.dora.R.id.instagram, 10);
        sViewsWithIds.put(com.dorlazo.dora.R.id.snapchat, 11);
        sViewsWithIds.put(com.dorlazo.dora.R.id.facebook, 12);
        sViewsWithIds.put(com.dorlazo.dora.R.id.twitter, 13);
        sViewsWithIds.put(com.dorlazo.dora.R.id.progress_bar, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public FragmentCompleteAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 15 slots: the root, the create button, and the thirteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentCompleteAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable fields are watched. The casts follow the
        // superclass parameter order, so bindings[5] becomes birthdate and bindings[1] becomes
        // createButton.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.EditText) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (android.widget.Button) bindings[1]
            , (android.widget.EditText) bindings[12]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Spinner) bindings[6]
            , (android.widget.EditText) bindings[10]
            , (android.widget.EditText) bindings[4]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[13]
            );
        // Clears the tags of the create button and the root once they have been mapped.
        this.createButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to set the button's enabled state even if setVo is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4. Because 0x4 lies inside the 0x5 mask, a dropped 0x1
                // bit loses nothing.
                mDirtyFlags = 0x4L;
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
        // Unknown ids return false. A value of the wrong type for a known id throws
        // ClassCastException.
        boolean variableSet = true;
        // variable ids: 17 is vo, 9 is isLoading
        if (17 == variableId) {
            setVo((com.dorlazo.dora.presentation.registration.RegistrationVO) variable);
        }
        else if (9 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVo(@Nullable com.dorlazo.dora.presentation.registration.RegistrationVO Vo) {
        this.mVo = Vo;
        synchronized(this) {
            // ORs in the bit so that a pending invalidate bit 0x4 survives.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 17 before scheduling the rebind.
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so the button follows the VO only when setVo or
        // invalidateAll runs again. Changes made inside the same VO object are not picked up.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and resets the flags in one locked step, so a setVo that arrives mid-bind sets
            // a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dorlazo.dora.presentation.registration.RegistrationVO vo = mVo;
        // vo.isComplete()
        boolean voIsComplete = false;

        // After invalidateAll alone the flags are 0x4, and 0x4 & 0x5 = 4, so the button is
        // updated. With no VO set, voIsComplete stays false and the button is disabled. After
        // setVo with a complete VO, 0x1 & 0x5 = 1, and the button is enabled.
        if ((dirtyFlags & 0x5L) != 0) {
                if (vo != null) {
                    // read vo.isComplete()
                    voIsComplete = vo.isComplete();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.createButton.setEnabled(voIsComplete);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
