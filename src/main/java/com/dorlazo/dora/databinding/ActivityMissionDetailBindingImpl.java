/*
 * Binds a mission screen. A Mission and a due-date string are pushed through setters into fields,
 * and each setter marks a dirty bit and asks for a rebind. executeBindings later reads those
 * fields once and writes text and visibility onto the views. Bit 0x1 tracks the due date, 0x2 the
 * mission and 0x4 a full invalidation, so the mission block runs under mask 0x6 and the deadline
 * under mask 0x5. The dirty word is guarded by synchronizing on this, and the views themselves are
 * written only in executeBindings.
 */
package com.dorlazo.dora.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorlazo.dora.R;
import com.dorlazo.dora.domain.entity.Mission;

public class ActivityMissionDetailBindingImpl extends ActivityMissionDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts are described, so mapBindings receives null for them.
        sIncludes = null;
        // Maps view ids to slots 11–27 of the bindings array. Slots 0–10 have no id entry;
        // mapBindings finds those views through their tags, and the constructor clears those tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 11);
        sViewsWithIds.put(R.id.collapsing_toolbar, 12);
        sViewsWithIds.put(R.id.image, 13);
        sViewsWithIds.put(R.id.scrim, 14);
        sViewsWithIds.put(R.id.title, 15);
        sViewsWithIds.put(io.intercom.android.sdk.R.id.toolbar, 16);
        sViewsWithIds.put(R.id.not_started_title, 17);
        sViewsWithIds.put(R.id.not_started_subtitle, 18);
        sViewsWithIds.put(R.id.details_frame, 19);
        sViewsWithIds.put(R.id.status_frame, 20);
        sViewsWithIds.put(R.id.status_text, 21);
        sViewsWithIds.put(R.id.textView21, 22);
        sViewsWithIds.put(R.id.type_badge, 23);
        sViewsWithIds.put(R.id.textView2, 24);
        sViewsWithIds.put(R.id.textView3, 25);
        sViewsWithIds.put(R.id.prompts, 26);
        sViewsWithIds.put(R.id.closed_text, 27);
    }
    // views
    private final CoordinatorLayout mboundView0;
    private final ConstraintLayout mboundView1;
    private final ConstraintLayout mboundView2;

    public ActivityMissionDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 28 is the size of the bindings array, one slot for each index 0–27 used below;
        // mapBindings fills it from the inflated root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityMissionDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields. Nothing here is observed, which is why
        // onFieldChange always returns false. Each cast must match the view type at that slot, or
        // construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[11]
            , (android.widget.Button) bindings[10]
            , (android.widget.TextView) bindings[27]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[12]
            , (android.widget.TextView) bindings[3]
            , (android.widget.FrameLayout) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[26]
            , (android.view.View) bindings[14]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[16]
            , (com.dorlazo.dora.presentation.customView.Badge) bindings[23]
            );
        // Clears the tags of the eleven views that mapBindings located by tag rather than by id.
        this.begin.setTag(null);
        this.deadline.setTag(null);
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.numQuestions.setTag(null);
        this.textView11.setTag(null);
        this.textView22.setTag(null);
        this.textView25.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        setRootTag(root);
        // Leaves only the 0x4 bit set, so the first executeBindings writes every view from the
        // current variables, which are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This replaces the flags rather than ORing them, dropping any pending 0x1 or 0x2 bits.
        // That loses nothing, because 0x4 alone satisfies both the 0x6 and the 0x5 masks.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until the first executeBindings, because the field starts as
            // all ones and invalidateAll leaves 0x4.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 4 and 12 are the same ids the two setters pass to notifyPropertyChanged. Any other id
        // returns false, and a value of the wrong type throws ClassCastException.
        if (4 == variableId) {
            setDueDate((String) variable);
        }
        else if (12 == variableId) {
            setMission((Mission) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDueDate(String DueDate) {
        // Stores the value and marks bit 0x1, so only the deadline text is rewritten (mask 0x5).
        // It then notifies listeners of id 4 and schedules a rebind.
        this.mDueDate = DueDate;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setMission(Mission Mission) {
        // Marks bit 0x2, which feeds only the mask 0x6 block. Every mission-derived text and
        // visibility is recomputed, while the deadline is left alone.
        this.mMission = Mission;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so there is never a
        // change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock. A setter called during this bind then
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String dueDate = mDueDate;
    com.dorlazo.dora.domain.entity.Mission mission = mMission;
    java.lang.String promptObjectsMissionPromptObjectsString = null;
    com.dorlazo.dora.domain.entity.Stats missionStats = null;
    java.lang.String missionDescription = null;
    java.lang.String missionComp = null;
    int stringComMissionCompenEmtpyViewGONEViewVISIBLE = 0;
    int missionStartedGONEViewVISIBLE = 0;
    int missionStartedGONEVISIBLEViewGONE = 0;
    boolean promptObjectsNumberZero = false;
    boolean stringCom = false;
    int missionStatsPollQuestionCount = 0;
    int numberZeroGONEViewVISIBLE = 0;
    boolean missionStarted = false;
    boolean androidDatabindingCollectionEmpty = false;
    java.lang.String javaLangStringMissionStatsPollQuestionCount = null;

    // Everything up to the view writes depends on mission. With a null mission every read keeps
    // its default: not started, zero questions, null compensation and null prompts. As a result
    // begin and mboundView2 are GONE, mboundView1 shows, numQuestions reads "0" and is hidden,
    // textView5 shows and textView22 is hidden.
    if ((dirtyFlags & 0x6L) != 0) {


        // read mission
        if (mission != null) {
            // read mission.promptObjectsString
            promptObjectsMissionPromptObjectsString = mission.getPromptObjectsString();
            // read mission.description
            missionDescription = mission.getDescription();
            // read mission.stats
            missionStats = mission.getStats();
            // read mission.hasStarted
            missionStarted = mission.getHasStarted();
            // read mission.compensation
            missionComp = mission.getCompensation();
        }
        // These extra bits only record, in the local copy, which branch was taken; they are never
        // stored back into mDirtyFlags.
        if((dirtyFlags & 0x6L) != 0) {
            if(missionStarted) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x2000L;
            }
        }


        // read mission.promptObjectsString == null
        promptObjectsNumberZero = promptObjectsMissionPromptObjectsString == null;
        // read !missionStarted ? View.GONE : View.VISIBLE
        missionStartedGONEViewVISIBLE = ((!missionStarted) ? (android.view.View.GONE): (android.view.View.VISIBLE));
        // read missionStarted ? View.GONE : View.VISIBLE
        missionStartedGONEVISIBLEViewGONE = ((missionStarted) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        // 0x20 marks a non-null prompt string; the later isEmpty call depends on that bit, so it
        // runs only when the string exists.
        if ((dirtyFlags & 0x6L) != 0) {
            if(promptObjectsNumberZero) {
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        if (missionStats != null) {
            // read mission.stats.pollQuestionCount
            missionStatsPollQuestionCount = missionStats.getPollQuestionCount();
        }
        if (missionComp != null) {
            // read mission.compensation.equals("")
            stringCom = missionComp.equals("");
        }
        if((dirtyFlags & 0x6L) != 0) {
            if(stringCom) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }


        // read ("") + missionStatsPollQuestionCount
        javaLangStringMissionStatsPollQuestionCount = ("") + missionStatsPollQuestionCount;
        // read mission.compensation.equals("") ? View.GONE : View.VISIBLE
        stringComMissionCompenEmtpyViewGONEViewVISIBLE = ((stringCom) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        if ((dirtyFlags & 0x6L) != 0) {
            if(missionStatsPollQuestionCount == 0) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        // read number == 0 ? View.GONE : View.VISIBLE
        numberZeroGONEViewVISIBLE = ((missionStatsPollQuestionCount) == (0)) ? (android.view.View.GONE): (android.view.View.VISIBLE);
    }
        int promptObjectsIsEmptyViewVISIBLEViewGONE = 0;

        // Runs only when bit 0x20 was set above, meaning the mission changed and its prompt string
        // is non-null, so isEmpty is never called on null.
        if ((dirtyFlags & 0x20L) != 0) {

                if (promptObjectsMissionPromptObjectsString != null) {
                    // read mission.promptObjectsString.isEmpty()
                    androidDatabindingCollectionEmpty = promptObjectsMissionPromptObjectsString.isEmpty();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            if(promptObjectsNumberZero) {
                    // A null prompt string is treated as empty. For example, null or "" gives GONE
                    // for textView22, while "a" gives VISIBLE.
                    androidDatabindingCollectionEmpty = true;
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(androidDatabindingCollectionEmpty) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }


            // read promptObjectsString null or empty ? View.GONE : View.VISIBLE
            promptObjectsIsEmptyViewVISIBLEViewGONE = ((androidDatabindingCollectionEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // All mission views are written together in one pass when bit 0x2 or 0x4 is set.
        if ((dirtyFlags & 0x6L) != 0) {

            this.begin.setVisibility(missionStartedGONEViewVISIBLE);
            this.mboundView1.setVisibility(missionStartedGONEVISIBLEViewGONE);
            this.mboundView2.setVisibility(missionStartedGONEViewVISIBLE);
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // text.
            TextViewBindingAdapter.setText(this.numQuestions, javaLangStringMissionStatsPollQuestionCount);
            this.numQuestions.setVisibility(numberZeroGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.textView11, missionComp);
            this.textView22.setVisibility(promptObjectsIsEmptyViewVISIBLEViewGONE);
            this.textView25.setVisibility(numberZeroGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.textView4, missionDescription);
            this.textView5.setVisibility(stringComMissionCompenEmtpyViewGONEViewVISIBLE);
        }
        // Runs for bit 0x1 from setDueDate or 0x4 from invalidateAll; a mission change alone
        // leaves the deadline text as it is.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.deadline, dueDate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
