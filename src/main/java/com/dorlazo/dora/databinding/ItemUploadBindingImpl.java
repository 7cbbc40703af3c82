/*
 * Binds a LocalUpload to an upload row. setUpload stores the upload, sets flag 0x1 and requests a
 * rebind. executeBindings then reads the mission title, title and state to set one text and the
 * visibility of the asset title and the paused label. Flags 0x1 and 0x2 are shared under the
 * object's lock; the pass takes and clears them, then adds local-only bits that record which
 * branch of each condition was taken. Those bits ensure the title's emptiness check runs only when
 * the title is non-null.
 */
package com.dorlazo.dora.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorlazo.dora.R;
import com.dorlazo.dora.data.local.LocalUpload;

public class ItemUploadBindingImpl extends ItemUploadBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views referenced only from code get slots 4 to 8 by id. Slots 0 to 3 hold the root and
        // the three expression-bound views, nine slots in all.
        sViewsWithIds.put(R.id.imageView2, 4);
        sViewsWithIds.put(R.id.icon, 5);
        sViewsWithIds.put(R.id.progressBar, 6);
        sViewsWithIds.put(R.id.status, 7);
        sViewsWithIds.put(R.id.time_remaining, 8);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ItemUploadBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemUploadBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the parameter order: for example, pausedLabel comes from
        // slot 1 and textView9 from slot 2. Both lists must change together.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ProgressBar) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        // Only the views with binding expressions, and the root, carried layout tags, so only
        // those are cleared here.
        this.assetTitle.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pausedLabel.setTag(null);
        this.textView9.setTag(null);
        setRootTag(root);
        // The first pass runs with flag 0x2, so the row gets null-upload defaults even before
        // setUpload is called.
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
        // Id 3 matches the id setUpload reports through notifyPropertyChanged; other ids return
        // false.
        if (3 == variableId) {
            setUpload((LocalUpload) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setUpload(@Nullable LocalUpload Upload) {
        this.mUpload = Upload;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // Copying and then zeroing under the lock keeps flags set after this point for the
            // next pass.
            mDirtyFlags = 0;
        }
        boolean uploadTitleNotNull = false;
        int uploadState = 0;
        int androidxDatabindingViewDataBindingSafeUnboxAssetTitleVISIBLE = 0;
        java.lang.String uploadMissionTitle = null;
        int androidxDatabindingViewDataBindingSafeUnboxPausedLabelVISIBLE = 0;
        java.lang.String uploadTitle = null;
        com.dorlazo.dora.data.local.LocalUpload upload = mUpload;
        boolean uploadTitleNotEmpty = false;
        boolean uploadTitleShown = false;
        boolean uploadState5 = false;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null upload leaves state 0 and both titles null, so the paused label and the
                // asset title end up GONE and textView9 gets null text.
                if (upload != null) {
                    // read upload.missionTitle
                    uploadMissionTitle = upload.getMissionTitle();
                    // read upload.title
                    uploadTitle = upload.getTitle();
                    // read upload.state
                    uploadState = upload.getState();
                }


                // read upload.title != null
                uploadTitleNotNull = (uploadTitle) != (null);
                // read upload.state == 5
                uploadState5 = (uploadState) == (5);
            // Bit 0x8 in the local copy marks a non-null title and gates the emptiness check
            // below; 0x4 marks a null title.
            if((dirtyFlags & 0x3L) != 0) {
                if(uploadTitleNotNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(uploadState5) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read upload.state == 5 ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxPausedLabelVISIBLE = ((uploadState5) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Runs only when the title is non-null, so equals is never called on null; the inner null
        // test repeats that guard.
        if ((dirtyFlags & 0x8L) != 0) {

                // read !upload.title.equals("")
                uploadTitleNotEmpty = !((uploadTitle != null) ? uploadTitle.equals("") : false);
        }

        if ((dirtyFlags & 0x3L) != 0) {

                // read upload.title != null ? !upload.title.equals("") : false
                uploadTitleShown = ((uploadTitleNotNull) ? (uploadTitleNotEmpty) : (false));
            if((dirtyFlags & 0x3L) != 0) {
                if(uploadTitleShown) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read title shown ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxAssetTitleVISIBLE = ((uploadTitleShown) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The local bits added above never trigger this block on their own; only the upload bit or
        // the full-refresh bit does.
        if ((dirtyFlags & 0x3L) != 0) {

            this.assetTitle.setVisibility(androidxDatabindingViewDataBindingSafeUnboxAssetTitleVISIBLE);
            this.pausedLabel.setVisibility(androidxDatabindingViewDataBindingSafeUnboxPausedLabelVISIBLE);
            TextViewBindingAdapter.setText(this.textView9, uploadMissionTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): upload
        flag 1 (0x2L): null
    flag mapping end*/
}
