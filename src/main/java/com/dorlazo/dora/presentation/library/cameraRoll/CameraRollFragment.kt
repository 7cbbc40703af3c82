/*
 * Shows the device's photos newest-first in a grid, once read-storage permission is granted.
 * onViewCreated builds the adapter, grid, gutter and empty state. Each onStart either queries
 * MediaStore and swaps the result into the adapter, or asks for permission and shows a permission
 * message. onStop closes the cursor. The permission result either runs setupCursor again or shows
 * an error dialog. The empty state's allow button asks again or opens the app's system settings.
 * The adapter, cursor and empty state are shared across these callbacks, and they depend on
 * setupRecycler running before setupCursor.
 */
package com.dorlazo.dora.presentation.library.cameraRoll

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import androidx.fragment.app.Fragment

import com.dorlazo.dora.R
import com.dorlazo.dora.presentation.emptyState.EmptyState
import com.dorlazo.dora.presentation.library.LibraryFragment
import com.dorlazo.dora.presentation.questionVideoCapture.ConstantsKt.READ_EXTERNAL_STORAGE
import com.dorlazo.dora.presentation.util.ErrorDialog
import com.dorlazo.dora.presentation.util.decorator.GutterDecorator

import java.lang.ref.WeakReference

class CameraRollFragment : Fragment(), EmptyState.OnAllowPermissionClickedListener, LibraryFragment.TopScroller {

    private lateinit var adapter: CameraRollAdapter
    private var cursor: Cursor? = null
    private var emptyState: EmptyState<CameraRollAdapter.CameraRollViewHolder>? = null

    /**
     * Returns false when the fragment has no context. It returns true only if every permission is
     * granted, and it returns true for an empty array.
     */
    private fun hasPermissionsGranted(permissions: Array<String>): Boolean {
        val safeContext = context ?: return false
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(safeContext, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }

    // Request code 3 identifies the storage permission request
    private fun requestReadStoragePermission() = requestPermissions(READ_EXTERNAL_STORAGE, 3)

    private fun setupCursor() {
        // If no permission, request it
        if (!hasPermissionsGranted(READ_EXTERNAL_STORAGE)) {
            // The request is asynchronous. Its answer arrives in onRequestPermissionsResult under
            // code 3, which calls setupCursor again on success.
            requestReadStoragePermission()
            emptyState?.setStringId(R.string.library_camera_roll_permission_not_given, true)
            return
        }

        // We have permission - set up the cursor
        cursor = context
                ?.contentResolver
                ?.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Images.Media._ID, MediaStore.Images.Media.TITLE, MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_TAKEN),
                        null,
                        null,
                        "${MediaStore.Images.Media.DATE_TAKEN} DESC"
                )
        // The query sorts by DATE_TAKEN descending, so position 0 is the newest photo. A new
        // cursor is made on every onStart, to pair with the close in onStop.
        adapter.swapCursor(cursor!!)

        // Set empty state
        emptyState?.setStringId(R.string.library_empty_camera_roll, false)
    }

    /**
     * Runs once per created view. The empty state is rebuilt for each created view and registered
     * with that view's adapter.
     */
    private fun setupRecycler() {
        // Drop the empty state tied to a previous view and adapter
        emptyState?.let { adapter.unregisterAdapterDataObserver(it) }
        // Clearing the field makes the check below build a new EmptyState bound to the new
        // adapter.
        emptyState = null

        // Set up the adapter
        adapter = CameraRollAdapter(context!!, null)

        // Set up the recycler view
        requireView()
                .findViewById<RecyclerView>(R.id.recycler_view)
                .adapter = adapter

        // Set up the layout manager
        val columns = resources.getInteger(R.integer.columns_roll)
        // The column count comes from a resource, so it can differ by device configuration. The
        // gutter decorator below gets the same count.
        val layoutManager = GridLayoutManager(context, columns)
        requireView()
                .findViewById<RecyclerView>(R.id.recycler_view)
                .layoutManager = layoutManager

        // Set up item decoration for styling
        val gutter = resources.getDimension(R.dimen.gutter).toInt()
        requireView()
                .findViewById<RecyclerView>(R.id.recycler_view)
                .addItemDecoration(GutterDecorator(gutter = gutter, columns = columns))

        // Set up empty state
        if (emptyState == null) {
            val recycler = requireView().findViewById<RecyclerView>(R.id.recycler_view)
            // The layout must wrap the RecyclerView directly in a FrameLayout, since the empty
            // state is placed in that parent.
            val parent = recycler.parent as FrameLayout
            emptyState = EmptyState(R.string.library_empty_camera_roll, parent, adapter, true)
            // A WeakReference does not keep the fragment reachable from the empty state.
            emptyState?.listener = WeakReference(this)
        }
        // Once registered, the empty state is notified of the adapter's data changes. It is
        // unregistered in onDestroy or on the next setupRecycler.
        adapter.registerAdapterDataObserver(emptyState!!)
    }

    /**
     * There are three cases. If a rationale can be shown, the system dialog is still available, so
     * it asks directly. If a rationale cannot be shown but a permission is denied, the dialog will
     * not appear again, so the app's settings page opens. Otherwise it asks again.
     */
    override fun onAllowClicked() {

        // A rationale can be shown, so the permission can still be requested directly
        if (READ_EXTERNAL_STORAGE.any { permission ->
                    androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(activity as Activity, permission)
                }
        ) {
            return requestReadStoragePermission()
        }

        // Some of the permissions have previously been denied, go to Settings
        return if (READ_EXTERNAL_STORAGE.any { permission ->
                    ContextCompat.checkSelfPermission(activity as Activity, permission) == PackageManager.PERMISSION_DENIED
                }
        ) {
            val i = Intent()
            i.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            i.data = Uri.fromParts("package", activity?.packageName, null)
            // The settings screen is started in its own task.
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(i)
        } else {
            requestReadStoragePermission()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_camera_roll, container, false)
        return root
    }

    override fun onDestroy() {
        // If setupRecycler never ran, emptyState is null and the let block is skipped, so the
        // uninitialized lateinit adapter is never read.
        emptyState?.let { adapter.unregisterAdapterDataObserver(it) }
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        if (requestCode == 3) {
            // A cancelled request gives an empty grantResults, so the size check fails and the
            // dialog is shown. With two permissions and one denied, all() fails and the same path
            // is taken.
            if (grantResults.size == READ_EXTERNAL_STORAGE.size && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
                // Permission has been granted. Set up the cursor.
                setupCursor()
            } else {
                // Permission request was denied. Show an ErrorDialog.
                val message = getString(R.string.permission_camera_roll)
                ErrorDialog.create(message, false).show(childFragmentManager, "dialog")
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so photos added while the fragment was stopped appear after it
        // returns.
        setupCursor()
    }

    override fun onStop() {
        // This matches the cursor opened by setupCursor in onStart.
        cursor?.close()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupRecycler()
    }

    override fun scrollToTop() {
        // Position 0 is the newest photo because of the DATE_TAKEN DESC order.
        requireView().findViewById<RecyclerView>(R.id.recycler_view)
                ?.smoothScrollToPosition(0)
    }
}
