/*
 * Binds a Question to a card row. setQuestion stores the object, sets flag 0x1 and requests a
 * rebind. executeBindings later reads primary, sub and complete once to fill two texts, show or
 * hide an image, and dim the card. The setter and the pass share the flags under the object's
 * lock; the pass copies and clears them first, so a set made during the pass schedules another
 * one. Flag 0x2 stands for a full refresh, and the constructor and invalidateAll set it.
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
import com.dorlazo.dora.domain.entity.Question;

public class ItemQuestionBindingImpl extends ItemQuestionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the indicator is placed by id, in slot 5. The five expression-bound views take
        // slots 0 to 4, which gives the array size of 6.
        sViewsWithIds.put(R.id.indicator, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;

    public ItemQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The first pass runs with flag 0x2, which passes the 0x3 test, so the views get their
        // null-question defaults even if setQuestion is never called.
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
        // Id 2 is the same id setQuestion reports through notifyPropertyChanged. Any other id
        // returns false so the caller knows it was not handled.
        if (2 == variableId) {
            setQuestion((Question) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQuestion(@Nullable Question Question) {
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Registered property callbacks hear about the change first. requestRebind then schedules
        // executeBindings rather than running it immediately.
        notifyPropertyChanged(2);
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
            // Copying and then zeroing under the lock keeps any flags set by another thread after
            // this point for the next pass instead of losing them.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String questionPrimary = null;
        float viewAlpha = 0.0f;
        java.lang.String questionSub = null;
        boolean questionComplete = false;
        int androidxDatabindingViewDataBindingSafeUnboxIndicatorVISIBLE = 0;
        com.dorlazo.dora.domain.entity.Question question = mQuestion;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null question the defaults stand: both texts are null and complete is
                // false, so the image ends up GONE and the card alpha stays 1.0.
                if (question != null) {
                    // read question.primary
                    questionPrimary = question.getPrimary();
                    // read question.sub
                    questionSub = question.getSub();
                    // read question.complete
                    questionComplete = question.isComplete();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(questionComplete) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x10L;
                }
            }


                // read question.complete ? View.VISIBLE : View.GONE
                androidxDatabindingViewDataBindingSafeUnboxIndicatorVISIBLE = ((questionComplete) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read question.complete ? 0.5f : 1.0f
                viewAlpha = ((questionComplete) ? (0.5f) : (1.0f));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // View.setAlpha exists only from API level 11, so on older builds the card keeps its
            // alpha.
            if (getBuildSdkInt() >= 11) {
                this.mboundView1.setAlpha(viewAlpha);
            }
            // All four views are written together whenever the question or the full-refresh bit
            // was dirty.
            this.mboundView2.setVisibility(androidxDatabindingViewDataBindingSafeUnboxIndicatorVISIBLE);
            TextViewBindingAdapter.setText(this.mboundView3, questionPrimary);
            TextViewBindingAdapter.setText(this.mboundView4, questionSub);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): question
        flag 1 (0x2L): null
    flag mapping end*/
}
