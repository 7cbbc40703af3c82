/*
 * Lets RecyclerView items be swiped toward start or end but never dragged. A SwipeListener decides
 * for each adapter position whether swiping is allowed, and each finished swipe is reported back
 * to it by position.
 */
package com.dorlazo.dora.presentation.util;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public final class DragCallback extends ItemTouchHelper.Callback {

    /**
     * Held weakly so this callback does not keep the listener alive; once it is cleared, swiping
     * is disabled and finished swipes are dropped.
     */
    private final WeakReference<SwipeListener> listener;

    public DragCallback(SwipeListener swipeListener) {
        super();
        listener = new WeakReference<>(swipeListener);
    }

    @Override
    public int getMovementFlags(
            RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder
    ) {
        SwipeListener swipeListener = listener.get();
        // Drag flags are 0 in both branches; swipe flags are START|END only when the listener
        // still exists and approves this position.
        return ( swipeListener != null && swipeListener.canSwipe(viewHolder.getAdapterPosition()) )
                ? makeMovementFlags(0, ItemTouchHelper.START | ItemTouchHelper.END)
                : makeMovementFlags(0, 0);
    }

    @Override
    public boolean onMove(
            RecyclerView recyclerView,
            RecyclerView.ViewHolder viewHolder,
            RecyclerView.ViewHolder target
    ) {
        return false;
    }

    @Override
    public void onSwiped(
            RecyclerView.ViewHolder viewHolder,
            int direction
    ) {
        SwipeListener swipeListener = listener.get();
        if ( swipeListener != null ) {
            swipeListener.swipedAt(viewHolder.getAdapterPosition());
        }
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return true;
    }

    public interface SwipeListener {
        boolean canSwipe(int position);

        void swipedAt(int position);
    }
}
