/*
 * Shows a bottom sheet that offers photo and video capture or upload from the device, with the
 * rows chosen by two flags. Companion.createInstance stores the flags in the fragment arguments,
 * and onViewCreated reads them back. It wires click handlers on the allowed rows and hides the
 * others. Each click forwards to the SelectionListener held through a WeakReference and then
 * dismisses the sheet. The caller must call setListener before the user taps; a listener never
 * set, or already collected, simply receives nothing.
 */
package com.dorlazo.dora.presentation.missionDetail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorlazo.dora.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.lang.ref.WeakReference;

public final class MissionDetailDialog extends BottomSheetDialogFragment {
    /**
     * These keys must match the literal strings used in onViewCreated and createInstance; if one
     * changes without the others, that flag reads as false.
     */
    private static final String VIDEO_ALLOWED = "videoAllowed";
    private static final String IMAGE_ALLOWED = "imageAllowed";

    /**
     * Held weakly, so the dialog does not keep the listener alive; the host must hold a strong
     * reference to it elsewhere.
     */
    private WeakReference<SelectionListener> listener;

    public interface SelectionListener {
        void onVideoSelected();

        void onPhotoSelected();

        void onVideoFromDeviceSelected();

        void onPhotoFromDeviceSelected();
    }

    /**
     * Static holder for the factory method; its private constructor makes this the only instance.
     */
    public static final MissionDetailDialog.Companion Companion = new MissionDetailDialog.Companion();

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns the view and the framework attaches
        // it.
        return inflater.inflate(R.layout.dialog_mission_detail, container, false);
    }

    public void onDestroyView() {
        super.onDestroyView();
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments, as when the dialog is built without createInstance, leave both flags
        // false and hide every row.
        boolean videoAllowed = false;
        Bundle arguments = this.getArguments();
        if (arguments != null) {
            videoAllowed = arguments.getBoolean("videoAllowed");
        }
        boolean imageAllowed = false;
        Bundle imageArguments = this.getArguments();
        if (imageArguments != null) {
            imageAllowed = imageArguments.getBoolean("imageAllowed");
        }

        if (imageAllowed) {
            ((LinearLayout)this.getView().findViewById(R.id.selection_photo)).setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    WeakReference<SelectionListener> listenerRef = MissionDetailDialog.this.getListener();
                    if (listenerRef != null) {
                        MissionDetailDialog.SelectionListener selectionListener = listenerRef.get();
                        if (selectionListener != null) {
                            selectionListener.onPhotoSelected();
                        }
                    }

                    // Dismisses even when no listener is reachable, so a tap always closes the
                    // sheet.
                    MissionDetailDialog.this.dismiss();
                }
            });
            // The device-upload photo row shares the photo flag, so it appears and hides together
            // with the capture row.
            this.getView().findViewById(R.id.selection_photo_device).setOnClickListener(it -> onDeviceSelected(false));
        } else {
            // GONE, so the hidden row also takes no space.
            LinearLayout photoSelection = (LinearLayout)this.getView().findViewById(R.id.selection_photo);
            photoSelection.setVisibility(View.GONE);
            this.getView().findViewById(R.id.selection_photo_device).setVisibility(View.GONE);
        }

        LinearLayout videoSelection = (LinearLayout)this.getView().findViewById(R.id.selection_video);
        if (videoAllowed) {
            videoSelection.setOnClickListener(new View.OnClickListener() {
                public final void onClick(View it) {
                    WeakReference<SelectionListener> listenerRef = MissionDetailDialog.this.getListener();
                    if (listenerRef != null) {
                        MissionDetailDialog.SelectionListener selectionListener = listenerRef.get();
                        if (selectionListener != null) {
                            selectionListener.onVideoSelected();
                        }
                    }

                    MissionDetailDialog.this.dismiss();
                }
            });
            // Passing true routes the device row to the video callback.
            this.getView().findViewById(R.id.selection_video_device).setOnClickListener(it -> onDeviceSelected(true));
        } else {
            videoSelection.setVisibility(View.GONE);
            this.getView().findViewById(R.id.selection_video_device).setVisibility(View.GONE);
        }

    }

    // The rows that upload an existing photo or video from the device.
    private void onDeviceSelected(boolean video) {
        // Same checks as the inline handlers, in short form: an unset reference or a cleared one
        // skips the callback.
        SelectionListener selectionListener = listener != null ? listener.get() : null;
        if (selectionListener != null) {
            // true routes to the video callback and false to the photo one, matching the two
            // places where handlers are wired.
            if (video) selectionListener.onVideoFromDeviceSelected();
            else selectionListener.onPhotoFromDeviceSelected();
        }
        dismiss();
    }

    public final WeakReference<SelectionListener> getListener() {
      return this.listener;
   }

    /**
     * Call this after creating the dialog and before it is shown; a fragment the system recreates
     * starts with a null listener until it is set again.
     */
    public final void setListener(WeakReference<SelectionListener> listener) {
      this.listener = listener;
   }

    public static final class Companion {
        public final MissionDetailDialog createInstance(boolean isVideoAllowed, boolean isImageAllowed) {
            MissionDetailDialog dialog = new MissionDetailDialog();
            Bundle args = new Bundle();
            // For example, createInstance(true, false) shows both video rows and hides both photo
            // rows.
            args.putBoolean("videoAllowed", isVideoAllowed);
            args.putBoolean("imageAllowed", isImageAllowed);
            dialog.setArguments(args);
            return dialog;
        }

        private Companion() {
        }
    }
}
