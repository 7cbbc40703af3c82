/*
 * Shows a single-button alert saying the time limit was reached and tells a weakly held listener
 * when the user taps OK. The companion's create wraps the listener in a WeakReference and passes
 * it to the constructor. The no-argument constructor used on re-creation passes an empty
 * reference, so OK then only closes the dialog.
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

public final class TimeLimitWarningDialog extends DialogFragment {
   public static final Companion Companion = new Companion(null);
   /**
    * The reference itself is never null, because both constructors supply one. Only the object it
    * points to may be missing.
    */
   private final WeakReference<TimeLimitClickListener> listener;

   public final WeakReference<TimeLimitClickListener> getListener() {
      return this.listener;
   }

   public TimeLimitWarningDialog(WeakReference<TimeLimitClickListener> listener) {
      super();
      Intrinsics.checkNotNullParameter(listener, "listener");
      this.listener = listener;
   }

   /**
    * Used by the framework when it re-creates the dialog; no listener is attached in that case.
    */
   public TimeLimitWarningDialog() {
      this(new WeakReference<TimeLimitClickListener>(null));
   }

   public Dialog onCreateDialog(Bundle savedInstanceState) {
      FragmentActivity activity = this.getActivity();
      if (activity == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         DialogInterface.OnClickListener positiveListener = new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialog, int which) {
               dialog.dismiss();
               // Closes the dialog first and then notifies, so the callback runs after the dialog
               // has been told to go away. A cleared reference skips the notification.
               TimeLimitWarningDialog.TimeLimitClickListener clickListener = TimeLimitWarningDialog.this.getListener().get();
               if (clickListener != null) {
                  clickListener.onTimeLimitWarningDismissed();
               }

            }
         };
         // There is no negative button, so tapping OK is the only button action that reaches the
         // listener.
         AlertDialog alertDialog = new AlertDialog.Builder(activity).setTitle(R.string.mission_time_limit_title).setMessage(R.string.mission_time_limit_message).setPositiveButton(android.R.string.ok, positiveListener).create();
         Intrinsics.checkNotNullExpressionValue(alertDialog, "AlertDialog.Builder(acti\u2026                .create()");
         return alertDialog;
      }
   }

   public interface TimeLimitClickListener {
      void onTimeLimitWarningDismissed();
   }

   public static final class Companion {
      /**
       * Callers pass a strong listener, and only a weak reference to it is stored in the dialog.
       */
      public final TimeLimitWarningDialog create(TimeLimitClickListener listener) {
         Intrinsics.checkNotNullParameter(listener, "listener");
         return new TimeLimitWarningDialog(new WeakReference<>(listener));
      }

      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
