/*
 * Feeds a RecyclerView with a list of LocalUpload records, one row per upload. Each record's
 * upload type and numeric state become a thumbnail, icon, tint, status line, remaining-time text,
 * progress bar and title. Callers swap in a new list through submitUploads, passing a Realm change
 * set so only the affected rows are notified, or null for a full refresh. Each view holder reads
 * the adapter's current list and its weakly held click listener, so taps on a row's icon reach
 * whatever listener is still alive at the row's current adapter position.
 */
package com.dorlazo.dora.presentation.uploads;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.data.local.LocalUpload;
import com.dorlazo.dora.databinding.ItemUploadBinding;
import com.dorlazo.dora.presentation.util.ByteSize;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.math.MathKt;

import io.realm.OrderedCollectionChangeSet;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

public final class UploadsAdapter extends RecyclerView.Adapter<UploadsAdapter.UploadViewHolder> {
    /**
     * Starts empty so getItemCount returns 0 before the first submitUploads. The adapter keeps the
     * caller's list reference and reads positions from it on every bind and every click.
     */
    List<? extends LocalUpload> uploads = Collections.emptyList();
    /**
     * Held weakly so the adapter does not keep the listener alive; it stays null until setListener
     * is called, and clicks are dropped once the referent is gone.
     */
    @Nullable
    private WeakReference<OnUploadClickedListener> listener;

    /**
     * Picks one of four messages: preparing when nothing has been written, finalizing when every
     * byte is written, an estimate from remaining bytes divided by speed, or a calculating message
     * while speed is zero or less. The quotient is compared against 60 and 3600 as seconds; for
     * example, 6,000,000 bytes left at 20,000 per unit gives 300, which becomes About 5 minutes
     * remaining…
     */
    @NonNull
    private String buildTimeRemainingString(@NonNull LocalUpload upload,
                                            @NonNull Context context) {
        String msg;

        if (upload.getBytesWritten() == 0) {
            msg = context.getString(R.string.uploads_preparing);
        } else if (upload.getBytesWritten() == upload.getContentLength()) {
            msg = context.getString(R.string.uploads_finalizing);
        } else {
            long remaining = upload.getContentLength() - upload.getBytesWritten();

            if (upload.getSpeed() > 0) {
                // Integer division truncates, and values from 60 up to exactly 3600 reach the
                // minutes branch. So 3600 reads About 60 minutes, and 150 gives 2.5, which rounds
                // up to About 3 minutes.
                long timeRemaining = remaining / upload.getSpeed();
                String eta = (timeRemaining < 60)
                        ? "Less than a minute"
                        : (timeRemaining > 60 * 60) // Greater than an hour
                            ? "More than an hour"
                            : "About " + MathKt.roundToInt((double) timeRemaining / 60) + " minutes";

                msg = eta + " remaining\u2026";
            } else {
                msg = "Calculating time remaining\u2026";
            }
        }

        return msg;
    }

    /**
     * Fills the in-progress string resource with bytes written, total length and current speed, in
     * that order, each wrapped in ByteSize; the resource's placeholders must follow the same
     * order.
     */
    @NonNull
    private String buildUploadProgressString(@NonNull LocalUpload upload,
                                             @NonNull Context context) {
        ByteSize total = new ByteSize(upload.getContentLength());
        ByteSize progress = new ByteSize(upload.getBytesWritten());
        ByteSize speed = new ByteSize(upload.getSpeed());

        return context.getString(
                R.string.uploads_in_progress,
                progress,
                total,
                speed
        );
    }

    @Override
    public int getItemCount() {
        return uploads.size();
    }

    @Nullable
    public final WeakReference<OnUploadClickedListener> getListener() {
        return listener;
    }

