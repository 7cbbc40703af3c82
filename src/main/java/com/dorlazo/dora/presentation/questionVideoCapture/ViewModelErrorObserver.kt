/*
 * Answers each error emission from the view model with a non-cancelable dialog: retry calls
 * stitchVideos again with the activity's current videos and rotation, while discard calls the
 * activity's retry method. Both buttons dismiss the dialog first.
 */
package com.dorlazo.dora.presentation.questionVideoCapture

import androidx.lifecycle.Observer
import com.dorlazo.dora.R
import org.jetbrains.anko.alert

class ViewModelErrorObserver<T>(
    private val activity: MissionCaptureActivity
) : Observer<Unit> {
  override fun onChanged(t: Unit?) {
    activity.alert {
      titleResource = R.string.processing_failed_title
      messageResource = R.string.processing_failed_message
      isCancelable = false
      positiveButton(R.string.retry) {
        it.dismiss()
        activity.viewModel.stitchVideos(activity.videos, activity.rotation)
      }
      negativeButton(R.string.discard) {
        it.dismiss()
        activity.retry()
      }
    }.show()
  }
}
