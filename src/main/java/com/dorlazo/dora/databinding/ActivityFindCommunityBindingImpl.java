/*
 * Keeps the find-community screen's controls in step with a single loading flag. The constructor
 * maps the inflated layout into view slots, hands them to the superclass and calls invalidateAll
 * so that a first pass runs. setIsLoading or setVariable then set a dirty bit and request a
 * rebind. executeBindings later reads and clears the bits under the same lock and sets the enabled
 * state of the button, the forgot view and the name field to the opposite of the flag.
 */
package com.dorlazo.dora.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import io.intercom.android.sdk.R;

public class ActivityFindCommunityBindingImpl extends ActivityFindCommunityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Lists the views found by resource id rather than through the layout itself, each keyed
        // to its slot in the array that mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dorlazo.dora.R.id.close, 4);
        sViewsWithIds.put(R.id.container, 5);
        sViewsWithIds.put(com.dorlazo.dora.R.id.progressBar, 6);
    }

    public ActivityFindCommunityBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 4 to 6 come from the id table above, and mapBindings fills 0 to 3 from the
        // layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityFindCommunityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        // Clears the tags left on the mapped views once they are resolved, so the views keep no
        // binding tag afterwards.
        this.findButton.setTag(null);
        this.forgot.setTag(null);
        this.name.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, leaving only the full-refresh bit 0x2. executeBindings
                // treats this bit like an isLoading change because its mask 0x3 covers both.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including the all-ones start value held before
            // the constructor's invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 9 is recognised. Any other id returns false, telling the caller that
        // the variable does not belong to this layout.
        if (9 == variableId) {
            setIsLoading((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setIsLoading(boolean IsLoading) {
        this.mIsLoading = IsLoading;
        synchronized(this) {
            // ORs the bit in so that a full-refresh bit still pending is kept.
            mDirtyFlags |= 0x1L;
        }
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
        // Takes a snapshot and clears it under the lock, so a setIsLoading call arriving mid-pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isLoading = mIsLoading;
        boolean isLoadingInverse = false;

        // Example: after setIsLoading(true) the flags are 0x1, the mask matches, isLoadingInverse
        // becomes false and all three controls are disabled. On the first pass the flags are 0x2
        // with mIsLoading still false, so the controls start enabled.
        if ((dirtyFlags & 0x3L) != 0) {
            isLoadingInverse = !(isLoading);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.findButton.setEnabled(isLoadingInverse);
            this.forgot.setEnabled(isLoadingInverse);
            this.name.setEnabled(isLoadingInverse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isLoading
        flag 1 (0x2L): null
    flag mapping end*/
}
