/*
 * Checks and requests Android runtime permissions in named groups. Each PermissionType pairs its
 * permissions with a distinct request code. requestPermissions returns true when everything is
 * already granted. Otherwise it asks the system directly or first shows RationaleDialog, whose OK
 * sends the same request. The outcome arrives in the activity's permission-result callback under
 * that code, where werePermissionsGranted reads the grant array. Cancelling the rationale finishes
 * the activity.
 */
package com.dorlazo.dora.presentation.util

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

object Permissions {

  const val REQUEST_VIDEO_PERMISSIONS = 1
  const val REQUEST_PHOTO_PERMISSIONS = 2
  const val REQUEST_READ_EXTERNAL_STORAGE_PERMISSIONS = 3
  const val REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSIONS = 4
  private const val RATIONALE_DIALOG_TAG = "rationaleDialogFragment"

  /**
   * The private constructor limits the group to these four objects. Their codes 1 to 4 let a
   * caller tell results apart.
   */
  sealed class PermissionType private constructor(internal val permissions: Array<String>, internal val requestCode: Int) {
    object Photo: PermissionType(arrayOf(Manifest.permission.CAMERA), REQUEST_PHOTO_PERMISSIONS)
    object Video: PermissionType(arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
      REQUEST_VIDEO_PERMISSIONS)

    object ReadExternalStorage: PermissionType(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE),
      REQUEST_READ_EXTERNAL_STORAGE_PERMISSIONS)

    object WriteExternalStorage: PermissionType(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
      REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSIONS)
  }

  /**
   * Permissions and request code travel in the arguments bundle, so a recreated dialog still sends
   * the original request.
   */
  internal class RationaleDialog : DialogFragment() {

    companion object {

      private const val MESSAGE_ARG = "message"
      private const val PERMISSIONS_ARG = "permissions"
      private const val REQUEST_CODE_ARG = "requestCode"

      fun create(rationaleMessage: String,
        permissions: Array<String>,
        requestCode: Int): RationaleDialog {
        return RationaleDialog().apply {
          arguments = Bundle().apply {
            putString(MESSAGE_ARG, rationaleMessage)
            putStringArray(PERMISSIONS_ARG, permissions)
            putInt(REQUEST_CODE_ARG, requestCode)
          }
        }
      }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

      // error() throws IllegalStateException, so bad arguments fail at creation rather than
      // producing an empty dialog.
      val args = arguments ?: error("Arguments are null")
      val message = args.getString(MESSAGE_ARG) ?: error("Message arg is missing")
      val permissions = args.getStringArray(PERMISSIONS_ARG) ?: error("Permissions arg is missing")
      val requestCode = args.getInt(REQUEST_CODE_ARG)

      if (permissions.isEmpty()) error("No permissions passed")
      // getInt gives 0 for a missing key, and every real code is at least 1.
      if (requestCode <= 0) error("Request code arg is missing")

      val activity = activity as Activity

      return AlertDialog.Builder(activity)
        .setMessage(message)
        .setPositiveButton(
          android.R.string.ok,
          { _, _ ->
            getActivity()?.let {
              ActivityCompat.requestPermissions(
                it,
                permissions,
                requestCode
              )
            }
          })
        .setNegativeButton(
          android.R.string.cancel, { _, _ ->
            getActivity()?.finish()
          })
        .create()
    }
  }

  /**
   * True if the system advises a rationale for any permission in the group; one is enough to show
   * the dialog.
   */
  private fun shouldShowRationale(activity: FragmentActivity, permissionType: PermissionType): Boolean {

    return permissionType.permissions.any { permission ->
      ActivityCompat.shouldShowRequestPermissionRationale(
        activity,
        permission
      )
    }
  }

  private fun showRationale(activity: FragmentActivity, rationaleMessage: String, permissionType: PermissionType) {

    RationaleDialog.create(
      rationaleMessage,
      permissionType.permissions,
      permissionType.requestCode
    )
      .show(
        activity.supportFragmentManager,
        RATIONALE_DIALOG_TAG
      )
  }

  /**
   * True only when every permission is granted. For Video, camera granted but audio denied gives
   * false.
   */
  fun havePermissions(activity: FragmentActivity, permissionType: PermissionType): Boolean {

    return !permissionType.permissions.any { permission -> ContextCompat.checkSelfPermission(activity, permission) !=
      PackageManager.PERMISSION_GRANTED }
  }

  fun requestPermissions(
    activity: FragmentActivity,
    permissionType: PermissionType,
    permissionRationale: String
  ): Boolean {

    // False means a request or rationale has started, and the answer comes later through the
    // permission-result callback.
    return if (havePermissions(activity, permissionType)) true else {

      if (!shouldShowRationale(activity, permissionType)) {
        ActivityCompat.requestPermissions(activity, permissionType.permissions, permissionType.requestCode)
      } else {
        showRationale(activity, permissionRationale, permissionType)
      }

      false
    }
  }

  fun werePermissionsGranted(grantResults: IntArray): Boolean {
    // An empty result array, as in an interrupted request, counts as denied rather than vacuously
    // granted.
    return if (grantResults.isEmpty()) false
        else grantResults.all { result -> result == PackageManager.PERMISSION_GRANTED }
  }
}
