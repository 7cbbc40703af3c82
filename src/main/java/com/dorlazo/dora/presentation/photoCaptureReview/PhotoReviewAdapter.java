/*
 * Shows a fixed list of photo URIs as thumbnails, each with a mark tinted by whether its URI is in
 * the current selection. Clicks are only reported to a weakly held listener; the selection changes
 * only when setSelected is called. setSelected diffs the old and new selection over the same photo
 * list, so only rows whose selected state flipped are rebound.
 */
package com.dorlazo.dora.presentation.photoCaptureReview;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlazo.dora.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.List;

public final class PhotoReviewAdapter extends RecyclerView.Adapter<PhotoReviewAdapter.PhotoViewHolder> {
  /**
   * Null until setListener is called. Clicks are dropped while it is null or after its referent
   * has been collected.
   */
  private WeakReference<ReviewPhotoClickedListener> listener;
  private final List<Uri> photos;
  private List<? extends Uri> selected;

  public PhotoReviewAdapter(List<? extends Uri> photos) {
    super();
    this.photos = (List<Uri>) photos;
    // Starts empty, so the first binds show every mark as unselected.
    this.selected = CollectionsKt.emptyList();
  }

  @Override
  public int getItemCount() {
    return this.photos.size();
  }

  public final WeakReference<ReviewPhotoClickedListener> getListener() {
    return this.listener;
  }

  @Override
  public void onBindViewHolder(final PhotoViewHolder holder, int i) {
    final Uri fileUri = this.photos.get(i);
    Glide.with(holder.getImageView()).load(this.photos.get(i)).apply(RequestOptions.centerCropTransform()).transition(DrawableTransitionOptions.withCrossFade()).into(holder.getImageView());
    // Membership is found by a linear equals scan over the selection, so each bind costs time
    // proportional to the selection size.
    final boolean isSelected = this.selected.indexOf(fileUri) > -1;
    int markColor = isSelected ? R.color.colorAccent : R.color.white_50;
    ImageView mark = holder.getMark();
    View itemView = holder.itemView;
    // markColor is a resource ID and must be resolved to a colour int before tinting.
    mark.setColorFilter(ContextCompat.getColor(itemView.getContext(), markColor));
    ImageView markView = holder.getMark();
    View.OnClickListener markListener;
    // The click action is fixed at bind time: a selected row's mark reports a deselect, and an
    // unselected row's mark reports a select. A row therefore has to be rebound after its state
    // changes, or its clicks would report the stale state.
    if(isSelected) {
      markListener = new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          WeakReference<ReviewPhotoClickedListener> listener = PhotoReviewAdapter.this.getListener();
          ReviewPhotoClickedListener clickedListener;
          if(listener != null && (clickedListener = listener.get()) != null) {
            clickedListener.onPhotoDeselected(fileUri);
          }

        }
      };
    } else {
      markListener = new View.OnClickListener() {
        @Override
        public final void onClick(View it) {
          WeakReference<ReviewPhotoClickedListener> listener = PhotoReviewAdapter.this.getListener();
          ReviewPhotoClickedListener clickedListener;
          if(listener != null && (clickedListener = listener.get()) != null) {
            clickedListener.onPhotoSelected(fileUri);
          }

        }
      };
    }

    markView.setOnClickListener(markListener);
    // Passes the isSelected value captured at bind time, along with the thumbnail view itself.
    holder.getImageView().setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        WeakReference<ReviewPhotoClickedListener> listener = PhotoReviewAdapter.this.getListener();
        ReviewPhotoClickedListener clickedListener;
        if(listener != null && (clickedListener = listener.get()) != null) {
          clickedListener.onPhotoExamine(fileUri, isSelected, holder.getImageView());
        }

      }
    });
  }

  @Override
  public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_review_photo, parent, false);
    return new PhotoViewHolder(v);
  }

  public final void setListener(WeakReference<ReviewPhotoClickedListener> listener) {
    this.listener = listener;
  }

  public final void setSelected(List<? extends Uri> selected) {
    List<Uri> photos = this.photos;
    // Both item lists are the same photos list, so the diff yields no inserts, removals or moves,
    // only changes. For example, with photos [a, b, c], old selection [a] and new selection [a,
    // c], only position 2 changes.
    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new ReviewPhotoDiffCallback(this.selected, selected, photos, photos));
    // Assigned before dispatching, so any rebind triggered by the updates reads the new selection.
    this.selected = selected;
    diffResult.dispatchUpdatesTo(this);
  }

  public static final class ReviewPhotoDiffCallback extends DiffUtil.Callback {
    private final List<Uri> newItems;
    private final List<Uri> newSelected;
    private final List<Uri> oldItems;
    private final List<Uri> oldSelected;

    public ReviewPhotoDiffCallback(List<? extends Uri> oldSelected, List<? extends Uri> newSelected, List<? extends Uri> oldItems, List<? extends Uri> newItems) {
      super();
      this.oldSelected = (List<Uri>) oldSelected;
      this.newSelected = (List<Uri>) newSelected;
      this.oldItems = (List<Uri>) oldItems;
      this.newItems = (List<Uri>) newItems;
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
      Uri oldItem = this.oldItems.get(oldItemPosition);
      Uri newItem = this.newItems.get(newItemPosition);
      boolean oldIsSelected = this.oldSelected.indexOf(oldItem) > -1;
      boolean newIsSelected = this.newSelected.indexOf(newItem) > -1;
      return oldIsSelected == newIsSelected;
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
      // Rows are matched by path alone, so URIs that differ only in scheme or authority count as
      // the same item. areEqual tolerates null paths.
      return Intrinsics.areEqual(this.oldItems.get(oldItemPosition).getPath(), this.newItems.get(newItemPosition).getPath());
    }

    @Override
    public int getNewListSize() {
      return this.newItems.size();
    }

    @Override
    public int getOldListSize() {
      return this.oldItems.size();
    }
  }

  public interface ReviewPhotoClickedListener {
    void onPhotoDeselected(Uri fileUri);

    void onPhotoExamine(Uri fileUri, boolean isSelected, ImageView imageView);

    void onPhotoSelected(Uri fileUri);
  }

  /**
   * Looks up both child views once at creation, so binds avoid repeated findViewById calls. Both
   * IDs must refer to ImageViews in item_review_photo.
   */
  public final class PhotoViewHolder extends RecyclerView.ViewHolder {
    private final ImageView imageView;
    private final ImageView mark;

    public PhotoViewHolder(View itemView) {
      super(itemView);
      View view = itemView.findViewById(R.id.image_view);
      this.imageView = (ImageView) view;
      view = itemView.findViewById(R.id.selected_mark);
      this.mark = (ImageView) view;
    }

    public final ImageView getImageView() {
      return this.imageView;
    }

    public final ImageView getMark() {
      return this.mark;
    }
  }
}
