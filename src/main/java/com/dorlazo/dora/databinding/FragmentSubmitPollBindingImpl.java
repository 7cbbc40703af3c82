/*
 * Binds canSubmit to the poll submit screen. It enables the submit button when the value unboxes
 * to true. It also picks the answered or unanswered title and subtitle strings for the two text
 * views. A setter or invalidateAll marks the dirty mask and requests a rebind. executeBindings
 * snapshots and clears the mask under the lock, computes the three values when bit 0x1 or 0x2 is
 * set, and then writes them.
 */
package com.dorlazo.dora.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlazo.dora.R;

public class FragmentSubmitPollBindingImpl extends FragmentSubmitPollBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Every child is found by its tag, so no id-to-slot map is needed.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;

    public FragmentSubmitPollBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 and the three tagged views at 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSubmitPollBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        // Clears the marker tags that mapBindings used to locate these views.
        this.submit.setTag(null);
        this.textView29.setTag(null);
        this.textView8.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 forces one full pass even when canSubmit has never been set.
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
        // Id 20 is canSubmit. Any other id returns false and is ignored.
        if (20 == variableId) {
            setCanSubmit((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setCanSubmit(@Nullable Boolean CanSubmit) {
        this.mCanSubmit = CanSubmit;
        synchronized(this) {
            // The bit is set under the lock because executeBindings reads and clears the mask
            // under the same lock.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and cleared atomically, so a setter that runs during the pass
        // schedules a new one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean canSubmit = mCanSubmit;
        java.lang.String canSubmitTextView29Question = null;
        java.lang.String javaLangStringCanSubmitTextView8Example = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxCanSubmit = false;

        // True for bit 0x1 (canSubmit changed) or bit 0x2 (full refresh). For example, a mask of
        // 0x1 gives 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                // read ViewDataBinding.safeUnbox(canSubmit)
                androidxDatabindingViewDataBindingSafeUnboxCanSubmit = androidx.databinding.ViewDataBinding.safeUnbox(canSubmit);
            if((dirtyFlags & 0x3L) != 0) {
                // safeUnbox turns a null canSubmit into false, so a screen with no value shows the
                // unanswered strings.
                if(androidxDatabindingViewDataBindingSafeUnboxCanSubmit) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read ViewDataBinding.safeUnbox(canSubmit) ? @string/poll_submit_answered_subtitle : @string/poll_submit_unanswered_subtitle
                javaLangStringCanSubmitTextView8Example = this.textView8.getResources().getString(androidxDatabindingViewDataBindingSafeUnboxCanSubmit ? R.string.poll_submit_answered_subtitle : R.string.poll_submit_unanswered_subtitle);
                // read ViewDataBinding.safeUnbox(canSubmit) ? @string/poll_submit_answered_title : @string/poll_submit_unanswered_title
                canSubmitTextView29Question = this.textView29.getResources().getString(androidxDatabindingViewDataBindingSafeUnboxCanSubmit ? R.string.poll_submit_answered_title : R.string.poll_submit_unanswered_title);
        }
        // For example, with canSubmit null the button is disabled and the text views show the
        // unanswered title and subtitle. With true, the button is enabled and the answered strings
        // are shown.
        if ((dirtyFlags & 0x3L) != 0) {

            this.submit.setEnabled(androidxDatabindingViewDataBindingSafeUnboxCanSubmit);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView29, canSubmitTextView29Question);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView8, javaLangStringCanSubmitTextView8Example);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): canSubmit
        flag 1 (0x2L): null
        flag 2 (0x4L): canSubmit.safeUnbox() ? @string/poll_submit_answered_subtitle : @string/poll_submit_unanswered_subtitle
        flag 3 (0x8L): canSubmit.safeUnbox() ? @string/poll_submit_answered_subtitle : @string/poll_submit_unanswered_subtitle
        flag 4 (0x10L): canSubmit.safeUnbox() ? @string/poll_submit_answered_title : @string/poll_submit_unanswered_title
        flag 5 (0x20L): canSubmit.safeUnbox() ? @string/poll_submit_answered_title : @string/poll_submit_unanswered_title
    flag mapping end*/
}
