/*
 * Shows each row of a MediaStore image cursor as one cropped thumbnail in a grid cell. The base
 * CursorRecyclerViewAdapter hands this class the cursor in onBindViewHolder, and the file path is
 * read from the row the cursor is on and then loaded by Glide. The fragment supplies and swaps the
 * cursor.
 */
package com.dorlazo.dora.presentation.library.cameraRoll

import android.content.Context
import android.database.Cursor
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import com.dorlazo.dora.R
import com.dorlazo.dora.presentation.util.CursorRecyclerViewAdapter
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions

class CameraRollAdapter(context: Context, cursor: Cursor?) : CursorRecyclerViewAdapter<CameraRollAdapter.CameraRollViewHolder>(context, cursor) {

    data class RollImage(val path: String)
    /**
     * Holds the single ImageView found in item_upload_grid, so binding does not repeat the view
     * lookup.
     */
    class CameraRollViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById<ImageView>(R.id.image_view)
    }

    /**
     * Reads the row the cursor is on now, so the caller must have moved it to the bound position
     * first. The query must include the DATA column, as the fragment's projection does.
     */
    private fun itemFromCursor(cursor: Cursor): RollImage {
        val path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
        return RollImage(path)
    }

    override fun onBindViewHolder(viewHolder: CameraRollViewHolder, cursor: Cursor) {
        val image = itemFromCursor(cursor)
        // Glide.with(view) ties the load to the view's lifecycle. Loading into a recycled holder's
        // ImageView replaces any earlier request for that view, so a reused cell does not show an
        // older image. centerCrop fills the cell.
        Glide.with(viewHolder.imageView)
                .load(image.path)
                .apply(RequestOptions.centerCropTransform())
                .apply(RequestOptions().dontAnimate())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(viewHolder.imageView)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CameraRollViewHolder {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_upload_grid, parent, false)
        return CameraRollViewHolder(view)
    }
}
