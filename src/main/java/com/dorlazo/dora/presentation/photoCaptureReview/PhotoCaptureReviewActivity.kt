/*
 * Shows the captured photo URIs passed in the launching intent as a grid, lets the user pick up to
 * 10 of them, and hands the picked and unpicked sets to the mission submission screen. The
 * selection lives in PhotoCaptureViewModel's selectedData. Adapter callbacks and results from
 * ExaminePhotoActivity both change it through selectPhoto and deselectPhoto, and the observer
 * pushes each change back to the adapter and the counter text. onCreate builds the adapter before
 * observing the view model, because the observer writes to it.
 */
package com.dorlazo.dora.presentation.photoCaptureReview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dorlazo.dora.R
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.presentation.base.InjectedActivity
import com.dorlazo.dora.presentation.examinePhoto.ExaminePhotoActivity
import com.dorlazo.dora.presentation.missionSubmitImages.MissionSubmitImagesActivity
import com.dorlazo.dora.presentation.photoCaptureReview.PhotoReviewAdapter.ReviewPhotoClickedListener
import com.dorlazo.dora.presentation.util.ErrorDialog
import com.dorlazo.dora.presentation.util.decorator.GutterDecorator

import java.lang.ref.WeakReference
import javax.inject.Inject

class PhotoCaptureReviewActivity : InjectedActivity(), ReviewPhotoClickedListener {

	companion object {
		private const val RC_EXAMINE = 0
		private const val KEY_FILES = "photoCaptureReview.files"
		private const val KEY_MISSION_ID = "photoCaptureReview.missionId"

		/**
		 * The files go in as a Parcelable array extra, which onCreate reads back. missionId is an
		 * empty string when the caller gives none.
		 */
		fun createIntent(context: Context, files: List<Uri?>, missionId: String = ""): Intent {
			return Intent(context, PhotoCaptureReviewActivity::class.java).apply {
				putExtra(KEY_FILES, files.toTypedArray())
				putExtra(KEY_MISSION_ID, missionId)
			}
		}
	}

	@Inject
	lateinit var viewModelFactory: ViewModelFactory

	private lateinit var viewModel: PhotoCaptureViewModel
	/**
	 * Holds the full list from the intent; the submit step uses it to work out which photos were
	 * left out.
	 */
	private lateinit var files: List<Uri>
	private lateinit var adapter: PhotoReviewAdapter

	private lateinit var missionKey: String

	private fun setupRecycler(files: List<Uri?>) {
		adapter = PhotoReviewAdapter(files)

		val recycler = findViewById<RecyclerView>(R.id.recycler_view)
		recycler.adapter = adapter

		val columns = resources.getInteger(R.integer.columns_roll)

		val layoutManager = GridLayoutManager(this, columns)
		recycler.layoutManager = layoutManager
		val gutterSize = resources.getDimension(R.dimen.gutter).toInt()
		findViewById<RecyclerView>(R.id.recycler_view).addItemDecoration(GutterDecorator(gutterSize, columns))

		adapter.setListener(WeakReference<ReviewPhotoClickedListener>(this))
	}

	private fun setupViewModel() {
		viewModel = ViewModelProviders.of(this, viewModelFactory)[PhotoCaptureViewModel::class.java]
		// Each new list replaces the adapter's marks and rewrites the counter. A null value counts
		// as no selection, and the 10 matches the cap checked in onPhotoSelected.
		viewModel.selectedData.observe(LifecycleOwner { lifecycle }, Observer {
			val selected = it ?: emptyList()
			adapter.setSelected(selected)

			findViewById<TextView>(R.id.textView10).text = getString(R.string.mission_submission_selected, selected.size, 10)
		})
	}

	override fun doInjection(component: AppComponent) {
		component.inject(this)
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Only a successful return from the examine screen counts. A missing selected flag reads
		// as false, so the photo is deselected, and a missing path leaves the selection unchanged.
		if (resultCode == Activity.RESULT_OK && requestCode == RC_EXAMINE) {
			val newState = data?.getBooleanExtra("examinePhoto.selected", false) ?: false
			val path = data?.getParcelableExtra<Uri>("examinePhoto.FILEPATH")

			if (path != null) {
				if (newState) {
					viewModel.selectPhoto(path)
				} else {
					viewModel.deselectPhoto(path)
				}
			}
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.activity_photo_capture_review)
		supportActionBar?.setDisplayHomeAsUpEnabled(true)

		// The extra comes back typed as Parcelable, so it is cast to a list of Uri for the submit
		// step.
		files = intent.getParcelableArrayExtra(KEY_FILES).toList() as List<Uri>
		missionKey = intent.getStringExtra(KEY_MISSION_ID)
		setupRecycler(files)

		setupViewModel()
		viewModel.init()
	}

	override fun onCreateOptionsMenu(menu: Menu?): Boolean {
		menuInflater.inflate(R.menu.review_images, menu)
		return true
	}

	override fun onOptionsItemSelected(item: MenuItem?): Boolean {
		return when (item?.itemId) {
			R.id.menu_submit -> {
				val selected = viewModel.selectedData.value.orEmpty()
				// Returning false leaves the menu event unhandled when nothing is picked.
				if (selected.isEmpty()) {
					Toast.makeText(this, "Must select at least one image to submit", Toast.LENGTH_SHORT).show()
					false
				} else {
					// remaining keeps the intent's order: with files [a, b, c] and selected [b],
					// remaining is [a, c].
					val remaining = mutableListOf<Uri>()
					for (file in files) {
						if (selected.indexOf(file) < 0) {
							remaining += file
						}
					}
					startActivity(MissionSubmitImagesActivity.createIntent(this, missionKey, selected, remaining))
					true
				}
			}
			else -> super.onOptionsItemSelected(item)
		}
	}

	override fun onPhotoDeselected(fileUri: Uri) {
		viewModel.deselectPhoto(fileUri)
	}

	override fun onPhotoExamine(fileUri: Uri, selected: Boolean, imageView: ImageView) {
		// The shared element name review_photo links the tapped thumbnail to the examine screen,
		// and its answer returns to onActivityResult under RC_EXAMINE.
		val intent = ExaminePhotoActivity.Companion!!.createIntent(this, fileUri, selected)
		val transition = ActivityOptionsCompat.makeSceneTransitionAnimation(this, imageView, "review_photo")

		startActivityForResult(intent, RC_EXAMINE, transition.toBundle())
	}

	override fun onPhotoSelected(fileUri: Uri) {
		// A null selection counts as 0. Once 10 photos are selected, further picks show an error
		// dialog instead of reaching the view model.
		if ((viewModel.selectedData.value?.size ?: 0) >= 10) {
			val message = getString(R.string.mission_submission_too_many_photos)
			ErrorDialog.create(message, false).show(supportFragmentManager, "dialog")
		} else {
			viewModel.selectPhoto(fileUri)
		}
	}

}
