/*
 * Concrete profile binding. mapBindings fills a 20-slot array, and the private constructor casts
 * the slots into the base fields, clears the tags of the data-bound views and schedules a first
 * pass. setUser and setVersion store the value, OR in a dirty bit, notify observers and request a
 * rebind. executeBindings takes and clears the bits under the lock. When user or the
 * full-invalidation bit is set, it reads the user's ten string fields once; it then pushes them,
 * and the version when that is dirty, into the text views.
 */
package com.dorlazo.dora.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlazo.dora.R;

/**
 * Fills the profile form's text fields from user and the version line from version. isLoading is
 * only stored.
 */
public class ActivityProfileBindingImpl extends ActivityProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slots 0 to 11 are the root and the tagged views; the views below are found by id.
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers must match the casts in the private constructor; for example, slot 12
        // becomes profileImage and slot 19 becomes delete.
        sViewsWithIds.put(R.id.profile_image, 12);
        sViewsWithIds.put(R.id.progress_bar, 13);
        sViewsWithIds.put(R.id.gender, 14);
        sViewsWithIds.put(R.id.save_button, 15);
        sViewsWithIds.put(R.id.advanced, 16);
        sViewsWithIds.put(R.id.terms_and_privacy, 17);
        sViewsWithIds.put(R.id.signout_button, 18);
        sViewsWithIds.put(R.id.delete, 19);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView11;

    public ActivityProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 slots: the root and eleven tagged views in slots 0 to 11, plus the eight id slots 12
        // to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ActivityProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order; for example, advanced comes from slot 16
        // and firstName from slot 1.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[3]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[6]
            , (android.widget.TextView) bindings[19]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[1]
            , (android.widget.Spinner) bindings[14]
            , (android.widget.EditText) bindings[7]
            , (android.widget.EditText) bindings[2]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[13]
            , (android.widget.Button) bindings[15]
            , (android.widget.TextView) bindings[18]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.EditText) bindings[10]
            );
        // Tags are cleared on exactly the twelve views in slots 0 to 11: the root, the ten user
        // fields and the version line.
        this.birthdate.setTag(null);
        this.city.setTag(null);
        this.country.setTag(null);
        this.facebook.setTag(null);
        this.firstName.setTag(null);
        this.instagram.setTag(null);
        this.lastName.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This view has no id, so the only reference to it is kept here; it shows version.
        this.mboundView11 = (android.widget.TextView) bindings[11];
        this.mboundView11.setTag(null);
        this.snapchat.setTag(null);
        this.state.setTag(null);
        this.twitter.setTag(null);
        setRootTag(root);
        // invalidateAll sets 0x8, so the first pass pushes the user fields and version even if
        // neither setter has been called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit; 0x1 is user, 0x2 version and 0x4 isLoading.
                mDirtyFlags = 0x8L;
        }
        // requestRebind schedules executeBindings instead of running it, so several setter calls
        // in a row share one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // setIsLoading never sets a bit, so on its own it never makes this return true.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable ids: 19 is user, 6 is version, 9 is isLoading
        if (19 == variableId) {
            setUser((com.dorlazo.dora.domain.entity.User) variable);
        }
        else if (6 == variableId) {
            setVersion((java.lang.String) variable);
        }
        else if (9 == variableId) {
            // Unboxing a null variable here throws a NullPointerException.
            setIsLoading((Boolean) variable);
        }
        else {
            // Returning false tells the caller this id is not a variable of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.dorlazo.dora.domain.entity.User User) {
        this.mUser = User;
        synchronized(this) {
            // OR keeps bits from other setters until executeBindings clears them all.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 19 are notified after the field is written and before the rebind
        // request.
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setVersion(@Nullable java.lang.String Version) {
        this.mVersion = Version;
        synchronized(this) {
            // Marks only the version bit, so the next pass leaves the user fields alone unless 0x8
            // is also pending.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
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
        // Copying and clearing the bits under the lock means a setter that runs during this pass
        // sets a fresh bit and gets a pass of its own.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userTwitter = null;
        java.lang.String userFirstName = null;
        java.lang.String userLastName = null;
        java.lang.String userBirthdate = null;
        java.lang.String userCity = null;
        java.lang.String userState = null;
        java.lang.String userCountry = null;
        java.lang.String userInstagram = null;
        java.lang.String userSnapchat = null;
        java.lang.String userFacebook = null;
        // The fields are read once into locals, so the whole pass works with one user and one
        // version.
        com.dorlazo.dora.domain.entity.User user = mUser;
        java.lang.String version = mVersion;

        // 0x9 is user (0x1) or full invalidation (0x8). For example, after only setVersion the
        // flags are 0x2, this block is skipped and the form keeps its current text.
        if ((dirtyFlags & 0x9L) != 0) {



                // A null user leaves every field empty.
                if (user != null) {
                    // read user.twitter
                    userTwitter = user.getTwitter();
                    // read user.firstName
                    userFirstName = user.getFirstName();
                    // read user.lastName
                    userLastName = user.getLastName();
                    // read user.birthdate
                    userBirthdate = user.getBirthdate();
                    // read user.city
                    userCity = user.getCity();
                    // read user.state
                    userState = user.getState();
                    // read user.country
                    userCountry = user.getCountry();
                    // read user.instagram
                    userInstagram = user.getInstagram();
                    // read user.snapchat
                    userSnapchat = user.getSnapchat();
                    // read user.facebook
                    userFacebook = user.getFacebook();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x9L) != 0) {

            // All ten fields are rewritten whenever this block runs;
            // TextViewBindingAdapter.setText leaves a view alone when its text already matches the
            // new value.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.birthdate, userBirthdate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.city, userCity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.country, userCountry);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.facebook, userFacebook);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstName, userFirstName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.instagram, userInstagram);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lastName, userLastName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.snapchat, userSnapchat);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.state, userState);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.twitter, userTwitter);
        }
        // 0xa is version (0x2) or full invalidation (0x8); for example, flags of 0x1 skip this
        // branch.
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView11, version);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): version
        flag 2 (0x4L): isLoading
        flag 3 (0x8L): null
    flag mapping end*/
}
