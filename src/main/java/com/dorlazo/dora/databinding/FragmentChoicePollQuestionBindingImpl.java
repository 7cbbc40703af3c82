/*
 * Binds a poll question's prompt into a scroll-view layout and gives typed access to its media,
 * video, image, fullscreen-button and radio views. The public constructor collects eight views
 * into an array. The private constructor passes them to the superclass and then marks everything
 * dirty. setQuestion stores the question, sets dirty bit 0x1 and requests a rebind, while
 * invalidateAll uses bit 0x2. executeBindings takes and clears the bits under the lock and, when
 * either bit is set, writes the question's prompt into the prompt text view.
 */
package com.dorlazo.dora.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlazo.dora.R;

public class FragmentChoicePollQuestionBindingImpl extends FragmentChoicePollQuestionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers here must match the casts in the private constructor. Slots 0 and 1, the root
     * and the prompt, are not listed in this map.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.question_media, 2);
        sViewsWithIds.put(R.id.question_video, 3);
        sViewsWithIds.put(R.id.question_image, 4);
        sViewsWithIds.put(R.id.fullscreen_button, 5);
        sViewsWithIds.put(R.id.radio_container, 6);
        sViewsWithIds.put(R.id.radio_group, 7);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentChoicePollQuestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root goes in slot 0, the prompt in slot 1, and the six ids
        // above in slots 2 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentChoicePollQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of watched observable fields, which is why onFieldChange never
        // triggers work. Each cast must match the view type at its slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, 0
            , (com.dorlazo.dora.presentation.customView.TextViewShadowDips) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (com.dorlazo.dora.presentation.customView.FullscreenableVideoPlayerView) bindings[3]
            , (android.widget.RadioGroup) bindings[6]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        // Clears the tags of the root and prompt views once they have been mapped.
        this.mboundView0.setTag(null);
        this.prompt.setTag(null);
        // Records this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Starts with a pending bind, so the first executeBindings sets the prompt even if
        // setQuestion is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them. A pending 0x1 may be dropped,
                // but 0x2 falls under the same 0x3 mask, so the prompt is still rebound.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, from setQuestion or invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any other id returns false, so the caller knows this layout has no such variable. A
        // value of the wrong type for id 2 throws ClassCastException.
        boolean variableSet = true;
        // variable id 2: question
        if (2 == variableId) {
            setQuestion((com.dorlazo.dora.presentation.poll.PollViewObject) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setQuestion(@Nullable com.dorlazo.dora.presentation.poll.PollViewObject Question) {
        this.mQuestion = Question;
        synchronized(this) {
            // ORs in the bit so that a pending invalidate bit 0x2 survives.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 2 before scheduling the rebind.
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
        // Takes and resets the flags in one locked step, so a setQuestion that arrives mid-bind
        // sets a fresh bit and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        com.dorlazo.dora.presentation.poll.PollViewObject question = mQuestion;
        java.lang.String questionPrompt = null;

        // After setQuestion alone the flags are 0x1, and 0x1 & 0x3 = 1. After invalidateAll they
        // are 0x2, and 0x2 & 0x3 = 2. Either way the prompt is read. A null question leaves
        // questionPrompt null, and that null is still passed to setText.
        if ((dirtyFlags & 0x3L) != 0) {
                if (question != null) {
                    // read question.prompt
                    questionPrompt = question.getPrompt();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prompt, questionPrompt);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
