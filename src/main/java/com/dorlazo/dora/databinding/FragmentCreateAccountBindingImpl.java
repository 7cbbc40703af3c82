package com.dorlazo.dora.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlazo.dora.R;

/**
 * Shows vo.email in the email field and enables the next button once vo holds a password, which
 * the fragment stores only while it passes the rules.
 */
public class FragmentCreateAccountBindingImpl extends FragmentCreateAccountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 2 are the root ScrollView, email and next_button, found by tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container, 3);
        sViewsWithIds.put(R.id.pass, 4);
        sViewsWithIds.put(R.id.password_hint_text, 5);
        sViewsWithIds.put(R.id.sso_buttons, 6);
        sViewsWithIds.put(R.id.close, 7);
        sViewsWithIds.put(R.id.progressBar, 8);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;

    public FragmentCreateAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentCreateAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Button) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ProgressBar) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            );
        this.email.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.nextButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means invalidate all, 0x1 vo and 0x2 isLoading.
                mDirtyFlags = 0x4L;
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
        // variable ids: 17 is vo, 9 is isLoading
        if (17 == variableId) {
            setVo((com.dorlazo.dora.presentation.registration.RegistrationVO) variable);
        }
        else if (9 == variableId) {
            setIsLoading((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVo(@Nullable com.dorlazo.dora.presentation.registration.RegistrationVO Vo) {
        this.mVo = Vo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setIsLoading(boolean IsLoading) {
        // Only stores the value; no view depends on it.
        this.mIsLoading = IsLoading;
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
        // localize variables for thread safety
        com.dorlazo.dora.presentation.registration.RegistrationVO vo = mVo;
        // vo.email
        java.lang.String voEmail = null;
        // vo.pass
        java.lang.String voPass = null;
        // vo.pass.isEmpty()
        boolean voPassIsEmpty = false;
        // !vo.pass.isEmpty()
        boolean voPassIsEmptyInverse = false;

        if ((dirtyFlags & 0x5L) != 0) {



                if (vo != null) {
                    // read vo.email
                    voEmail = vo.getEmail();
                    // read vo.pass
                    voPass = vo.getPass();
                }


                if (voPass != null) {
                    // read vo.pass.isEmpty()
                    voPassIsEmpty = voPass.isEmpty();
                }


                // read !vo.pass.isEmpty()
                voPassIsEmptyInverse = !voPassIsEmpty;
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.email, voEmail);
            this.nextButton.setEnabled(voPassIsEmptyInverse);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vo
        flag 1 (0x2L): isLoading
        flag 2 (0x4L): null
    flag mapping end*/
}
