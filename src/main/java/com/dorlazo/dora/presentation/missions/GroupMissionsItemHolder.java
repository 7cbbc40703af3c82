/*
 * Binds one mission group row: a title with the group's name and a horizontal carousel of that
 * group's missions that snaps page by page. The constructor resolves the overlap spacing and the
 * data binding once, and bind reconfigures the carousel each time the holder is reused for another
 * item. Tapping the group frame asks the item's weakly held close listener to close the group.
 */
package com.dorlazo.dora.presentation.missions;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.databinding.ItemMissionGroupListBinding;
import com.dorlazo.dora.presentation.missions.items.MissionHomeItem;
import com.dorlazo.dora.presentation.util.BindingViewHolder;
import com.dorlazo.dora.presentation.util.ViewExtensionsKt;
import com.dorlazo.dora.presentation.util.decorator.OverlapDecorator;

import java.lang.ref.WeakReference;

public final class GroupMissionsItemHolder extends BindingViewHolder<MissionHomeItem> {
    private final ItemMissionGroupListBinding binding;
    private final int spacing;
    private final PagerSnapHelper snapHelper;

    public GroupMissionsItemHolder(View itemView) {
        super(itemView);

        View holderView = this.itemView;
        Context context = holderView.getContext();
        Resources res = context.getResources();
        // The dimension is converted to pixels and truncated to a whole int, so a value of 12.7px
        // becomes 12.
        this.spacing = (int) res.getDimension(R.dimen.overlap);
        // DataBindingUtil.bind returns null when the view was not inflated from a data-binding
        // layout, and the constructor then fails with a NullPointerException.
        ViewDataBinding foundBinding = DataBindingUtil.bind(itemView);
        if (foundBinding != null) {
            ViewDataBinding binding = foundBinding;
            this.binding = (ItemMissionGroupListBinding) binding;
            this.snapHelper = new PagerSnapHelper();
        } else {
            throw new NullPointerException();
        }
    }

    @Override
    public void bind(final MissionHomeItem viewModel) {
        Context context = this.itemView.getContext();
        // Orientation 0 is horizontal and the layout is not reversed; a new manager is created on
        // every bind.
        LinearLayoutManager manager = new LinearLayoutManager(context, 0, false);
        RecyclerView recyclerView = this.binding.recyclerView;
        recyclerView.setLayoutManager(manager);
        recyclerView = this.binding.recyclerView;
        // Holders are rebound, so the overlap decoration is only added once
        if (!ViewExtensionsKt.hasDecorator(recyclerView)) {
            RecyclerView decoratedView = this.binding.recyclerView;
            int spacing = this.spacing;
            // The decoration receives the pixel spacing read in the constructor.
            OverlapDecorator decorator = new OverlapDecorator(spacing, false, 2, null);
            decoratedView.addItemDecoration(decorator);
        }

        recyclerView = this.binding.recyclerView;
        recyclerView.setAdapter(viewModel.getMissionsAdapter());
        // The snap helper makes a fling settle on a single mission instead of stopping part way
        // between two.
        this.snapHelper.attachToRecyclerView(this.binding.recyclerView);
        TextView groupName = this.binding.groupName;
        groupName.setText(viewModel.getGroupName());
        this.binding.groupFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // The listener is held through a WeakReference, so a tap does nothing once the
                // reference is missing or its listener has been collected.
                WeakReference<MissionsHomeAdapter.CloseMissionGroupListener> closeListener = viewModel.getCloseListener();
                if (closeListener != null) {
                    MissionsHomeAdapter.CloseMissionGroupListener listener = closeListener.get();
                    if (listener != null) {
                        listener.closeGroup();
                    }
                }

            }
        });
    }
}
