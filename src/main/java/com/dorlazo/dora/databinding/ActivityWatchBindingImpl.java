/*
 * Concrete binding for the watch layout. It maps nine slots (root plus eight views) and passes
 * them to the parent. It keeps two dirty bits: 0x1 for watched and 0x2 for a full invalidation.
 * setWatched or invalidateAll sets a bit and requests a rebind. executeBindings then copies and
 * clears the bits and, when either is set, enables continueButton only if watched is true.
 */
package com.dorlazo.dora.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dorlazo.dora.R;

public class ActivityWatchBindingImpl extends ActivityWatchBinding  {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Only seven ids appear, starting at slot 2. Slot 1 is the continue button, which
        // mapBindings fills from the view's binding tag rather than from an id.
        sViewsWithIds.put(R.id.watch_frame, 2);
        sViewsWithIds.put(R.id.video_player, 3);
        sViewsWithIds.put(R.id.image_prompt, 4);
        sViewsWithIds.put(R.id.textView23, 5);
        sViewsWithIds.put(R.id.instructions, 6);
        sViewsWithIds.put(R.id.prompts, 7);
        sViewsWithIds.put(R.id.textView24, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityWatchBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: root 0, continueButton 1, and the seven mapped ids in slots 2 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityWatchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (com.dorlazo.dora.presentation.customView.FullscreenableVideoPlayerView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        // The button's binding tag has served its purpose once mapBindings has placed it, so it is
        // cleared along with the root's.
        this.continueButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-invalidation bit 0x2 and drops any other pending bit. Bit 0x2
                // alone still satisfies the 0x3 mask in executeBindings, so the button is
                // refreshed.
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
        // Only variable id 11 is routed to setWatched, and the cast requires a Boolean or null.
        // Any other id stores nothing and returns false.
        if (11 == variableId) {
            setWatched((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setWatched(@Nullable Boolean Watched) {
        this.mWatched = Watched;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so both reasons survive until the next
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 11 that setVariable accepts, so property-change listeners see the
        // update before the views are rebound.
        notifyPropertyChanged(11);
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
            // Copying and clearing under the lock means a setWatched arriving during this pass
            // sets a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean watchedJavaLangBooleanFalse = false;
        java.lang.Boolean watched = mWatched;

        // The null check comes before unboxing. setWatched(null) gives false, Boolean.TRUE gives
        // true and Boolean.FALSE gives false; with flags 0 the result is false, but it is then
        // unused.
        watchedJavaLangBooleanFalse = (((dirtyFlags & 0x3L) != 0) && (watched) != null)
            && watched;

        // For example, flags 0x1 or 0x2 both pass the 0x3 mask, so the button's enabled state is
        // rewritten; flags 0 leave the button untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.continueButton.setEnabled(watchedJavaLangBooleanFalse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): watched
        flag 1 (0x2L): null
    flag mapping end*/
}
