/*
 * Concrete binding for the mission item layout. It resolves six view slots once, then keeps a
 * dirty bitmask so that only the mission's name is written, into an unnamed TextView. setMission,
 * called directly or through setVariable, marks bit 0x2 and requests a rebind, while invalidateAll
 * marks 0x8. executeBindings takes and clears the mask under the lock and pushes the name when
 * either bit is set. The due and type setters store their values without marking any bit.
 */
package com.dorlazo.dora.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dorlazo.dora.R;

public class ItemMissionBindingImpl extends ItemMissionBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 2 to 5 come from these ids. Slot 0, the root CardView, and slot 1, a TextView,
        // have no entry here and are read by index in the private constructor.
        sViewsWithIds.put(R.id.mission_image, 2);
        sViewsWithIds.put(R.id.type_badge, 3);
        sViewsWithIds.put(R.id.date_badge, 4);
        sViewsWithIds.put(R.id.linearLayout, 5);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ItemMissionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots cover indices 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ItemMissionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.dorlazo.dora.presentation.customView.Badge) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (com.dorlazo.dora.presentation.customView.Badge) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 stands for a full refresh. It is one of the two bits executeBindings
                // tests, so the mission name is rewritten on the next pass.
                mDirtyFlags = 0x8L;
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
        // 15: missionType, 12: mission, 16: due
        if (15 == variableId) {
            setMissionType((String) variable);
        }
        else if (12 == variableId) {
            setMission((com.dorlazo.dora.domain.entity.Mission) variable);
        }
        else if (16 == variableId) {
            setDue((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDue(@Nullable String Due) {
        // Only stores the value; no dirty bit is set and no rebind is requested.
        this.mDue = Due;
    }
    @Override
    public void setMission(@Nullable com.dorlazo.dora.domain.entity.Mission Mission) {
        this.mMission = Mission;
        synchronized(this) {
            // The flag is changed under the same lock that executeBindings uses to take and reset
            // the mask, so a change made during a pass is kept for the next one.
            mDirtyFlags |= 0x2L;
        }
        // Observers of property 12, the mission id from setVariable, are notified before the
        // rebind is scheduled.
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setMissionType(@Nullable String MissionType) {
        this.mMissionType = MissionType;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot, then reset: setter calls after this point start a fresh mask instead of being
        // lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String missionName = null;
        com.dorlazo.dora.domain.entity.Mission mission = mMission;

        // 0xa is 0x8 | 0x2. For example, after only invalidateAll the mask is 0x8, and 0x8 & 0xa =
        // 0x8, so the name is read. A null mission leaves missionName null.
        if ((dirtyFlags & 0xaL) != 0) {
                if (mission != null) {
                    // read mission.name
                    missionName = mission.getName();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // Runs under the same mask test, so the TextView is written only when the mission or a
            // full refresh is pending; null is passed to setText as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, missionName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
