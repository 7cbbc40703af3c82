/*
 * Shows a bottom sheet with two photo options and reports the chosen one to a listener before
 * closing. onCreateView inflates the layout, and onViewCreated attaches a click handler to each of
 * the two text views. Each handler calls the matching UploadChoiceListener method and then
 * dismisses the sheet. The listener is held only through a WeakReference set from outside, so the
 * sheet does not by itself keep the listener alive.
 */
package com.dorlazo.dora.presentation.profile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorlazo.dora.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import kotlin.jvm.internal.Intrinsics;

import java.lang.ref.WeakReference;

public final class UploadDialogFragment extends BottomSheetDialogFragment {
   /**
    * May be null or already cleared; in either case a tap still dismisses the sheet without
    * notifying anyone.
    */
   private WeakReference<UploadChoiceListener> listener;

   public final WeakReference<UploadChoiceListener> getListener() {
      return this.listener;
   }

   public final void setListener(WeakReference<UploadChoiceListener> listener) {
      this.listener = listener;
   }

   @Override
   public void onDestroyView() {
      super.onDestroyView();
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(inflater, "inflater");
      return inflater.inflate(R.layout.dialog_profile, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      Intrinsics.checkParameterIsNotNull(view, "view");
      super.onViewCreated(view, savedInstanceState);
      // At this point getView() is the view inflated by onCreateView, so the layout must contain
      // take_photo and upload_photo as TextViews. Otherwise the cast or setOnClickListener throws.
      TextView takePhoto = (TextView) this.getView().findViewById(R.id.take_photo);
      takePhoto.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            WeakReference<UploadChoiceListener> listenerRef = UploadDialogFragment.this.getListener();
            if (listenerRef != null) {
               UploadChoiceListener choiceListener = listenerRef.get();
               if (choiceListener != null) {
                  choiceListener.cameraSelected();
               }
            }

            // Dismiss runs whether or not a listener was notified.
            UploadDialogFragment.this.dismiss();
         }
      });
      TextView uploadPhoto = (TextView) this.getView().findViewById(R.id.upload_photo);
      uploadPhoto.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View clicked) {
            WeakReference<UploadChoiceListener> listenerRef = UploadDialogFragment.this.getListener();
            if (listenerRef != null) {
               UploadChoiceListener choiceListener = listenerRef.get();
               if (choiceListener != null) {
                  choiceListener.uploadSelected();
               }
            }

            UploadDialogFragment.this.dismiss();
         }
      });
   }

   public interface UploadChoiceListener {
      void cameraSelected();

      void uploadSelected();
   }
}
