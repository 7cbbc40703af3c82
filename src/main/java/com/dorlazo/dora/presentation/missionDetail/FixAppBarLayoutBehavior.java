package com.dorlazo.dora.presentation.missionDetail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Stops non-touch (fling) nested scrolling once the app bar is fully expanded or fully collapsed.
 */
public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {

    }

    /**
     * CoordinatorLayout needs this constructor to create the behavior from a layout attribute.
     */
    public FixAppBarLayoutBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void stopNestedScrollIfNeeded(int dy, AppBarLayout abl, View target, int type) {
        // type 1: non-touch scroll
        if (type == 1) {
            final int currentOffset = getTopAndBottomOffset();
            // An offset of 0 means fully expanded, and minus the total scroll range means fully
            // collapsed; a range of 300 gives -300. Only at those two ends, and only for type 1,
            // is target passed to ViewCompat.stopNestedScroll.
            if (dy < 0 && currentOffset == 0) {
                ViewCompat.stopNestedScroll(target, 1);
            } else if (dy > 0 && currentOffset == -abl.getTotalScrollRange()) {
                ViewCompat.stopNestedScroll(target, 1);
            }
        }
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dx, int dy, int[] consumed, int type) {
        // Super runs first so the offset read afterwards already includes this step's movement.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
        stopNestedScrollIfNeeded(dy, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type);
        // Uses the leftover distance, because the consumed part has already moved the bar.
        stopNestedScrollIfNeeded(dyUnconsumed, child, target, type);
    }
}
