package com.dorlazo.dora.presentation.util.decorator

import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * Equal gutters between the cells of a grid with the given column count, none on the outer edges.
 * Each cell gives up the same total width, so the columns stay equally wide.
 */
class GutterDecorator(
    private val gutter: Int,
    private val columns: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return
        val column = position % columns
        // For example, gutter 8 and 3 columns give the columns (0,5), (2,2) and (5,0).
        outRect.left = column * gutter / columns
        outRect.right = gutter - (column + 1) * gutter / columns
        // Every row but the first is pushed down by one gutter.
        outRect.top = if (position >= columns) gutter else 0
    }
}
