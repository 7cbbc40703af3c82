/*
 * Binds the new-password layout by turning the loading flag into the visibility of the progress
 * bar and the submit button. setLoading stores the flag, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets 0x2. executeBindings acts whenever either bit is present (mask 0x3).
 * While loading, the progress bar is VISIBLE and the button INVISIBLE, and otherwise the reverse;
 * INVISIBLE rather than GONE keeps both holding their space.
 */
package com.dorlazo.dora.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.dorlazo.dora.R;

public class ActivityNewPasswordBindingImpl extends ActivityNewPasswordBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 3–7. The root at slot 0, submit at slot 1 and progress at slot 2 are
        // found by tag, and the constructor clears those tags.
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.password_frame, 5);
        sViewsWithIds.put(R.id.new_password, 6);
        sViewsWithIds.put(R.id.password_hint_text, 7);
    }
    // views
    private final ConstraintLayout mboundView0;

    public ActivityNewPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots cover indexes 0–7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityNewPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.EditText) bindings[6]
            , (com.google.android.material.textfield.TextInputLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ProgressBar) bindings[2]
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progress.setTag(null);
        this.submit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The 0x2 bit makes the first bind apply the default false, so the button shows
                // and the progress bar is hidden.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            // Unboxes the Object to boolean, so a null value throws NullPointerException and a
            // non-Boolean throws ClassCastException. Id 5 matches the id setLoading passes to
            // notifyPropertyChanged.
            setLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            // Bit 0x1 alone is enough to pass the 0x3 mask in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        boolean loading = mLoading;
        int progressVISIBLEViewINVISIBLE = 0;
        long loading_submitAndroidViewViewGONEViewVISIBLE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // These branch bits stay in the local copy and only record which case was chosen.
            if(loading) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // read loading ? View.INVISIBLE : View.VISIBLE
            loading_submitAndroidViewViewGONEViewVISIBLE = ((loading)) ? (4L) : (0L);
            // read loading ? View.VISIBLE : View.INVISIBLE
            progressVISIBLEViewINVISIBLE = ((loading) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // For example, loading true gives progress VISIBLE and submit 4 (INVISIBLE), while
            // false gives progress INVISIBLE and submit 0 (VISIBLE).
            this.progress.setVisibility(progressVISIBLEViewINVISIBLE);
            this.submit.setVisibility(((int) loading_submitAndroidViewViewGONEViewVISIBLE));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
