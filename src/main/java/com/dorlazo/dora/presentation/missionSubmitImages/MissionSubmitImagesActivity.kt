/*
 * Takes a mission key and two Uri lists from the Intent. Selected photos go to
 * MissionSubmitImagesViewModel.init, whose filesData LiveData drives the adapter's rows; the
 * others are kept in remaining. Each row's submit callback starts one save and removes its Uri
 * from filesData. uploadData reports each save's answer, counted in answered. finishIfDone leaves
 * only when filesData is empty and answered has reached uploadCount plus draftCount.
 */
package com.dorlazo.dora.presentation.missionSubmitImages

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorlazo.dora.R
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.extensions.deleteIfFile
import com.dorlazo.dora.presentation.base.InjectedActivity
import com.dorlazo.dora.presentation.home.HomeActivity

import java.lang.ref.WeakReference

/**
 * One row per selected photo: each is submitted with its title and description, or kept as a
 * draft when the title is blank. Once every row is handled and every save has answered, the home
 * screen shows the summary; photos that were not selected are then deleted if they are app files.
 */
class MissionSubmitImagesActivity : InjectedActivity(), MissionSubmitImagesAdapter.SubmitImagesListener {

    companion object {
        private const val EXTRA_MISSION_KEY = "missionSubmitImages.missionKey"
        private const val EXTRA_SELECTED = "missionSubmitImages.selected"
        private const val EXTRA_REMAINING = "missionSubmitImages.remaining"

        /**
         * The lists are copied into ArrayLists because the Intent extra has to be an ArrayList of
         * Parcelables.
         */
        fun createIntent(context: Context, missionKey: String, selected: List<Uri>, remaining: List<Uri>): Intent {
            return Intent(context, MissionSubmitImagesActivity::class.java).apply {
                putExtra(EXTRA_MISSION_KEY, missionKey)
                putParcelableArrayListExtra(EXTRA_SELECTED, ArrayList(selected))
                putParcelableArrayListExtra(EXTRA_REMAINING, ArrayList(remaining))
            }
        }
    }

    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: MissionSubmitImagesViewModel
    private lateinit var adapter: MissionSubmitImagesAdapter
    private lateinit var missionKey: String
    private lateinit var remaining: List<Uri>

    // Saves that have answered, successfully or not.
    private var answered = 0

    override fun doInjection(component: AppComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_mission_submit_images)

        // Missing extras become an empty key and empty lists instead of a failure.
        missionKey = intent.getStringExtra(EXTRA_MISSION_KEY) ?: ""
        val selected = intent.getParcelableArrayListExtra<Uri>(EXTRA_SELECTED) ?: arrayListOf()
        remaining = intent.getParcelableArrayListExtra<Uri>(EXTRA_REMAINING) ?: arrayListOf()

        adapter = MissionSubmitImagesAdapter()
        // Held weakly, so the adapter does not keep this activity alive.
        adapter.listener = WeakReference(this)
        val recycler = findViewById<RecyclerView>(R.id.recycler_view)
        recycler.layoutManager = LinearLayoutManager(this)
        recycler.adapter = adapter

        viewModel = ViewModelProviders.of(this, viewModelFactory)[MissionSubmitImagesViewModel::class.java]
        // A null list shows no rows.
        viewModel.filesData.observe(this, Observer<List<Uri>> { adapter.updateFiles(it ?: emptyList()) })
        viewModel.uploadData.observe(this, Observer<Resource<String>> {
            // Null values do not count as an answer.
            it ?: return@Observer
            // Counted before the error check, so failed saves still let the screen finish.
            answered++
            if (it.status == Resource.Status.ERROR) {
                Toast.makeText(this, it.message ?: "", Toast.LENGTH_LONG).show()
            }
            finishIfDone()
        })
        viewModel.init(selected)
    }

    override fun onSubmitClicked(uri: Uri, title: String, desc: String) {
        if (title.isBlank()) {
            // A blank title, including one made only of spaces, turns the row into a draft.
            viewModel.submitAsDraft(uri, missionKey)
        } else {
            viewModel.submitUpload(uri, missionKey, title, desc)
        }
        // Removing the uri from filesData also removes its row through the observer above.
        // Example: with two rows and one handled, one Uri is left and finishIfDone returns early.
        viewModel.filesData.value = viewModel.filesData.value.orEmpty() - uri
        // Covers the case where every save has already answered when the last row is handled;
        // otherwise the uploadData observer makes the final call.
        finishIfDone()
    }

    // Leaving earlier would clear the view model and drop the saves still running.
    private fun finishIfDone() {
        if (viewModel.filesData.value.orEmpty().isNotEmpty()) return
        // Example: two uploads and one draft started need three answers before the summary opens.
        if (answered < viewModel.uploadCount + viewModel.draftCount) return
        remaining.forEach { it.deleteIfFile() }
        // uploadsAction from the view model decides which summary the home screen shows.
        startActivity(HomeActivity.buildCompleteMissionIntent(this, viewModel.uploadsAction))
        finish()
    }
}
