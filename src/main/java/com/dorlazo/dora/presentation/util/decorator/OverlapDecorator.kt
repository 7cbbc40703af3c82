package com.dorlazo.dora.presentation.util.decorator

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cards of a carousel whose cards are four spacings narrower than the list: every card
 * gets one spacing on each side and the first and last get two on the outer side, so a card
 * scrolled to offset spacing sits centred with its neighbours peeking in.
 */
class OverlapDecorator(
    private val spacing: Int,
    private val vertical: Boolean = false
) : RecyclerView.ItemDecoration() {

    /**
     * The form Java callers use for the default-argument constructor: mask bit 2 leaves vertical at
     * its default.
     */
    constructor(spacing: Int, vertical: Boolean, mask: Int, marker: Any?) :
            this(spacing, if (mask and 2 != 0) false else vertical)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val count = parent.adapter?.itemCount ?: 0
        val start = if (position == 0) spacing * 2 else spacing
        val end = if (position == count - 1) spacing * 2 else spacing
        if (vertical) {
            outRect.set(0, start, 0, end)
        } else {
            outRect.set(start, 0, end, 0)
        }
    }
}
