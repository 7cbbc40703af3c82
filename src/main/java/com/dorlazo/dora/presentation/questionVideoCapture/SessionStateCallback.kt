/*
 * On a configured session it stores the session in the activity's capture args and refreshes the
 * preview; when built for recording it then starts the media recorder on the UI thread. A failed
 * configuration only shows a toast.
 */
package com.dorlazo.dora.presentation.questionVideoCapture

import android.hardware.camera2.CameraCaptureSession

class SessionStateCallback(
    private val activity: MissionCaptureActivity,
    private val isRecordingState: Boolean
) : CameraCaptureSession.StateCallback() {
  override fun onConfigureFailed(cameraCaptureSession: CameraCaptureSession) {
    activity.showToast("Failed")
  }

  override fun onConfigured(cameraCaptureSession: CameraCaptureSession) {
    activity.capArgs.captureSession = cameraCaptureSession
    activity.updatePreview()
    activity.runOnUiThread {
      if (isRecordingState) {
        activity.mediaRecorder?.start()
        activity.isRecording = true
        // isTicking guards the timer, so a session reconfigured during recording does not start it
        // a second time.
        if (!activity.isTicking) {
          activity.isTicking = true
          activity.timer.start()
        }
      }
    }
  }
}
