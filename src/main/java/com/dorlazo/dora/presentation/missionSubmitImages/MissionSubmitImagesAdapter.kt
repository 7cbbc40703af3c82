/*
 * Shows each picked image Uri as a card with a Glide preview, title and description fields, and a
 * button. The button reads save draft while the title is empty and submit once it has text. A
 * click passes that card's Uri and both texts to a weakly held listener. updateFiles diffs the old
 * and new lists by Uri, so only added, removed or moved cards get change notifications.
 */
package com.dorlazo.dora.presentation.missionSubmitImages

import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DiffUtil

import com.bumptech.glide.Glide

import com.dorlazo.dora.R
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.google.android.material.textfield.TextInputEditText

import java.lang.ref.WeakReference

class MissionSubmitImagesAdapter() : RecyclerView.Adapter<MissionSubmitImagesAdapter.SubmitViewHolder>() {

    interface SubmitImagesListener {
        fun onSubmitClicked(uri: Uri, title: String = "", desc: String = "")
    }

    var listener: WeakReference<SubmitImagesListener>? = null

    inner class SubmitViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val imageView: ImageView = itemView.findViewById(R.id.image_view)
        val title: TextInputEditText = itemView.findViewById(R.id.title_field)
        val desc: TextInputEditText = itemView.findViewById(R.id.description)
        val submit: Button = itemView.findViewById(R.id.submit)

        fun buttonDraftState() {
            submit.setText(R.string.mission_submission_save_draft)
        }

        fun buttonSubmitState() {
            submit.setText(R.string.mission_submission_submit_image)
        }
    }

    /**
     * Items match by Uri equality. Contents always compare equal, so a Uri kept in both lists
     * never gets a change notification from the diff.
     */
    class SubmitImageCallback(
        private val oldItems: List<Uri>,
        private val newItems: List<Uri>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldItems.size
        }

        override fun getNewListSize(): Int {
            return newItems.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldItems[oldItemPosition] == newItems[newItemPosition]
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return true
        }
    }

    private var files = listOf<Uri>()

    override fun getItemCount() = files.size

    override fun onBindViewHolder(holder: SubmitViewHolder, position: Int) {
        val file = files[position]

        Glide
            .with(holder.imageView)
            .load(file)
            .apply(com.bumptech.glide.request.RequestOptions().dontAnimate())
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(holder.imageView)

        // A recycled holder still shows the previous card's text, so the fields and button are
        // reset before the new watcher is attached.
        holder.title.setText("")
        holder.desc.setText("")
        holder.buttonDraftState()

        holder.title.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // For example, typing one letter switches the button to submit, and deleting it
            // switches back to save draft.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (s.isNullOrEmpty()) {
                    holder.buttonDraftState()
                } else {
                    holder.buttonSubmitState()
                }
            }
        })

        // The Uri is captured at bind time, but the texts are read when clicked, so edits made up
        // to the click are sent.
        holder.submit.setOnClickListener {
            listener?.get()?.onSubmitClicked(file, holder.title.text.toString(),
                                             holder.desc.text.toString())
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubmitViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_submit_image, parent, false)
        return SubmitViewHolder(view)
    }

    fun updateFiles(files: List<Uri>) {
        // The diff runs against the current list before it is replaced. It is dispatched only
        // after files holds the new list, so getItemCount matches the notifications. For example,
        // [a, b] to [b, c] removes a and inserts c, leaving b's card untouched.
        val difference: DiffUtil.DiffResult = DiffUtil
            .calculateDiff(SubmitImageCallback(oldItems = this.files, newItems = files))
        this.files = files
        difference.dispatchUpdatesTo(this)
    }
}
