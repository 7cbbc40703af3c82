package com.dorlazo.dora.presentation.questionVideoCapture.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

/**
 * Shows OK/Cancel dialog to confirm denying permission
 */
class ConfirmationDialog : DialogFragment() {

    /**
     * Creates instance of [ConfirmationDialog]
     */
    companion object {
        /**
         * Argument keys; onCreateDialog reads the values back under the same keys.
         */
        private const val stringArg = "message"
        private const val permissionArg = "permission"
        private const val permissionRequest = "permissionRequest"

        /**
         * Creates dialog
         */
        fun createInstance(str: String, permissions: Array<String>, req: Int): ConfirmationDialog {
            val dialog = ConfirmationDialog()

            val bundle = Bundle()
            bundle.putString(stringArg, str)
            bundle.putStringArray(permissionArg, permissions)
            bundle.putInt(permissionRequest, req)
            // Values go in the arguments bundle rather than fields so they survive the fragment
            // being recreated.
            dialog.arguments = bundle

            return dialog
        }
    }

    /**
     * As a [DialogFragment], [onCreateDialog] will help
     * create a Dialog to tell user why the requested
     * permissions for the app are needed
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fails when the dialog was built without createInstance.
        val args = arguments ?: throw Exception("Arguments are null")

        val str = args.getString(stringArg)
        val permission = requireNotNull(args.getStringArray(permissionArg))
        // Reads 0 when the key is absent.
        val permissionReq = args.getInt(permissionRequest)

        val activity = activity as Activity

        // Creates the alert dialog
        return AlertDialog.Builder(activity)
            .setMessage(str)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                // Re-requests permission on OK click
                parentFragment?.requestPermissions(permission, permissionReq)
            }
            .setNegativeButton(android.R.string.cancel) { _, _ ->
                // Exits app on Cancel button click
                parentFragment?.activity?.finish()
            }
            .create()
    }
}
