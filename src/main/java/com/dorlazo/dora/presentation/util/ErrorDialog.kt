/*
 * Shows an alert with a message and a single OK button, which can also finish the host activity.
 */
package com.dorlazo.dora.presentation.util

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class ErrorDialog : DialogFragment() {

  companion object {

    private const val ARG_MESSAGE = "message"
    private const val ARG_SHOULD_FINISH = "shouldFinish"

    /**
     * Storing message and flag in the arguments bundle lets the fragment manager recreate the
     * dialog with the same content.
     */
    fun create(
      message: String,
      shouldFinish: Boolean = true
    ): ErrorDialog {

      return ErrorDialog().apply {
        arguments = Bundle().apply {
          putString(
            ARG_MESSAGE,
            message
          )

          putBoolean(
            ARG_SHOULD_FINISH,
            shouldFinish
          )
        }
      }
    }
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

    val message = arguments?.getString(ARG_MESSAGE) ?: ""
    // Missing arguments mean an empty message and never finishing the activity.
    val shouldFinish = arguments?.getBoolean(ARG_SHOULD_FINISH) ?: false

    return AlertDialog.Builder(activity!!)
      .setMessage(message)
      .setPositiveButton(android.R.string.ok, DialogInterface.OnClickListener { _, _ ->
        if(shouldFinish) {
          activity?.finish()
        }
      })
      .create()
  }
}
