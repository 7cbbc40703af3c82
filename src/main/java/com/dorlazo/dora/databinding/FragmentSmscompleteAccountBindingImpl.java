/*
 * Binds a SetProfileVO to the SMS account-completion layout. The constructor gathers the layout's
 * 19 views into an array, passes them to the parent binding and schedules a first refresh. setVo,
 * or setVariable with id 17, stores the vo, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then copies the email and phone number into two edit texts and enables the
 * register button from isComplete. A null vo leaves both texts null and the button disabled.
 */
package com.dorlazo.dora.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlazo.dora.R;

public class FragmentSmscompleteAccountBindingImpl extends FragmentSmscompleteAccountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps ids of views that have no binding expression to their slots in the bindings array.
        // Slot 0 is the root scroll view and slots 1 to 3 hold the three bound views, which are
        // found by their tags, so these entries start at 4.
        sViewsWithIds.put(R.id.textView16, 4);
        sViewsWithIds.put(R.id.password, 5);
        sViewsWithIds.put(R.id.password_hint_text, 6);
        sViewsWithIds.put(R.id.first_name, 7);
        sViewsWithIds.put(R.id.last_name, 8);
        sViewsWithIds.put(R.id.birthdate, 9);
        sViewsWithIds.put(R.id.gender, 10);
        sViewsWithIds.put(R.id.city, 11);
        sViewsWithIds.put(R.id.state, 12);
        sViewsWithIds.put(R.id.country, 13);
        sViewsWithIds.put(R.id.instagram, 14);
        sViewsWithIds.put(R.id.snapchat, 15);
        sViewsWithIds.put(R.id.facebook, 16);
        sViewsWithIds.put(R.id.twitter, 17);
        sViewsWithIds.put(R.id.progressBar, 18);
    }
    // views
    @NonNull
    private final android.widget.ScrollView scrollView;

    public FragmentSmscompleteAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree and fills 19 slots: 0 for the root, 1 to 3 by
        // tag, and 4 to 18 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentSmscompleteAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of tracked observable fields. Because nothing is observed,
        // onFieldChange has no work to do. The array indices must line up with the parent
        // constructor's parameter order, or a field gets the wrong view or the cast fails.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (android.widget.EditText) bindings[11]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[16]
            , (android.widget.EditText) bindings[7]
            , (android.widget.Spinner) bindings[10]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ProgressBar) bindings[18]
            , (android.widget.Button) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[15]
            , (android.widget.EditText) bindings[12]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[17]
            );
        // mapBindings has already used the marker tags to find these views, so they are cleared
        // here and the views are left untagged.
        this.editText.setTag(null);
        this.register.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.smsPhone.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Sets the initial flag so the first pass writes values before any vo has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the whole mask with 0x2, the full-refresh bit, rather than ORing it in.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from a setter or invalidateAll until the next executeBindings clears
            // the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 17 maps to the vo. Any other id returns false so the caller knows the variable
        // was not handled.
        if (17 == variableId) {
            setVo((com.dorlazo.dora.presentation.smsInvites.complete.SetProfileVO) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVo(@Nullable com.dorlazo.dora.presentation.smsInvites.complete.SetProfileVO Vo) {
        this.mVo = Vo;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // mask.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 17, then schedules executeBindings rather than running it
        // immediately.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step. A setter that runs during the pass then
        // sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String voPhoneNumber = null;
        boolean voIsComplete = false;
        java.lang.String voEmail = null;
        com.dorlazo.dora.presentation.smsInvites.complete.SetProfileVO vo = mVo;

        // 0x3 is the vo bit ORed with the full-refresh bit. For example, after invalidateAll the
        // mask is 0x2, and 0x2 & 0x3 = 2 is nonzero, so the vo is read.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null vo the defaults stay in place: null texts and false for the button.
                if (vo != null) {
                    // read vo.phoneNumber
                    voPhoneNumber = vo.getPhoneNumber();
                    // read vo.isComplete()
                    voIsComplete = vo.isComplete();
                    // read vo.email
                    voEmail = vo.getEmail();
                }
        }
        // Writes run for a null vo too, which clears both texts and disables register.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, voEmail);
            this.register.setEnabled(voIsComplete);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.smsPhone, voPhoneNumber);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vo
        flag 1 (0x2L): null
    flag mapping end*/
}
