/*
 * Binds a list of MissionHomeItem rows to a RecyclerView, using each item's layout resource id as
 * its view type so onCreateViewHolder can inflate that layout and choose the holder. The list is
 * held by reference and changed in place: showMissionGroup and hideMissionGroup add or drop the
 * second row and send the matching insert or remove notification.
 */
package com.dorlazo.dora.presentation.missions;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.presentation.missions.items.MissionHomeItem;
import com.dorlazo.dora.presentation.util.BindingViewHolder;

import java.util.List;

public final class MissionsHomeAdapter extends RecyclerView.Adapter<BindingViewHolder<MissionHomeItem>> {

    private List<MissionHomeItem> missionHomeItems;

    public MissionsHomeAdapter(List<MissionHomeItem> missionHomeItems) {
        super();
        this.missionHomeItems = missionHomeItems;
    }

    public final List<MissionHomeItem> getMissionHomeItems() {
        return missionHomeItems;
    }

    /**
     * Swaps the backing list reference; no notify call is made here.
     */
    public final void setMissionHomeItems(List<MissionHomeItem> list) {
        missionHomeItems = list;
    }

    // The mission group, when shown, is the second row
    public final boolean isGroupShowing() {
        return missionHomeItems.size() == 2;
    }

    /**
     * Appends to the end of the list yet notifies position 1, so the list must hold exactly one
     * row beforehand, e.g. [missions] becomes [missions, group].
     */
    public final void showMissionGroup(MissionHomeItem missionGroupItem) {
        missionHomeItems.add(missionGroupItem);
        notifyItemInserted(1);
    }

    public final void hideMissionGroup() {
        // Removal only happens while the group row is present, so a repeated call is a no-op.
        if (missionHomeItems.size() == 2) {
            missionHomeItems.remove(1);
            notifyItemRemoved(1);
        }
    }

    @Override
    public BindingViewHolder<MissionHomeItem> onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        BindingViewHolder<MissionHomeItem> holder;
        // The view type is the layout resource id from getItemViewType: item_missions_list gets a
        // MissionsItemHolder and every other layout gets a GroupMissionsItemHolder.
        if (viewType != R.layout.item_missions_list) {
            holder = new GroupMissionsItemHolder(itemView);
        } else {
            holder = new MissionsItemHolder(itemView);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return missionHomeItems.get(position).getLayout();
    }

    @Override
    public void onBindViewHolder(BindingViewHolder<MissionHomeItem> holder, int position) {
        holder.bind(missionHomeItems.get(position));
    }

    @Override
    public int getItemCount() {
        return missionHomeItems.size();
    }

    public interface CloseMissionGroupListener {
        void closeGroup();
    }
}
