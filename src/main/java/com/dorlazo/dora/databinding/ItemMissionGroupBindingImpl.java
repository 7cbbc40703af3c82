/*
 * Concrete binding for the mission group layout. It resolves 34 view slots once, passes 32 of them
 * to the parent in field order, and keeps the root CardView and an id-less TextView for itself.
 * Only that TextView depends on data: it shows the item's group name. setItem marks bit 0x1 and
 * invalidateAll marks bit 0x2, and executeBindings takes and clears the mask under the lock and
 * writes the name when either bit is set.
 */
package com.dorlazo.dora.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlazo.dora.R;

public class ItemMissionGroupBindingImpl extends ItemMissionGroupBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers start at 2 with mission 4 first. Each mission takes five consecutive slots
        // (card, logo, badge, frame, name), so mission 4 uses slots 2 to 6 and mission 1 uses
        // slots 17 to 21.
        sViewsWithIds.put(R.id.mission_4, 2);
        sViewsWithIds.put(R.id.mission_4_logo, 3);
        sViewsWithIds.put(R.id.mission_4_badge, 4);
        sViewsWithIds.put(R.id.mission_4_frame, 5);
        sViewsWithIds.put(R.id.mission_4_name, 6);
        sViewsWithIds.put(R.id.mission_3, 7);
        sViewsWithIds.put(R.id.mission_3_logo, 8);
        sViewsWithIds.put(R.id.mission_3_badge, 9);
        sViewsWithIds.put(R.id.mission_3_frame, 10);
        sViewsWithIds.put(R.id.mission_3_name, 11);
        sViewsWithIds.put(R.id.mission_2, 12);
        sViewsWithIds.put(R.id.mission_2_logo, 13);
        sViewsWithIds.put(R.id.mission_2_badge, 14);
        sViewsWithIds.put(R.id.mission_2_frame, 15);
        sViewsWithIds.put(R.id.mission_2_name, 16);
        sViewsWithIds.put(R.id.mission_1, 17);
        sViewsWithIds.put(R.id.mission_1_logo, 18);
        sViewsWithIds.put(R.id.mission_1_badge, 19);
        sViewsWithIds.put(R.id.mission_1_frame, 20);
        sViewsWithIds.put(R.id.mission_1_name, 21);
        // Guidelines and the LinearLayout fill slots 22 to 33. Slots 0 and 1 have no id entry and
        // are read directly as the root CardView and the TextView.
        sViewsWithIds.put(R.id.guideline3, 22);
        sViewsWithIds.put(R.id.guideline4, 23);
        sViewsWithIds.put(R.id.guideline5, 24);
        sViewsWithIds.put(R.id.guideline6, 25);
        sViewsWithIds.put(R.id.guideline7, 26);
        sViewsWithIds.put(R.id.guideline8, 27);
        sViewsWithIds.put(R.id.vertical_guideline_1, 28);
        sViewsWithIds.put(R.id.vertical_guideline_2, 29);
        sViewsWithIds.put(R.id.vertical_guideline_3, 30);
        sViewsWithIds.put(R.id.guideline9, 31);
        sViewsWithIds.put(R.id.guideline10, 32);
        sViewsWithIds.put(R.id.linearLayout, 33);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemMissionGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 34 slots cover indices 0 to 33, the highest slot in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 34, sIncludes, sViewsWithIds));
    }
    private ItemMissionGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the parent's field order, not slot order. For example, guideline10
        // comes first from slot 32, mission1 from slot 17, and verticalGuideline3 last from slot
        // 30. Reordering either list swaps views between fields without any error, as long as the
        // casts still match.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Guideline) bindings[32]
            , (androidx.constraintlayout.widget.Guideline) bindings[22]
            , (androidx.constraintlayout.widget.Guideline) bindings[23]
            , (androidx.constraintlayout.widget.Guideline) bindings[24]
            , (androidx.constraintlayout.widget.Guideline) bindings[25]
            , (androidx.constraintlayout.widget.Guideline) bindings[26]
            , (androidx.constraintlayout.widget.Guideline) bindings[27]
            , (androidx.constraintlayout.widget.Guideline) bindings[31]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.cardview.widget.CardView) bindings[17]
            , (com.dorlazo.dora.presentation.customView.Badge) bindings[19]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[21]
            , (androidx.cardview.widget.CardView) bindings[12]
            , (com.dorlazo.dora.presentation.customView.Badge) bindings[14]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (androidx.cardview.widget.CardView) bindings[7]
            , (com.dorlazo.dora.presentation.customView.Badge) bindings[9]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[2]
            , (com.dorlazo.dora.presentation.customView.Badge) bindings[4]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[28]
            , (androidx.constraintlayout.widget.Guideline) bindings[29]
            , (androidx.constraintlayout.widget.Guideline) bindings[30]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // The tags are cleared once the views are mapped, and setRootTag then links the root to
        // this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 marks a full refresh and is one of the two bits executeBindings checks, so
                // the constructor's call makes sure the group name is written on the first pass.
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
        // 1: item
        if (1 == variableId) {
            setItem((com.dorlazo.dora.presentation.missions.items.MissionListItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.dorlazo.dora.presentation.missions.items.MissionListItem Item) {
        // Stores the item even when it is the same one or null; the following steps still mark the
        // binding dirty and rebind.
        this.mItem = Item;
        synchronized(this) {
            // The bit is set under the lock shared with executeBindings, so it is not lost while a
            // pass is taking the mask.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 1 are told before the rebind is scheduled.
        notifyPropertyChanged(1);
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
            // Takes the mask and resets it in one locked step.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String missionListItemGroupName = null;
        com.dorlazo.dora.presentation.missions.items.MissionListItem item = mItem;

        // 0x3 = 0x1 | 0x2. After setItem alone the mask is 0x1, and 0x1 & 0x3 = 1, so the group
        // name is read. A null item leaves it null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.groupName
                    missionListItemGroupName = item.getGroupName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Only the TextView in slot 1 is written; the 32 views handed to the parent are never
            // touched here.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, missionListItemGroupName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