    /**
     * Binds one row in three steps: the thumbnail from the upload type, then the icon, tint,
     * status and progress from the upload state, then the title from the upload type again. The
     * row's data binding also receives the upload itself.
     */
    @Override
    public void onBindViewHolder(@NonNull UploadViewHolder holder, int position) {
        LocalUpload upload = uploads.get(position);
        holder.getBinding().setUpload(upload);
        // Every display value starts at an empty or hidden default because holders are recycled,
        // and a row must not keep the icon, tint, text or progress bar of the upload it showed
        // before.
        CharSequence statusText = "";
        @Nullable Integer iconDrawableRes = null;
        @Nullable Integer iconTintRes = null;
        String timeRemainingText = "";
        Context ctx = holder.itemView.getContext();
        int progressBarVisibility = View.GONE;

        // Type 2 rows have no image to load, so a tinted vector icon is shown instead. The pending
        // Glide request for this ImageView is cleared first so an earlier load for a recycled row
        // cannot finish later and replace the icon.
        if (upload.getUploadType() == 2) {
            Drawable dr = ContextCompat.getDrawable(ctx, R.drawable.ic_poll_black_24dp);

            if (dr != null) {
                dr.setTint(ContextCompat.getColor(ctx, R.color.mission_poll));
            }

            Glide.with(holder.getBinding().imageView2).clear(holder.getBinding().imageView2);
            holder.getBinding().imageView2.setImageDrawable(dr);
        } else {
            // Other types load the stored URI string as a center-cropped image.
            Glide.with(holder.getBinding().imageView2)
                    .load(Uri.parse(upload.getUri()))
                    .apply(RequestOptions.centerCropTransform())
                    .apply(new RequestOptions().dontAnimate())
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.getBinding().imageView2);
        }

        // State codes are matched as raw numbers. An unknown code keeps every default, so the row
        // shows no icon, no tint and empty status text.
        switch (upload.getState()) {
            case 5: {
                iconDrawableRes = R.drawable.ic_paused_upload_32dp;
                ByteSize size = new ByteSize(upload.getContentLength());
                // The percentage is built as plain text, so progress 42 becomes 42%. The resource
                // is then parsed as legacy HTML so its markup is rendered in the status line.
                String msg = ctx.getString(
                        R.string.uploads_paused,
                        String.format("%d%%", upload.getProgress()),
                        size
                );

                statusText = HtmlCompat.fromHtml(msg, HtmlCompat.FROM_HTML_MODE_LEGACY, null, null);
                break;
            }

            case 7: {
                iconDrawableRes = R.drawable.ic_more_horiz_white_24dp;
                iconTintRes = R.color.colorPrimaryDark;
                statusText = ctx.getString(
                        R.string.uploads_queued_waiting,
                        upload.getLastError() != null ? upload.getLastError() : ""
                );
                break;
            }

            case 1: {
                iconDrawableRes = R.drawable.ic_more_horiz_white_24dp;
                iconTintRes = R.color.colorPrimaryDark;
                statusText = ctx.getString(R.string.uploads_queued);
                break;
            }

            // Only this state shows the progress bar and the remaining-time text, and it is also
            // the one state that marks the row activated further down.
            case 2: {
                iconDrawableRes = R.drawable.ic_pause_black_24dp;
                iconTintRes = R.color.colorPrimaryDark;
                statusText = buildUploadProgressString(upload, ctx);
                timeRemainingText = buildTimeRemainingString(upload, ctx);
                holder.getBinding().progressBar.setProgress(upload.getProgress());
                progressBarVisibility = View.VISIBLE;
                break;
            }

            case 4: {
                iconDrawableRes = R.drawable.ic_cloud_checkmark_24dp;
                iconTintRes = R.color.colorPrimaryDark;

                // Without an upload date the status stays empty. Otherwise the date is printed as
                // two-digit month, day and year with a fixed US locale, independent of the device
                // language.
                if (upload.getUploadedOn() != null) {
                    String msg = ctx.getString(
                            R.string.uploads_done,
                            new SimpleDateFormat("MM/dd/yy", Locale.US).format(upload.getUploadedOn())
                    );
                    statusText = msg;
                }

                break;
            }

            case 3: {
                iconDrawableRes = R.drawable.ic_error_outline_white_24dp;
                iconTintRes = R.color.tertiary;
                statusText = ctx.getString(R.string.uploads_failed);
                break;
            }

            // Ready rows keep a null icon, which clears any icon left from a previous bind.
            case 0:
                String msg = ctx.getString(R.string.uploads_ready);
                statusText = msg;
                break;

            case 6:
                iconDrawableRes = R.drawable.ic_more_horiz_white_24dp;
                iconTintRes = R.color.colorPrimaryDark;
                statusText = upload.getLastError() != null ? upload.getLastError() : "";
                break;

            default: break;
        }

        if (holder.getBinding().progressBar.getVisibility() != progressBarVisibility) {
            holder.getBinding().progressBar.setVisibility(progressBarVisibility);
        }

