/*
 * Binds one MissionHomeItem into a horizontal, page-snapping RecyclerView of missions and reports
 * the settled position back through the item's weakly held position listener. Because holders are
 * recycled, bind runs again for each item shown: it swaps the scroll listener every time, attaches
 * the overlap decoration, adapter and snap helper only the first time, and restores the last known
 * position on every bind.
 */
package com.dorlazo.dora.presentation.missions;

import android.content.Context;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.dorlazo.dora.R;
import com.dorlazo.dora.databinding.ItemMissionsListBinding;
import com.dorlazo.dora.presentation.missions.items.MissionHomeItem;
import com.dorlazo.dora.presentation.util.BindingViewHolder;
import com.dorlazo.dora.presentation.util.ViewExtensionsKt;
import com.dorlazo.dora.presentation.util.decorator.OverlapDecorator;

import java.lang.ref.WeakReference;

public final class MissionsItemHolder extends BindingViewHolder<MissionHomeItem> {

    private final ItemMissionsListBinding binding;
    private final int spacing;
    private RecyclerView.OnScrollListener currentScrollListener;

    public MissionsItemHolder(View itemView) {
        super(itemView);

        ViewDataBinding binder = DataBindingUtil.bind(itemView);
        binding = (ItemMissionsListBinding) binder;

        Context context = this.itemView.getContext();
        // getDimension returns pixels as a float and the cast truncates, so 24.6px becomes 24; the
        // value serves both as decoration spacing and as the restore offset.
        spacing = (int) context.getResources().getDimension(R.dimen.overlap);
    }


    public interface MissionPositionListener {
        void onPositionChanged(int position);
    }

    @Override
    public void bind(final MissionHomeItem viewModel) {
        final View itemView = this.itemView;
        // A fresh manager is set on every bind, and the restore at the end of bind scrolls this
        // one rather than one from an earlier bind.
        final LinearLayoutManager manager = new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false);

        RecyclerView recyclerView = binding.recyclerView;
        recyclerView.setLayoutManager(manager);

        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Only a settled scroll is reported; findFirstCompletelyVisibleItemPosition
                // returns -1 when no item is fully on screen, and that case is skipped. The
                // listener is held weakly, so both the reference and its target are checked for
                // null.
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    LinearLayoutManager manager = (LinearLayoutManager) (layoutManager instanceof LinearLayoutManager ? layoutManager : null);
                    int mostCompleteItem = manager != null ? manager.findFirstCompletelyVisibleItemPosition() : -1;
                    if (mostCompleteItem != -1) {
                        WeakReference<MissionPositionListener> positionListener = viewModel.getPositionListener();
                        if (positionListener != null) {
                            MissionPositionListener listener = positionListener.get();
                            if (listener != null) {
                                listener.onPositionChanged(mostCompleteItem);
                            }
                        }
                    }
                }
            }
        };
        // Removing the previous bind's listener keeps a single listener per holder; otherwise a
        // recycled holder would report positions to every item it had shown.
        if (currentScrollListener != null) {
            binding.recyclerView.removeOnScrollListener(currentScrollListener);
        }
        currentScrollListener = scrollListener;
        binding.recyclerView.addOnScrollListener(scrollListener);

        RecyclerView recyclerView1 = binding.recyclerView;
        if (!ViewExtensionsKt.hasDecorator(recyclerView1)) {
            RecyclerView recyclerView2 = binding.recyclerView;
            int spacing = this.spacing;
            // Mask 2 leaves the second constructor argument at its default value
            recyclerView2.addItemDecoration(new OverlapDecorator(spacing, false, 2, null));
        }

        RecyclerView recyclerView2 = binding.recyclerView;
        // Only the first bind sets the adapter and a PagerSnapHelper; attaching a second snap
        // helper to the same RecyclerView would throw IllegalStateException because a fling
        // listener is already set.
        if (recyclerView2.getAdapter() == null) {
            SnapHelper snapHelper = new PagerSnapHelper();
            RecyclerView recyclerView3 = binding.recyclerView;
            recyclerView3.setAdapter(viewModel.getMissionsAdapter());
            snapHelper.attachToRecyclerView(binding.recyclerView);
        }

        Number lastPos = viewModel.getLastKnownPosition();
        if (lastPos != null) {
            // Places the saved item's start edge spacing pixels from the list's start edge, e.g.
            // position 3 with spacing 24 shows item 3 starting 24px in.
            manager.scrollToPositionWithOffset(lastPos.intValue(), spacing);
        }
    }
}
