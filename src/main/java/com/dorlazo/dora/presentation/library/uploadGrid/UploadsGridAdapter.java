/*
 * Binds a list of LocalUpload records to grid cells, each showing the upload's image cropped to
 * fill plus a marker icon for its state. submitUploads replaces the list. It turns a Realm change
 * set into range notifications, or calls notifyDataSetChanged when there is none. Clicks go to an
 * UploadClickedListener through a WeakReference: the adapter doesn't keep the listener alive, and
 * clicks are dropped once it is unset or collected.
 */
package com.dorlazo.dora.presentation.library.uploadGrid;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.data.local.LocalUpload;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import io.realm.OrderedCollectionChangeSet;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public final class UploadsGridAdapter extends RecyclerView.Adapter<UploadsGridAdapter.UploadGridViewHolder> {

    /**********************************************************************************************
     * lifecycle
     */

    public UploadsGridAdapter() {
        // Starting with an empty list keeps uploads non-null and getItemCount at 0 before the
        // first submitUploads.
        List emptyList = Collections.emptyList();
        uploads = emptyList;
    }

    /**********************************************************************************************
     * adapter
     */

    @Override public int getItemCount() { return uploads.size(); }

    @Override
    public void onBindViewHolder(@NonNull UploadGridViewHolder holder, int i) {
        // Indexes the list passed to the last submitUploads; that list is held by reference, not
        // copied.
        LocalUpload upload = uploads.get(i);
        // Glide.with(view) ties the load to the view's lifecycle, and into() on a recycled holder
        // cancels its earlier request, so a reused cell doesn't show a stale image.
        Glide.with(holder.getImageView())
                .load(Uri.parse(upload.getUri()))
                .apply(RequestOptions.centerCropTransform())
                .apply(new RequestOptions().dontAnimate())
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.getImageView());

        Context context;
        int iconRes;
        Drawable drawable;

        // State 0 gets the drafts icon and opens as a draft; every other state opens as uploaded,
        // with the check icon for 4 and the platform upload icon otherwise. Example: state 2 gives
        // onUploadedClicked and the upload arrow.
        if (upload.getState() == 0) {
            // A new listener is set on each bind, so a recycled cell reports the id of the upload
            // it now shows.
            holder.itemView.setOnClickListener(view -> {
                // The reference is read at click time, so a listener set after binding still gets
                // clicks; a null reference or a cleared referent ends the click here.
                WeakReference<UploadClickedListener> listener = getListener();
                if (listener == null) {
                    return;
                }

                UploadClickedListener callback = listener.get();
                if (callback == null) {
                    return;
                }

                callback.onDraftClicked(upload.getId());
            });

            View view = holder.itemView;
            context = view.getContext();
            iconRes = R.drawable.ic_drafts_24dp;
            drawable = ContextCompat.getDrawable(context, iconRes);
            holder.getMarker().setImageDrawable(drawable);
        } else {
            holder.itemView.setOnClickListener(view -> {
                WeakReference<UploadClickedListener> listener = getListener();
                if (listener == null) {
                    return;
                }

                UploadClickedListener callback = listener.get();
                if (callback == null) {
                    return;
                }
                callback.onUploadedClicked(upload.getId());
            });

            if (upload.getState() == 4) {
                View view = holder.itemView;
                context = view.getContext();
                iconRes = R.drawable.ic_check_circle_white_24dp;
                drawable = ContextCompat.getDrawable(context, iconRes);
                holder.getMarker().setImageDrawable(drawable);
            } else {
                View view = holder.itemView;
                context = view.getContext();
                iconRes = android.R.drawable.stat_sys_upload;
                drawable = ContextCompat.getDrawable(context, iconRes);
                holder.getMarker().setImageDrawable(drawable);
            }
        }

    }

    @NonNull
    @Override
    public UploadGridViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_upload_grid, viewGroup, false);
        return new UploadGridViewHolder(view);
    }

    /**
     * The new list is installed before any notification, so RecyclerView reads the new contents
     * when it rebinds.
     */
    public final void submitUploads(@NonNull List<? extends LocalUpload> uploads, @Nullable OrderedCollectionChangeSet changeSet) {
        this.uploads = uploads;

        // With no change set there are no ranges to apply, so the whole grid rebinds.
        if (changeSet == null) {
            notifyDataSetChanged();
            return;
        }

        // deletions are applied from the end so earlier ranges keep their positions
        OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();
        int length = deletions.length;

        // Walks from the last range to the first. With ranges (start 0, length 2) and (start 5,
        // length 1), index 5 is removed first, then 0 to 1, so the first removal doesn't shift the
        // second.
        while (true) {
            --length;
            if (length < 0) {
                break;
            }

            OrderedCollectionChangeSet.Range range = deletions[length];
            notifyItemRangeRemoved(range.startIndex, range.length);
        }

        // Runs after all removals and in ascending order, since insertion starts count positions
        // in the new list and already include earlier inserts.
        OrderedCollectionChangeSet.Range[] insertions = changeSet.getInsertionRanges();
        int count = insertions.length;

        for (int index = 0; index < count; ++index) {
            OrderedCollectionChangeSet.Range range = insertions[index];
            notifyItemRangeInserted(range.startIndex, range.length);
        }

        // Change ranges rebind cells in place without moving them.
        OrderedCollectionChangeSet.Range[] changes = changeSet.getChangeRanges();
        count = changes.length;

        for (int index = 0; index < count; ++index) {
            OrderedCollectionChangeSet.Range range = changes[index];
            notifyItemRangeChanged(range.startIndex, range.length);
        }

    }

    /**********************************************************************************************
     * vars
     */

    @NonNull
    private List<? extends LocalUpload> uploads;

    /**
     * Weak, so the adapter doesn't keep the listener from being collected.
     */
    @Nullable
    private WeakReference<UploadClickedListener> listener;

    @Nullable
    public final WeakReference<UploadClickedListener> getListener() {
        return listener;
    }

    /**
     * Passing null turns clicks into no-ops.
     */
    public final void setListener(@Nullable WeakReference<UploadClickedListener> listener) {
        this.listener = listener;
    }

    /**********************************************************************************************
     * types
     */

    public static final class UploadGridViewHolder extends RecyclerView.ViewHolder {

        @NonNull
        private final ImageView imageView;
        @NonNull
        private final ImageView marker;

        @NonNull
        public final ImageView getImageView() {
            return this.imageView;
        }

        @NonNull
        public final ImageView getMarker() {
            return this.marker;
        }

        /**
         * Both views are looked up once per holder rather than on every bind; the layout must have
         * image_view and icon as ImageViews, or the casts fail.
         */
        public UploadGridViewHolder(@NonNull View itemView) {
            super(itemView);

            View imageViewFound = itemView.findViewById(R.id.image_view);
            this.imageView = (ImageView) imageViewFound;
            View markerFound = itemView.findViewById(R.id.icon);
            this.marker = (ImageView) markerFound;
        }
    }

    /**
     * Both callbacks receive LocalUpload.getId(); state 0 picks onDraftClicked, any other state
     * onUploadedClicked.
     */
    public interface UploadClickedListener {
        void onUploadedClicked(String id);

        void onDraftClicked(String id);
    }
}
