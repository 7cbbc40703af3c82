/*
 * Shows a message with an optional permission button in place of a RecyclerView's content while
 * its adapter is empty. The constructor inflates the layout, sets its text, adds it to root and
 * hides the button unless showPermissionRequest is true. As an AdapterDataObserver, it handles
 * change, insert and remove events with changed(), which toggles the view on the adapter's item
 * count. setStringId swaps the message and button visibility later.
 */
package com.dorlazo.dora.presentation.emptyState

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.dorlazo.dora.R

import java.lang.ref.WeakReference

class EmptyState<T : RecyclerView.ViewHolder>(
        private var stringId: Int,
        root: ViewGroup,
        recAdapter: RecyclerView.Adapter<T>,
        private var showPermissionRequest: Boolean = false
) : RecyclerView.AdapterDataObserver() {

  /**
   * Only root keeps the inflated view alive once it is added. If the view or adapter is collected,
   * every call here silently does nothing.
   */
  private val emptyView = WeakReference(
      LayoutInflater.from(root.context).inflate(R.layout.empty_upload_grid, root, false))
  private val adapter = WeakReference(recAdapter)
  /**
   * Held weakly, so the caller must keep its own reference to the listener or clicks go nowhere.
   */
  var listener: WeakReference<OnAllowPermissionClickedListener>? = null

  init {
    emptyView.get()
        ?.findViewById<TextView>(R.id.message)
        ?.setText(stringId)
    root.addView(emptyView.get())
    emptyView.get()
        ?.findViewById<Button>(R.id.permission_button)
        ?.setOnClickListener {
          listener?.get()
              ?.onAllowClicked()
        }

    if (!showPermissionRequest) {
      emptyView.get()
          ?.findViewById<Button>(R.id.permission_button)
          ?.visibility = View.GONE
    }
  }

  // Shows the empty view only while the adapter has no items
  fun changed() {
    // If the adapter has been collected, this returns without changing visibility.
    val size = adapter.get()
        ?.itemCount ?: return
    // For example, 0 items gives VISIBLE and 3 items give GONE.
    val visibility = if (size == 0) View.VISIBLE else View.GONE
    emptyView.get()
        ?.visibility = visibility
  }

  override fun onChanged() {
    changed()
  }

  override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
    changed()
  }

  override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
    changed()
  }

  /**
   * Because showPermissionRequest defaults to false, passing only a string id also hides the
   * button.
   */
  fun setStringId(stringId: Int, showPermissionRequest: Boolean = false) {
    this.showPermissionRequest = showPermissionRequest
    this.stringId = stringId
    emptyView.get()
        ?.findViewById<TextView>(R.id.message)
        ?.setText(stringId)
    if (!showPermissionRequest) {
      emptyView.get()
          ?.findViewById<Button>(R.id.permission_button)
          ?.visibility = View.GONE
    } else {
      emptyView.get()
          ?.findViewById<Button>(R.id.permission_button)
          ?.visibility = View.VISIBLE
    }
  }

  interface OnAllowPermissionClickedListener {
    fun onAllowClicked()
  }
}
