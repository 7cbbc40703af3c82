/*
 * Shows the user's uploads in a RecyclerView fed by UploadsViewModel and lets the user act on each
 * item. onViewCreated builds the list, swipe handling and empty state, then attaches the view
 * model observers and calls init. Each uploadsData emission goes to the adapter together with its
 * change set, and the empty state is refreshed afterwards. Clicks and swipes branch on the
 * upload's numeric state to resume, pause, delete, dismiss or open an action sheet, and deletes
 * and dismisses offer a Snackbar undo. The profile avatar follows the current-user stream from
 * onResume until onPause disposes the subscription.
 */
package com.dorlazo.dora.presentation.uploads

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import com.dorlazo.dora.R
import com.dorlazo.dora.data.local.LocalUpload
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.domain.gateway.UserRepo
import com.dorlazo.dora.presentation.base.InjectedFragment
import com.dorlazo.dora.presentation.emptyState.EmptyState
import com.dorlazo.dora.presentation.notification.upload.UploadNotification
import com.dorlazo.dora.presentation.profile.ProfileActivity
import com.dorlazo.dora.presentation.util.DragCallback
import com.dorlazo.dora.presentation.util.makeSnackbarAboveBottomNavigation
import com.google.android.material.snackbar.Snackbar

import de.hdodenhof.circleimageview.CircleImageView

import io.reactivex.functions.Consumer
import io.reactivex.disposables.Disposable

import java.lang.ref.WeakReference
import javax.inject.Inject

class UploadsFragment : InjectedFragment(), UploadsAdapter.OnUploadClickedListener, DragCallback.SwipeListener {

  private lateinit var viewModel: UploadsViewModel
  private lateinit var adapter: UploadsAdapter
  /**
   * This is null until setupRecycler creates it, and it stays registered on the adapter until
   * onDestroy.
   */
  private var emptyState: EmptyState<UploadsAdapter.UploadViewHolder>? = null
  /**
   * Holds the current-user subscription opened in onResume, so onPause can dispose it and each
   * resume starts a fresh one.
   */
  private var disposable: Disposable? = null

  @Inject
  lateinit var userRepo: UserRepo

  @Inject
  lateinit var viewModelFactory: ViewModelFactory

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    return inflater.inflate(R.layout.fragment_uploads, container, false)
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setupRecycler()
    setupViewModel()

