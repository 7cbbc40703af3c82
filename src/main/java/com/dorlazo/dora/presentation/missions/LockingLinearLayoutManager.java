/*
 * A linear list layout manager whose vertical scrolling can be switched on and off at runtime.
 */
package com.dorlazo.dora.presentation.missions;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

public final class LockingLinearLayoutManager extends LinearLayoutManager {
    /**
     * Starts true, so scrolling behaves normally until the flag is cleared.
     */
    private boolean canScrollVertically = true;

    @Override
    public boolean canScrollVertically() {
        return this.canScrollVertically;
    }

    public LockingLinearLayoutManager(Context context) {
        super(context);
    }

    public final boolean getCanScrollVertically() {
        return this.canScrollVertically;
    }

    /**
     * Setting false makes canScrollVertically report false, which blocks vertical scrolling.
     */
    public final void setCanScrollVertically(boolean canScrollVertically) {
        this.canScrollVertically = canScrollVertically;
    }
}
