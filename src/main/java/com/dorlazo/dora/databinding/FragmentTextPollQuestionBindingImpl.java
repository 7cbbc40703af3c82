/*
 * Binds a PollViewObject to the text poll question layout, and only the prompt text depends on it.
 * The constructor maps 11 slots, passes them to the parent and calls invalidateAll. setQuestion,
 * or setVariable with id 2, stores the question, sets bit 0x1 and requests a rebind.
 * executeBindings clears the mask under the lock and, if bit 0x1 or 0x2 was set, writes
 * question.getPrompt into the prompt view. A null question writes null.
 */
package com.dorlazo.dora.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlazo.dora.R;
import com.dorlazo.dora.presentation.poll.PollViewObject;

public class FragmentTextPollQuestionBindingImpl extends FragmentTextPollQuestionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 10 cover the views that have ids but no expressions. Slot 1 is the prompt,
        // which is found by its tag, and slot 0 is the root scroll view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.question_media, 2);
        sViewsWithIds.put(R.id.question_video, 3);
        sViewsWithIds.put(R.id.question_image, 4);
        sViewsWithIds.put(R.id.fullscreen_button, 5);
        sViewsWithIds.put(R.id.response, 6);
        sViewsWithIds.put(R.id.done, 7);
        sViewsWithIds.put(R.id.character_count, 8);
        sViewsWithIds.put(R.id.guideline, 9);
        sViewsWithIds.put(R.id.guideline2, 10);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;

    public FragmentTextPollQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots: the root, the tagged prompt and the nine entries in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentTextPollQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index must pair with the parent constructor's parameter in the same position. For
        // example, bindings[1] is the prompt and bindings[6] is the response editor.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[8]
            , (android.widget.Button) bindings[7]
            , (com.dorlazo.dora.presentation.customView.TextViewShadowDips) bindings[5]
            , (androidx.constraintlayout.widget.Guideline) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[10]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (com.dorlazo.dora.presentation.customView.FullscreenableVideoPlayerView) bindings[3]
            , (com.dorlazo.dora.presentation.customView.EditTextBackEvent) bindings[6]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        // Only the prompt carries a marker tag, because it is the only bound child view.
        this.prompt.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, replacing whatever bits were set before.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true until executeBindings clears the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 2 is question. Any other id returns false.
        if (2 == variableId) {
            setQuestion((com.dorlazo.dora.presentation.poll.PollViewObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQuestion(@Nullable PollViewObject Question) {
        this.mQuestion = Question;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to clear the mask.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 2 and schedules the rebind rather than binding
        // immediately.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so there are no field changes to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared in one locked step, so an update that arrives during
            // this pass triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String questionPrompt = null;
        com.dorlazo.dora.presentation.poll.PollViewObject question = mQuestion;

        // 0x3 combines the question bit with the full-refresh bit. Either one is enough to reread
        // the prompt.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null question, questionPrompt stays null.
                if (question != null) {
                    // read question.prompt
                    questionPrompt = question.getPrompt();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The write happens whenever either bit was set, so a null question clears any earlier
            // prompt text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prompt, questionPrompt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): question
        flag 1 (0x2L): null
    flag mapping end*/
}