    requireView().findViewById<CircleImageView>(R.id.profile).setOnClickListener { goToProfile() }
  }

  override fun onDestroy() {
    // emptyState only becomes non-null after setupRecycler has assigned adapter, so the lateinit
    // adapter is never read uninitialized here.
    emptyState?.let { adapter.unregisterAdapterDataObserver(it) }
    super.onDestroy()
  }

  override fun onPause() {
    disposable?.dispose()
    super.onPause()
  }

  override fun onResume() {
    super.onResume()
    // Each emitted user loads the primary logo URL into the avatar, and a null anywhere in that
    // chain shows the fallback icon instead.
    disposable = userRepo.subscribeToCurrentUser().subscribe(Consumer { user ->
      Glide.with(this)
        .load(user?.logos?.primary?.servingUrl)
        .apply(RequestOptions().dontAnimate())
        .apply(RequestOptions().fallback(R.drawable.ic_person_white_24dp))
        .into(requireView().findViewById<CircleImageView>(R.id.profile))
    })
  }

  private fun setupRecycler() {
    adapter = UploadsAdapter()
    // The adapter gets only a weak reference, so it does not keep the fragment alive.
    adapter.setListener(WeakReference(this))

    requireView().findViewById<RecyclerView>(R.id.recycler_view).apply {
      adapter = this@UploadsFragment.adapter
      layoutManager = LinearLayoutManager(this@UploadsFragment.context)
      // The value 1 is DividerItemDecoration's vertical orientation, which matches the linear
      // layout.
      addItemDecoration(DividerItemDecoration(this@UploadsFragment.context, 1))
      // With no item animator, changes applied by submitUploads show up without animation.
      itemAnimator = null
    }

    // The fragment is passed as DragCallback's SwipeListener, and canSwipe and swipedAt below
    // implement that interface.
    val itemTouchHelper = ItemTouchHelper(DragCallback(this))
    itemTouchHelper.attachToRecyclerView(requireView().findViewById(R.id.recycler_view))

    // Created on every setup so it tracks the current view and adapter.
    val root = requireView().findViewById<RecyclerView>(R.id.recycler_view).parent as CoordinatorLayout
    emptyState = EmptyState(R.string.empty_uploads, root, adapter)

    adapter.registerAdapterDataObserver(emptyState!!)
  }

  private fun setupViewModel() {
    viewModel = ViewModelProviders.of(this, viewModelFactory).get(UploadsViewModel::class.java)

    // Each non-null message is shown as a short Snackbar on the root view, and null values are
    // ignored.
    viewModel.singleEvent.observe(viewLifecycleOwner, Observer<String> {
      it?.let { s ->
        Snackbar.make(requireView().findViewById(R.id.root), s, Snackbar.LENGTH_SHORT)
          .show()
      }
    })

    // emptyState.changed runs even when the emission is null, so the empty view is re-evaluated on
    // every update.
    viewModel.uploadsData.observe(viewLifecycleOwner, Observer<UploadsData> {
      it?.let { data ->
        adapter.submitUploads(data.results, data.changeSet)
      }

      emptyState?.changed()
    })

    // init runs only after both observers are attached.
    viewModel.init()
  }

  override fun doInjection(component: AppComponent) {
    component.inject(this)
  }

  /**
   * For example, an upload in state 5 with uploadType 1 resumes with true, while uploadType 2
   * resumes with false. Any state other than 2, 3, 4 or 5 does nothing.
   */
  override fun onClicked(upload: LocalUpload) {
    when (upload.state) {
      3, 5 -> viewModel.resumeUpload(upload.id, upload.uploadType != 2)
      2 -> viewModel.pauseUpload(upload.id)
      4 -> showUploadActionSheet(upload.id)
    }
  }

  // Only uploads in state 4 or 3 can be swiped away
  override fun canSwipe(position: Int): Boolean =
    when (viewModel.results?.get(position)?.state) {
      // If results or the item at that position is null, the else branch applies and the swipe is
      // refused.
      4, 3 -> true
      else -> false
    }

  override fun swipedAt(position: Int) {
    viewModel.results?.get(position)?.let { upload ->
      val notification = UploadNotification(upload.id, true)
      // The upload's notification is cleared before the upload itself is deleted or dismissed.
      notification.clearNotification(requireContext())

      // State 3 is deleted as a failed upload, and every other state is dismissed. Each Undo
      // reverses the action by the captured id.
      val snackbar = if (upload.state == 3) {
        viewModel.deleteFailedUpload(upload.id)
        makeSnackbarAboveBottomNavigation(
          requireView().findViewById(R.id.toolbar),
          "Failed upload deleted",
          Snackbar.LENGTH_LONG
        ).setAction("Undo") {
          viewModel.undoDelete(upload.id)
        }
      } else {
        viewModel.dismissUpload(upload.id)
        makeSnackbarAboveBottomNavigation(
          requireView().findViewById(R.id.toolbar),
          "Upload dismissed",
          Snackbar.LENGTH_LONG
        ).setAction("Undo") {
          viewModel.undoDismiss(upload.id)
        }
      }
      snackbar.show()
    }
  }

  private fun showUploadActionSheet(id: String) {
    // Opens the action sheet for this upload id, tagged with the fragment's class name.
    UploadBottomSheetFragment.Companion!!.create(id).show(requireFragmentManager(), "UploadBottomSheetFragment")
  }

  private fun goToProfile() {
    startActivity(Intent(context, ProfileActivity::class.java))
  }
}
