/*
 * Shows the user's uploads in a grid and opens the matching screen when an item is tapped.
 * onViewCreated builds the adapter, grid and view model, so both exist before onResume uses them.
 * On each resume the view model is initialised and a Realm change listener is attached to its
 * results; every change is passed to the adapter, and the first change also sets up the
 * empty-state view. onPause removes that listener and the empty-state observer, so the next resume
 * starts fresh. Messages from the view model appear as snackbars.
 */
package com.dorlazo.dora.presentation.library.uploadGrid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders.of
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorlazo.dora.R
import com.dorlazo.dora.data.local.LocalUpload
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.presentation.base.InjectedFragment
import com.dorlazo.dora.presentation.emptyState.EmptyState
import com.dorlazo.dora.presentation.library.LibraryFragment
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitActivity
import com.dorlazo.dora.presentation.uploadedReview.UploadedReviewActivity
import com.dorlazo.dora.presentation.util.decorator.GutterDecorator
import com.google.android.material.snackbar.Snackbar
import io.realm.OrderedCollectionChangeSet
import io.realm.OrderedRealmCollectionChangeListener
import io.realm.RealmResults
import java.lang.ref.WeakReference
import javax.inject.Inject

class UploadGridFragment : InjectedFragment(), UploadsGridAdapter.UploadClickedListener,
    LibraryFragment.TopScroller {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: UploadsGridViewModel

    private lateinit var adapter: UploadsGridAdapter

    override fun doInjection(component: AppComponent) {
        component.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_upload_grid, container, false)
    }

    override fun onDraftClicked(uploadId: String) {
        startActivity(MissionSubmitActivity.createIntent(context!!, uploadId))
    }

    override fun onPause() {
        // Nothing to tear down when no listener was registered
        val listener = changeListener ?: return
        // Removing the listener added in onResume stops Realm callbacks while paused and keeps
        // resumes from piling up listeners.
        viewModel.results?.removeChangeListener(listener)
        changeListener = null
        // Clearing emptyState makes the first change callback after the next resume build and
        // register a new one.
        emptyState?.let { adapter.unregisterAdapterDataObserver(it) }
        emptyState = null
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        viewModel.init()

        // Realm hands over the whole current result set along with the change set, which may be
        // null, and the adapter gets both.
        changeListener = OrderedRealmCollectionChangeListener { uploads: RealmResults<LocalUpload>, changeSet: OrderedCollectionChangeSet? ->
            adapter.submitUploads(uploads, changeSet)

            // The empty state is built only on the first callback, when the view exists; it places
            // its message in the FrameLayout that holds the RecyclerView.
            if (emptyState == null) {
                emptyState = EmptyState(R.string.upload_grid_empty_message, requireView().findViewById<RecyclerView>(R.id.recycler_view).parent as FrameLayout, adapter)
                adapter.registerAdapterDataObserver(emptyState!!)
                // Calling changed() once right away sets the empty message for the current item
                // count without waiting for the next adapter notification.
                emptyState?.changed()
            }
        }
        // If results is null no listener is attached, but changeListener stays set, so onPause
        // still runs its teardown.
        viewModel.results?.addChangeListener(changeListener!!)
    }

    override fun onUploadedClicked(uploadId: String) {
        startActivity(UploadedReviewActivity.Companion!!.createIntent(context!!, uploadId))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecycler()
        setupViewModel()
    }

    override fun scrollToTop() {
        // Called by LibraryFragment through TopScroller; the safe call does nothing if no
        // RecyclerView with that id is found.
        requireView().findViewById<RecyclerView>(R.id.recycler_view)?.smoothScrollToPosition(0)
    }

    private var changeListener: OrderedRealmCollectionChangeListener<RealmResults<LocalUpload>>? = null

    private var emptyState: EmptyState<in UploadsGridAdapter.UploadGridViewHolder>? = null

    private fun setupRecycler() {
        adapter = UploadsGridAdapter()
        // Holding the listener through a WeakReference means the adapter's reference alone does
        // not keep the fragment reachable.
        adapter.setListener(WeakReference(this))
        requireView().findViewById<RecyclerView>(R.id.recycler_view).adapter = (adapter)

        // The same column count goes to the layout manager and the GutterDecorator, so the gutters
        // line up with the columns.
        val columnNumber = resources.getInteger(R.integer.columns_roll)
        val layoutManager = GridLayoutManager(context, columnNumber)
        requireView().findViewById<RecyclerView>(R.id.recycler_view).layoutManager = (layoutManager)

        requireView().findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(GutterDecorator(resources.getDimension(R.dimen.gutter).toInt(), columnNumber))
    }

    private fun setupViewModel() {
        viewModel = of(this, viewModelFactory).get(UploadsGridViewModel::class.java)

        // Observing with viewLifecycleOwner ties the subscription to the view, and null events
        // show nothing.
        viewModel.singleEvent.observe(viewLifecycleOwner, Observer {
            if(it != null) snack(it)
        })
    }

    private fun snack(text: String) {
        // Nothing is shown if the fragment has no view at that moment.
        view?.rootView?.let { Snackbar.make(it, text, Snackbar.LENGTH_LONG).show() }
    }
}
