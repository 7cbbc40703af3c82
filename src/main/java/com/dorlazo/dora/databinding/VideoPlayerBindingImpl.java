/*
 * Binds the loading flag to the video layout. The layout's views sit under more than one root, so
 * the constructor takes an array of roots, and the binding keeps the first as its main one.
 * setLoading stores the flag, sets bit 0x1 and requests a rebind; executeBindings then reads the
 * flag and sets the progress bar to VISIBLE or GONE. The binding pass never changes the
 * PlayerView; the binding only exposes it.
 */
package com.dorlazo.dora.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class VideoPlayerBindingImpl extends VideoPlayerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are located by id. Both views carry binding expressions and are found by tag,
        // which gives two slots.
        sViewsWithIds = null;
    }

    public VideoPlayerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 2, sIncludes, sViewsWithIds));
    }
    private VideoPlayerBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root view. The PlayerView fills slot 0 and the progress
        // bar fills slot 1.
        super(bindingComponent, roots[0], 0
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[0]
            , (android.widget.ProgressBar) bindings[1]
            );
        this.playerView.setTag(null);
        this.progress.setTag(null);
        // Marks every root with this binding, not only the first.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (5 == variableId) {
            // The value is cast to Boolean and unboxed into setLoading's primitive parameter.
            setLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLoading(boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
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
        int loadingViewVISIBLEViewGONE = 0;
        boolean loading = mLoading;

        // Example: loading true sets 0x8 in the local copy and gives VISIBLE; false sets 0x4 and
        // gives GONE. Those bits exist only in the local copy and are not read again.
        if ((dirtyFlags & 0x3L) != 0) {
            if((dirtyFlags & 0x3L) != 0) {
                if(loading) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read loading ? View.VISIBLE : View.GONE
                loadingViewVISIBLEViewGONE = ((loading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Either the loading bit or the full-refresh bit 0x2 reaches this line, so the first pass
        // sets the bar to GONE while mLoading is still false.
        if ((dirtyFlags & 0x3L) != 0) {

            this.progress.setVisibility(loadingViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loading
        flag 1 (0x2L): null
    flag mapping end*/
}
