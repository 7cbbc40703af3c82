/*
 * Asks the user a yes/no question about questions that are not all marked, and reports the answer
 * to a weakly held listener. onCreateDialog builds a themed AlertDialog whose positive and
 * negative buttons call onClicked with true or false. The listener is a plain field set after
 * construction, so a dialog re-created by the framework starts with none, and its buttons then
 * only close the dialog.
 */
package com.dorlazo.dora.presentation.questionVideoCapture.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.dorlazo.dora.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class QuestionsWarningDialog extends DialogFragment {
   public static final Companion Companion = new Companion(null);
   /**
    * Read at click time, so it can be set or replaced after the dialog is shown. If the reference
    * is null or cleared, the button only closes the dialog.
    */
   private WeakReference<WarningClickListener> listener;

   public final WeakReference<WarningClickListener> getListener() {
      return this.listener;
   }

   public final void setListener(WeakReference<WarningClickListener> listener) {
      this.listener = listener;
   }

   public Dialog onCreateDialog(Bundle savedInstanceState) {
      // The dialog needs an activity context for the builder, so it throws when the fragment is
      // not attached.
      FragmentActivity activity = this.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
               WeakReference<WarningClickListener> listenerRef = QuestionsWarningDialog.this.getListener();
               if (listenerRef != null) {
                  QuestionsWarningDialog.WarningClickListener clickListener = listenerRef.get();
                  if (clickListener != null) {
                     clickListener.onClicked(true);
                  }
               }

            }
         };
         DialogInterface.OnClickListener negativeListener = new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
               WeakReference<WarningClickListener> listenerRef = QuestionsWarningDialog.this.getListener();
               if (listenerRef != null) {
                  QuestionsWarningDialog.WarningClickListener clickListener = listenerRef.get();
                  if (clickListener != null) {
                     clickListener.onClicked(false);
                  }
               }

            }
         };
         // The yes and no labels are the platform's strings, and the message comes from the app's
         // resources.
         AlertDialog alertDialog = new AlertDialog.Builder(activity, R.style.AppTheme_AlertDialog).setMessage(R.string.mission_not_all_questions_marked).setPositiveButton(android.R.string.yes, positiveListener).setNegativeButton(android.R.string.no, negativeListener).create();
         Intrinsics.checkNotNullExpressionValue(alertDialog, "AlertDialog.Builder(acti\u2026                .create()");
         return alertDialog;
      }
   }

   public interface WarningClickListener {
      void onClicked(boolean confirm);
   }

   public static final class Companion {
      /**
       * Returns a dialog with no listener, so the caller must call setListener for the answer to
       * reach anyone.
       */
      public final QuestionsWarningDialog newInstance() {
         new QuestionsWarningDialog();
         return new QuestionsWarningDialog();
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