        // Only in-progress rows are activated; every other state clears a flag set by an earlier
        // bind of this recycled view.
        holder.itemView.setActivated(upload.getState() == 2);
        Drawable iconDrawable = iconDrawableRes != null
                ? ContextCompat.getDrawable(ctx, iconDrawableRes)
                : null;
        holder.getBinding().icon.setImageDrawable(iconDrawable);
        // A null tint list removes any tint left on the recycled icon view, as needed for paused
        // and ready rows.
        ColorStateList iconTint = iconTintRes != null
                ? ColorStateList.valueOf(ContextCompat.getColor(ctx, iconTintRes))
                : null;
        holder.getBinding().icon.setImageTintList(iconTint);
        holder.getBinding().status.setText(statusText);
        holder.getBinding().timeRemaining.setText(timeRemainingText);

        final int title;

        // The title resource comes from the upload type, with 2 and any unknown type falling back
        // to the poll title. The upload's own title fills the resource's placeholder.
        switch (upload.getUploadType()) {
            case 0:
                title = R.string.uploads_image_title;
                break;

            case 1:
                title = R.string.uploads_video_title;
                break;

            case 2:
            default:
                title = R.string.uploads_poll_title;
                break;
        }

        holder.getBinding().assetTitle.setText(
                holder.itemView.getContext().getString(title, upload.getTitle())
        );
    }

    @NonNull
    @Override
    public UploadsAdapter.UploadViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent,
            int viewType
    ) {
        // Inflated without attaching, since RecyclerView adds item views to the parent itself.
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_upload, parent, false);
        return new UploadViewHolder(v);
    }

    public final void setListener(@Nullable WeakReference<OnUploadClickedListener> listener) {
        this.listener = listener;
    }

    /**
     * Stores the new list first so the notifications below describe it. A null change set triggers
     * a full refresh instead of ranged updates.
     */
    public final void submitUploads(@NonNull List<? extends LocalUpload> uploads, OrderedCollectionChangeSet changeSet) {
        this.uploads = uploads;

        if (changeSet == null) {
            notifyDataSetChanged();
            return;
        }

        // Removed ranges are notified from the last one to the first
        OrderedCollectionChangeSet.Range[] deletions = changeSet.getDeletionRanges();

        // Going from the highest range down means each removal leaves the start indexes of the
        // ranges still to be notified unchanged. Ascending order would shift them after the first
        // removal.
        for (int i = deletions.length - 1; i >= 0; i--) {
            OrderedCollectionChangeSet.Range range = deletions[i];
            notifyItemRangeRemoved(range.startIndex, range.length);
        }

        OrderedCollectionChangeSet.Range[] insertions = changeSet.getInsertionRanges();

        // Insertions are notified only after all deletions, in the order the change set lists
        // them, and changes come last.
        for (OrderedCollectionChangeSet.Range range : insertions) {
            notifyItemRangeInserted(range.startIndex, range.length);
        }

        OrderedCollectionChangeSet.Range[] changes = changeSet.getChangeRanges();

        for (OrderedCollectionChangeSet.Range range : changes) {
            notifyItemRangeChanged(range.startIndex, range.length);
        }
    }

    public interface OnUploadClickedListener {
        void onClicked(LocalUpload upload);
    }

    /**
     * Inner, non-static class so each holder can reach the adapter's listener and current list
     * when its icon is tapped.
     */
    public final class UploadViewHolder extends RecyclerView.ViewHolder {
        private final ItemUploadBinding binding;

        public UploadViewHolder(@NonNull View itemView) {
            super(itemView);
            binding = DataBindingUtil.bind(itemView);

            // Binding is null when the inflated layout is not a data-binding layout; failing here
            // stops a holder from existing without its views.
            if (binding == null) {
                throw new NullPointerException();
            }

            // The listener is resolved at tap time, not at creation, so a later setListener call
            // applies to existing holders. A missing or collected listener, or a holder no longer
            // bound to a position, makes the tap do nothing.
            binding.icon.setOnClickListener(v -> {
                WeakReference<OnUploadClickedListener> ref = getListener();
                if (ref == null) return;
                OnUploadClickedListener l = ref.get();
                if (l == null) return;

                int position = getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) return;
                l.onClicked(uploads.get(position));
            });
        }

        public final ItemUploadBinding getBinding() {
            return binding;
        }
    }
}
