/*
 * Requires an upload id in its Intent and hands it to MissionSubmitViewModel.init. The view
 * model's data LiveData then fills the form and shows either an image through Glide or a video
 * through an ExoPlayer made on first use. Submit and save-draft read the fields back and pass them
 * with the same id to the view model. Each then opens the home screen with the matching action and
 * finishes. The player is paused in onStop and released in onDestroy, and the error LiveData opens
 * an error dialog.
 */
package com.dorlazo.dora.presentation.missionSubmit

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer

import com.dorlazo.dora.R
import com.dorlazo.dora.databinding.ActivityMissionSubmitBinding
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.domain.entity.Upload
import com.dorlazo.dora.domain.entity.UploadType
import com.dorlazo.dora.presentation.base.InjectedActivity
import com.dorlazo.dora.presentation.home.HomeActivity
import com.dorlazo.dora.presentation.util.ErrorDialog

/**
 * Names and describes one captured response (photo or video), then submits it or keeps it as a
 * draft. Submitting needs a non-blank title.
 */
class MissionSubmitActivity : InjectedActivity() {

    companion object {
        private const val EXTRA_UPLOAD_ID = "missionSubmit.uploadId"

        fun createIntent(context: Context, uploadId: String): Intent {
            return Intent(context, MissionSubmitActivity::class.java)
                    .putExtra(EXTRA_UPLOAD_ID, uploadId)
        }
    }

    /**
     * Set by the members injector; setupViewModel needs it to build the view model.
     */
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: MissionSubmitViewModel
    private lateinit var binding: ActivityMissionSubmitBinding
    private lateinit var uploadId: String

    /**
     * Built lazily by playVideo and kept until onDestroy, so a later data value reuses it.
     */
    private var player: SimpleExoPlayer? = null

    override fun doInjection(component: AppComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityMissionSubmitBinding>(this, R.layout.activity_mission_submit)

        // An Intent without the id ends the activity with an exception instead of running on with
        // no upload.
        uploadId = intent?.extras?.getString(EXTRA_UPLOAD_ID)
                ?: throw IllegalStateException("Required value was null.")

        setupViewModel()
        // Runs after setupViewModel, which is where the lateinit viewModel is assigned.
        viewModel.init(uploadId)

        setupListeners()
    }

    override fun onStop() {
        super.onStop()
        // Pauses rather than releases, so the prepared media and position stay for when the screen
        // is shown again.
        player?.playWhenReady = false
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.release()
        // Cleared so a later data value builds a fresh player instead of using the released one.
        player = null
    }

    private fun setupViewModel() {
        // Scoped to this activity, so the same view model instance survives a configuration
        // change.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[MissionSubmitViewModel::class.java]

        // A null upload means the id did not resolve, so there is nothing to submit.
        viewModel.data.observe(this, Observer<Upload?> { upload ->
            if (upload == null) {
                Toast.makeText(this, "Upload not found", Toast.LENGTH_LONG).show()
                finish()
                return@Observer
            }
            binding.missionName.text = upload.missionTitle
            // Each data value rewrites the fields, replacing anything the user typed.
            binding.titleField.setText(upload.title)
            binding.description.setText(upload.description)

            // Any type other than VIDEO is shown as an image.
            if (upload.uploadType == UploadType.VIDEO) {
                binding.imageView.visibility = View.GONE
                playVideo(upload)
            } else {
                binding.playerView.visibility = View.GONE
                binding.controls.visibility = View.GONE
                Glide.with(this).load(upload.uri).into(binding.imageView)
            }
        })

        viewModel.error.observe(this, Observer<Throwable> {
            // Null values are skipped; an error with no message opens the dialog with empty text.
            it?.let { error ->
                ErrorDialog.create(error.localizedMessage ?: "", false).show(supportFragmentManager, "dialog")
            }
        })
    }

    private fun playVideo(upload: Upload) {
        // Reuses the existing player if there is one.
        val player = player ?: SimpleExoPlayer.Builder(this).build().also { player = it }
        binding.playerView.player = player
        binding.controls.player = player
        // Without a timeout the controls stay on screen under the video.
        binding.controls.showTimeoutMs = 0
        binding.controls.show()
        // Replaces any item set before, so a repeated data value loads the uri again.
        player.setMediaItem(MediaItem.fromUri(upload.uri))
        // prepare only loads the media; playback waits for the user because playWhenReady is not
        // set true here.
        player.prepare()
    }

    private fun setupListeners() {
        binding.submit.setOnClickListener {
            // A null Editable becomes empty text.
            val title = binding.titleField.text?.toString() ?: ""
            val description = binding.description.text?.toString() ?: ""
            // On false the user stays here with an error on the title field, and nothing else
            // changes.
            if (viewModel.submitCapture(uploadId, title, description)) {
                startActivity(HomeActivity.buildCompleteMissionIntent(this, HomeActivity.ACTION_SUBMITTED))
                finish()
            } else {
                binding.titleField.error = "Give your response a title to submit it"
            }
        }

        binding.saveDraft.setOnClickListener {
            // Null texts are passed through as they are, unlike submit; the home screen opens
            // without waiting for the save to answer.
            viewModel.saveUploadDraft(uploadId, binding.titleField.text?.toString(), binding.description.text?.toString())
            startActivity(HomeActivity.buildCompleteMissionIntent(this, HomeActivity.ACTION_DRAFT))
            finish()
        }

        // The upload stays stored as a draft.
        binding.cancel.setOnClickListener { finish() }
    }
}
