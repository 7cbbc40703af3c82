/*
 * Shows a mission's prompt as either a video or an image, using a MissionDetailViewModel that
 * supplies the mission, a watched flag and a content-url resource as LiveData. onCreate binds the
 * layout and reads the mission key from the intent. It then subscribes to the three streams before
 * calling init, and fetches the content url only when none is held yet. showContent moves the
 * views through loading, success and error. On success it sets the watched flag at once for an
 * image but only at the video's end for a video, and the flag is copied into the binding's watched
 * variable. The continue button hands the loaded mission to the capture screen and closes this
 * one; onDestroy releases the player.
 */
package com.dorlazo.dora.presentation.watch

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide

import com.dorlazo.dora.R
import com.dorlazo.dora.data.api.response.ContentUrlData
import com.dorlazo.dora.data.api.response.ContentUrlResponseKt
import com.dorlazo.dora.databinding.ActivityWatchBinding
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.domain.entity.Mission
import com.dorlazo.dora.presentation.base.InjectedActivity
import com.dorlazo.dora.presentation.missionDetail.MissionDetailViewModel
import com.dorlazo.dora.presentation.questionVideoCapture.MissionCaptureActivity
import com.dorlazo.dora.presentation.util.ErrorDialog

/**
 * Shows a "reaction" mission's prompt (a video or an image) with its questions. Continue is
 * enabled once the prompt was watched and leads to recording the response.
 */
class WatchActivity : InjectedActivity() {

    companion object {
        /**
         * Key under which createIntent stores the mission key and onCreate reads it back.
         */
        private const val EXTRA_MISSION_KEY = "watch.missionKey"

        fun createIntent(context: Context, missionKey: String): Intent {
            return Intent(context, WatchActivity::class.java)
                    .putExtra(EXTRA_MISSION_KEY, missionKey)
        }
    }

    /**
     * Public and lateinit so the members injector can assign it; it must be set before onCreate
     * reaches the view-model lookup, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: MissionDetailViewModel
    private lateinit var binding: ActivityWatchBinding

    override fun doInjection(component: AppComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before any observer is registered, because every observer writes
        // into it.
        binding = DataBindingUtil.setContentView<ActivityWatchBinding>(this, R.layout.activity_watch)

        // An intent that lacks the extra, such as one not built by createIntent, stops the screen
        // here with an exception.
        val missionKey = intent?.extras?.getString(EXTRA_MISSION_KEY)
                ?: throw IllegalStateException("Required value was null.")

        // Scoped to this activity, so a recreated screen gets the same view model; that is why the
        // contentData check below can find an earlier value.
        viewModel = ViewModelProviders.of(this, viewModelFactory)[MissionDetailViewModel::class.java]
        // A null mission is ignored, so the prompt text keeps whatever it showed last.
        viewModel.missionData.observe(this, Observer<Mission?> { mission ->
            mission?.let { binding.prompts.text = it.promptObjectsString }
        })
        viewModel.watchedData.observe(this, Observer<Boolean?> { binding.watched = it })
        // Null resources are skipped; every other status goes to showContent.
        viewModel.contentData.observe(this, Observer<Resource<ContentUrlData>?> { it?.let(::showContent) })
        // init runs on every creation, including after recreation.
        viewModel.init(missionKey)
        // A recreated screen keeps the content already fetched.
        if (viewModel.contentData.value == null) {
            viewModel.fetchContentUrl(missionKey)
        }

        // Taps do nothing until the mission has loaded.
        binding.continueButton.setOnClickListener {
            val mission = viewModel.missionData.value ?: return@setOnClickListener
            // The capture screen gets the mission's bckey and its frontFacing flag.
            startActivity(MissionCaptureActivity.createIntent(this, mission.bckey, mission.frontFacing))
            // Finishing here means going back from the capture screen does not return to this
            // prompt.
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is released only after the base class has handled destruction.
        binding.videoPlayer.release()
    }

    private fun showContent(resource: Resource<ContentUrlData>) {
        when (resource.status) {
            // The player's loading indicator is turned on even if the content later turns out to
            // be an image.
            Resource.Status.LOADING -> binding.videoPlayer.setLoading(true)

            Resource.Status.SUCCESS -> {
                // A success without data changes nothing on screen.
                val content = resource.data ?: return
                // A null url becomes an empty string, so Uri.parse and Glide get a string rather
                // than null.
                val url = content.url ?: ""
                // Content that is neither video nor image shows nothing, and the watched flag is
                // never set.
                if (ContentUrlResponseKt.isVideo(content)) {
                    binding.imagePrompt.visibility = View.GONE
                    binding.videoPlayer.visibility = View.VISIBLE
                    // The ready callback turns off the loading indicator that the LOADING status
                    // turned on.
                    binding.videoPlayer.setVideoReadyListener { _, _ -> binding.videoPlayer.setLoading(false) }
                    // Watching to the end is what enables continue.
                    binding.videoPlayer.setVideoEndedListener { _, _ -> viewModel.watchedData.value = true }
                    binding.videoPlayer.loadVideo(Uri.parse(url))
                } else if (ContentUrlResponseKt.isImage(content)) {
                    binding.videoPlayer.visibility = View.GONE
                    binding.imagePrompt.visibility = View.VISIBLE
                    Glide.with(this).load(url).into(binding.imagePrompt)
                    // An image counts as watched as soon as its load is requested, not when Glide
                    // finishes drawing it.
                    viewModel.watchedData.value = true
                }
            }

            Resource.Status.ERROR -> {
                binding.videoPlayer.setLoading(false)
                // A missing message becomes an empty dialog text; the loading indicator is cleared
                // first so it does not keep spinning behind the dialog.
                ErrorDialog.create(resource.message ?: "", false).show(supportFragmentManager, "dialog")
            }
        }
    }
}
