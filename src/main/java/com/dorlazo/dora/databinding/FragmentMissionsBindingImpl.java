/*
 * Concrete binding for fragment_missions that keeps the showNotificationIcon flag and maps it onto
 * the visibility of the notificationsDisabled image. The setter sets a bit in mDirtyFlags and asks
 * the base class to rebind. executeBindings later reads and clears those bits under the same lock.
 * When bit 0x1 or 0x2 is set, it makes the image VISIBLE for true or GONE for false. The
 * constructor finds all eight views in one pass over the inflated tree, clears their lookup tags
 * and calls invalidateAll, so the first pass applies the current flag.
 */
package com.dorlazo.dora.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlazo.dora.R;

public class FragmentMissionsBindingImpl extends FragmentMissionsBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 7 of the bindings array are found through these ids. Slot 0 (the root) and
        // slot 1 (the notificationsDisabled image) are not listed; they are found through their
        // tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar, 2);
        sViewsWithIds.put(R.id.toolbar_frame, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.profile, 5);
        sViewsWithIds.put(R.id.refresh, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }

    public FragmentMissionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the size of the bindings array, one slot for each index from 0 to 7 read in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentMissionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Removes the lookup tags from the root and the image once the binding holds them.
        // setRootTag then attaches this binding to the root view.
        this.constraintRoot.setTag(null);
        this.notificationsDisabled.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for no variable, but executeBindings treats it like 0x1, so a
                // full invalidation reapplies the flag. For example, right after construction the
                // flag is still false, so the first pass sets the image to GONE.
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
            // 7 is the binding id of showNotificationIcon
            if (7 == variableId) {
                // A value that is not a Boolean throws ClassCastException here. A null value
                // throws NullPointerException when unboxed.
                setShowNotificationIcon((boolean) variable);
            }
            else {
                // Any other id returns false, telling the caller this layout has no such variable.
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setShowNotificationIcon(boolean ShowNotificationIcon) {
        this.mShowNotificationIcon = ShowNotificationIcon;
        synchronized(this) {
            // OR-ing keeps any bit already pending, such as 0x2 from invalidateAll, so neither
            // request is lost before the next pass.
            mDirtyFlags |= 0x1L;
        }
        // Observers of binding id 7 are told of the change before the views are updated.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed up is 0, so no observable field is tracked and nothing here
        // triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and resetting under the lock means a setter on another thread during this pass
        // leaves its bit for the next pass instead of having it wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean showNotificationIcon = mShowNotificationIcon;
        int showNotificationIconViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            if ((dirtyFlags & 0x3L) != 0) {
                if (showNotificationIcon) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            showNotificationIconViewVISIBLEViewGONE = ((showNotificationIcon) ? (View.VISIBLE) : (View.GONE));
        }
        // For example, setShowNotificationIcon(true) leaves dirtyFlags at 0x1. Since 0x1 & 0x3 is
        // nonzero, the image becomes VISIBLE. When neither bit is set, the view is left untouched.
        if ((dirtyFlags & 0x3L) != 0) {
                    notificationsDisabled.setVisibility(showNotificationIconViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showNotificationIcon
        flag 1 (0x2L): null
        flag 2 (0x4L): showNotificationIcon ? View.VISIBLE : View.GONE
        flag 3 (0x8L): showNotificationIcon ? View.VISIBLE : View.GONE
    flag mapping end*/
}
