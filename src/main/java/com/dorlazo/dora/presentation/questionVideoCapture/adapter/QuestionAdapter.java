/*
 * Shows a horizontal carousel of question cards followed by one closing "finished" card, and
 * reports taps and long presses to a weakly held listener. The question list is handed to an
 * AsyncListDiffer through setQuestions, and every count, type and binding decision reads the
 * differ's current list. The view type is the layout resource id, so onCreateViewHolder inflates
 * whatever getItemViewType picked and creates a data binding only for question cards. Each bound
 * question card gets a new click listener and a new long-click listener, and the "n of total"
 * indicator uses the bound position.
 */
package com.dorlazo.dora.presentation.questionVideoCapture.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlazo.dora.R;
import com.dorlazo.dora.databinding.ItemQuestionBinding;
import com.dorlazo.dora.domain.entity.Question;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;
import java.util.List;

public final class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

   public static final Companion Companion = new Companion(null);
   /**
    * Two entries count as the same item when their ids match, and as unchanged when their
    * isComplete flags match, so a change in any other field is not rebound by a list update.
    */
   private static final DiffUtil.ItemCallback<Question> diff = new DiffUtil.ItemCallback<Question>() {
      public boolean areItemsTheSame(Question oldItem, Question newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         return oldItem.getId() == newItem.getId();
      }

      public boolean areContentsTheSame(Question oldItem, Question newItem) {
         Intrinsics.checkNotNullParameter(oldItem, "oldItem");
         Intrinsics.checkNotNullParameter(newItem, "newItem");
         return oldItem.isComplete() == newItem.isComplete();
      }
   };
   private final int height;
   /**
    * Every card is the container width minus four carousel margins. For example, a container of
    * 1080 px with a margin of 20 px gives cards 1080 − 80 = 1000 px wide.
    */
   private int itemWidth;
   /**
    * Held weakly, so the adapter does not keep its owner alive. Both handlers read it at event
    * time, and a null or cleared reference makes them do nothing.
    */
   private WeakReference<QuestionListener> listener;
   /**
    * Item count, view types and binding all read the differ's list, which changes only when the
    * differ dispatches its updates.
    */
   private final AsyncListDiffer<Question> differ;

   public QuestionAdapter(int containerWidth, int carouselMarginPx, int height) {
      this.height = height;
      this.itemWidth = containerWidth - carouselMarginPx * 4;
      // The differ is given this adapter, so it dispatches its insert, remove and change
      // notifications straight to it.
      this.differ = new AsyncListDiffer<>(this, diff);
   }

   public final WeakReference<QuestionListener> getListener() {
      return this.listener;
   }

   public final void setListener(WeakReference<QuestionListener> listener) {
      this.listener = listener;
   }

   public final List<Question> getQuestions() {
      List<Question> list = this.differ.getCurrentList();
      Intrinsics.checkNotNullExpressionValue(list, "this.differ.currentList");
      return list;
   }

   public final void setQuestions(List<Question> value) {
      Intrinsics.checkNotNullParameter(value, "value");
      // The differ computes its diff in the background and switches its current list, which
      // getItemCount reads, together with dispatching the updates.
      this.differ.submitList(value);
   }

   // One extra item at the end for the "finished" view.
   public int getItemCount() {
      return this.getQuestions().size() + 1;
   }

   /**
    * Returns a layout id rather than a small index so the same value can be passed to the inflater
    * directly. With three questions, positions 0–2 get item_question and position 3 gets the
    * finished layout.
    */
   public int getItemViewType(int position) {
      int layout;
      if (position == this.getQuestions().size()) {
         layout = R.layout.item_questions_finished;
      } else {
         layout = R.layout.item_question;
      }

      return layout;
   }

   public QuestionAdapter.QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
      Intrinsics.checkNotNullParameter(parent, "parent");
      // The view is inflated against the parent but not attached, which the RecyclerView does
      // itself. This gives it layout params that can be resized below.
      View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
      Intrinsics.checkNotNullExpressionValue(v, "v");
      ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
      layoutParams.width = this.itemWidth;
      // Only question layouts are bound, so finished-card holders carry a null binding, and
      // onBindViewHolder checks for null before every use.
      return new QuestionViewHolder(v, viewType == R.layout.item_question);
   }

   public void onBindViewHolder(final QuestionViewHolder holder, final int position) {
      Intrinsics.checkNotNullParameter(holder, "holder");
      if (position != this.getQuestions().size()) {
         final Question question = this.getQuestions().get(position);
         ItemQuestionBinding binding = holder.getBinding();
         if (binding != null) {
            binding.setQuestion(question);
         }

         binding = holder.getBinding();
         if (binding != null) {
            View root = binding.getRoot();
            if (root != null) {
               View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
                  public final boolean onLongClick(View it) {
                     // Reports the holder's adapter position at press time rather than the
                     // captured position, because the list may have shifted after binding.
                     WeakReference<QuestionListener> listenerRef = QuestionAdapter.this.getListener();
                     if (listenerRef != null) {
                        QuestionAdapter.QuestionListener questionListener = listenerRef.get();
                        if (questionListener != null) {
                           questionListener.onLongPressed(holder.getAdapterPosition());
                        }
                     }

                     // Returning true consumes the long press, so the click listener does not also
                     // fire for it.
                     return true;
                  }
               };
               root.setOnLongClickListener(longClickListener);
            }
         }

         binding = holder.getBinding();
         if (binding != null) {
            View root = binding.getRoot();
            if (root != null) {
               View.OnClickListener clickListener = new View.OnClickListener() {
                  public final void onClick(View it) {
                     WeakReference<QuestionListener> listenerRef = QuestionAdapter.this.getListener();
                     if (listenerRef != null) {
                        QuestionAdapter.QuestionListener questionListener = listenerRef.get();
                        if (questionListener != null) {
                           questionListener.onClicked();
                        }
                     }

                  }
               };
               root.setOnClickListener(clickListener);
            }
         }

         binding = holder.getBinding();
         if (binding != null) {
            TextView indicator = binding.indicator;
            if (indicator != null) {
               View itemView = holder.itemView;
               Intrinsics.checkNotNullExpressionValue(itemView, "holder.itemView");
               // The indicator is one-based against the question count, not the item count. For
               // example, position 0 in a list of 3 questions passes 1 and 3 to the format string.
               int questionNumber = position + 1;
               int questionCount = this.getQuestions().size();
               indicator.setText(itemView.getContext().getString(R.string.question_of, new Object[]{questionNumber, questionCount}));
            }
         }
      } else {
         ItemQuestionBinding binding = holder.getBinding();
         if (binding != null) {
            View root = binding.getRoot();
            if (root != null) {
               root.setOnClickListener(null);
            }
         }
      }

   }

   public static final class QuestionViewHolder extends RecyclerView.ViewHolder {
      private ItemQuestionBinding binding;

      public final ItemQuestionBinding getBinding() {
         return this.binding;
      }

      public final void setBinding(ItemQuestionBinding binding) {
         this.binding = binding;
      }

      /**
       * hasBinding decides whether DataBindingUtil attaches a binding to the inflated view.
       * Without one, getBinding stays null.
       */
      public QuestionViewHolder(View itemView, boolean hasBinding) {
         super(itemView);
         Intrinsics.checkNotNullParameter(itemView, "itemView");
         if (hasBinding) {
            this.binding = (ItemQuestionBinding)DataBindingUtil.bind(itemView);
         }

      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }

   public interface QuestionListener {
      void onClicked();

      void onLongPressed(int position);
   }
}
