package com.dorlazo.dora.presentation.util

import android.content.Context
import android.database.Cursor

import androidx.recyclerview.widget.RecyclerView

/**
 * One item per cursor row. Subclasses bind from the cursor already moved to the row. The owner
 * opens and closes cursors; swapping never closes the old one.
 */
abstract class CursorRecyclerViewAdapter<VH : RecyclerView.ViewHolder>(
    protected val context: Context,
    private var cursor: Cursor?
) : RecyclerView.Adapter<VH>() {

    abstract fun onBindViewHolder(viewHolder: VH, cursor: Cursor)

    // No cursor yet shows no items.
    override fun getItemCount(): Int = cursor?.count ?: 0

    override fun onBindViewHolder(viewHolder: VH, position: Int) {
        val cursor = checkNotNull(cursor)
        check(cursor.moveToPosition(position)) { "Could not move cursor to position $position" }
        onBindViewHolder(viewHolder, cursor)
    }

    /**
     * Replaces the cursor and redraws every item. Returns the old cursor, left open.
     */
    fun swapCursor(newCursor: Cursor?): Cursor? {
        val old = cursor
        cursor = newCursor
        notifyDataSetChanged()
        return old
    }
}
