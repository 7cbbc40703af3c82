/*
 * Shows one mission, found by the key in the launching intent, and sends the user into the flow
 * that matches the mission's type. onCreate binds the layout, gets MissionDetailViewModel and
 * starts it with that key. Three LiveData observers then drive the screen: missionData fills in
 * text, colours, image and dates; uriData follows the preparation of a picked file; uploadData
 * opens the submit screen with each non-null string it emits. A file picked from the device goes
 * out through a system chooser, comes back in onActivityResult and passes through resolveUri into
 * the view model. The fragment tag "dialog" is shared by the capture-choice dialog and the
 * progress dialog, so one lookup finds or dismisses whichever is showing.
 */
package com.dorlazo.dora.presentation.missionDetail

import android.animation.ValueAnimator
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions

import com.dorlazo.dora.R
import com.dorlazo.dora.databinding.ActivityMissionDetailBinding
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.domain.Resource
import com.dorlazo.dora.domain.entity.Mission
import com.dorlazo.dora.presentation.base.InjectedActivity
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitActivity
import com.dorlazo.dora.presentation.missions.items.BadgeModel
import com.dorlazo.dora.presentation.photoCapture.PhotoCaptureActivity
import com.dorlazo.dora.presentation.poll.PollActivity
import com.dorlazo.dora.presentation.questionVideoCapture.MissionCaptureActivity
import com.dorlazo.dora.presentation.watch.WatchActivity
import com.google.android.material.animation.ArgbEvaluatorCompat
import com.google.android.material.snackbar.Snackbar

import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter

import java.lang.ref.WeakReference
import java.util.Locale
import javax.inject.Inject

/**
 * Implements the two dialog callbacks so that MissionDetailDialog can report which capture source
 * was chosen and MissionDetailPrepareDialog can report being dismissed; both dialogs hold this
 * activity only through a WeakReference.
 */
class MissionDetailActivity: InjectedActivity(), MissionDetailDialog.SelectionListener, MissionDetailPrepareDialog.OnDismissListener {

    companion object {
        private const val EXTRA_MISSION_KEY = "extras.bckey"
        private const val EXTRA_FROM_LINK = "extras::fromLink"
        /**
         * Request code for the device pickers; onPhotoFromDeviceSelected and
         * onVideoFromDeviceSelected pass the literal 1, which equals this value, so their results
         * reach the RC_PICK branch of onActivityResult.
         */
        private const val RC_PICK = 1

        /**
         * fromLink is stored as an extra, but only the mission key is read back by the code shown
         * here.
         */
        fun createIntent(context: Context, missionKey: String, fromLink: Boolean = false): Intent {
            return Intent(context, MissionDetailActivity::class.java)
                    .putExtra(EXTRA_MISSION_KEY, missionKey)
                    .putExtra(EXTRA_FROM_LINK, fromLink)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    private lateinit var viewModel: MissionDetailViewModel
    private var dialog: Dialog? = null

    private lateinit var binding: ActivityMissionDetailBinding

    override fun doInjection(component: AppComponent) {
        component.inject(this)
    }

    /**
     * Only a successful pick is handled; cancelled pickers and other request codes fall through
     * without any effect.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_PICK) {
                // A successful pick with no data URI throws here rather than passing on an empty
                // result.
                val uri = data?.data ?: throw NullPointerException()
                resolveUri(uri)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityMissionDetailBinding>(this, R.layout.activity_mission_detail)

        setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar
        actionBar?.setDisplayHomeAsUpEnabled(true)

        // The mission key is required, and the activity fails at creation if it is missing.
        val missionKey = intent?.extras?.getString(EXTRA_MISSION_KEY)
                ?: throw IllegalStateException("Required value was null.")

        // Must run before viewModel.init, because viewModel is lateinit and is only assigned
        // inside setupViewModel.
        setupViewModel()
        viewModel.init(missionKey)

        setupListeners()
    }

    /**
     * Called when the prepare dialog is dismissed, so that closing the progress dialog also tells
     * the view model to stop the current preparation.
     */
    override fun onDismissed() {
        viewModel.stopPreparing()
    }

    override fun onPause() {
        super.onPause()
        dialog?.dismiss()
    }

    override fun onPhotoFromDeviceSelected() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        val chooser = Intent.createChooser(intent, "Upload from...")
        // The system chooser is only launched when some app can handle the plain ACTION_PICK
        // intent; otherwise the tap does nothing.
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(chooser, 1)
        }
    }

    /**
     * Photo capture receives the mission key again from the intent extras, not from the loaded
     * mission.
     */
    override fun onPhotoSelected() {
        val missionKey = intent.getStringExtra(EXTRA_MISSION_KEY)
        startActivity(PhotoCaptureActivity.buildIntent(this, missionKey))
    }

    override fun onVideoFromDeviceSelected() {
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "video/*"
        val chooser = Intent.createChooser(intent, "Upload from...")
        if (intent.resolveActivity(packageManager) != null) {
            startActivityForResult(chooser, 1)
        }
    }

    override fun onVideoSelected() {
        // Does nothing until the mission has loaded, because the capture screen needs the
        // mission's frontFacing flag.
        viewModel.missionData.value?.let {mission ->
            val missionKey = intent.getStringExtra(EXTRA_MISSION_KEY)
            startActivity(MissionCaptureActivity.createIntent(this@MissionDetailActivity, missionKey, mission.frontFacing))
        }
    }

    // Fades in the mission color the first time; afterwards the color is applied directly.
    private fun animateMissionColor(toColor: Int) {
            // missionWasSet lives on the view model, which outlives the activity when it is
            // recreated, so a recreated screen applies the colour at once instead of fading in
            // again.
            if (!viewModel.missionWasSet) {
                val normal = ContextCompat.getColor(this@MissionDetailActivity, R.color.white_10)

                // Blends from white_10 to the target colour over 500 ms after a 100 ms delay, and
                // each frame paints both the status bar and the scrim.
                ValueAnimator.ofObject(ArgbEvaluatorCompat.getInstance(), normal, toColor).apply {
                    duration = 500
                    startDelay = 100
                    addUpdateListener { animator ->
                        with(animator.animatedValue as Int) {
                            window.statusBarColor = this
                            binding.scrim.setBackgroundColor(this)
                        }
                    }
                    // The flag is set when the animation is created, not when it ends, so a second
                    // mission emission during the fade takes the direct branch.
                    viewModel.missionWasSet = true
                    start()
                }
            } else {
                with(toColor) {
                    window.statusBarColor = this
                    binding.scrim.setBackgroundColor(this)
                }
            }
    }

    /**
     * Dismisses whichever DialogFragment is currently tagged "dialog", and does nothing when none
     * is found.
     */
    private fun dismissFragment() {
        supportFragmentManager.findFragmentByTag("dialog")
                ?.let { fragment ->
                    ( fragment as DialogFragment )
                }
                ?.dismiss()
    }

    // File URIs are used as they are; any other URI is prepared first.
    private fun resolveUri(uri: Uri) {
        if (uri.scheme == "file")
            viewModel.uriData.value = Resource.success(uri)
        else
            viewModel.prepareUpload(uri)
    }

    private fun setupListeners() {
        binding.begin.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                val mission = viewModel.missionData.value ?: return
                // The action depends on missionType: legacy and multiple missions open the chooser
                // dialog with the mission's video and image permissions, photo and video go
                // straight to capture, poll and reaction open their own screens by bckey, and any
                // other type does nothing.
                when (mission.missionType) {
                    "legacy" -> {

                        // The dialog is shown under the "dialog" tag, the same tag that
                        // dismissFragment and the LOADING check look up.
                        val dialog = MissionDetailDialog.Companion!!.createInstance(mission.allowVideo, mission.allowImage)
                        dialog.setListener(WeakReference(this@MissionDetailActivity))
                        dialog.show(supportFragmentManager, "dialog")
                    }

                    "multiple" -> {

                        val dialog = MissionDetailDialog.Companion!!.createInstance(mission.allowVideo, mission.allowImage)
                        dialog.setListener(WeakReference(this@MissionDetailActivity))
                        dialog.show(supportFragmentManager, "dialog")
                    }

                    "photo" ->
                        onPhotoSelected()

                    "video" ->
                        onVideoSelected()

                    "poll" ->
                        startActivity(PollActivity.Companion!!.createIntent(this@MissionDetailActivity, mission.bckey))

                    "reaction" ->
                        startActivity(WatchActivity.createIntent(this@MissionDetailActivity, mission.bckey))
                }
            }
        })
    }

    private fun setupViewModel() {
        // Uses the injected factory, so the view model is built through dependency injection and
        // is kept across recreation of the activity.
        val actualViewModel = ViewModelProviders.of(this, viewModelFactory)[MissionDetailViewModel::class.java]
        viewModel = actualViewModel
        // The anonymous owner returns the activity's own lifecycle, so updates arrive only while
        // the activity is started and the observer is removed when it is destroyed.
        viewModel.missionData.observe(object: LifecycleOwner {
            override fun getLifecycle(): Lifecycle {
                return this@MissionDetailActivity.lifecycle
            }
        }, object: Observer<Mission?> {
            // Null emissions are ignored, so the screen keeps its last content.
            override fun onChanged(t: Mission?) {
                t?.let {mission ->
                    binding.mission = mission
                    supportActionBar?.title = ""
                    binding.title.text = mission.name

                    var themeColor: Int
                    var typeText: String
                    var beginText: String


                    // Each known type picks a scrim colour, a badge label and a begin-button
                    // label; an unknown type falls back to black_87 with the generic labels. For
                    // example, "poll" gives mission_poll_scrim, mission_type_poll and
                    // mission_begin_poll.
                    with(mission.missionType) {
                        when (this) {
                            "legacy" -> {
                                this.also { themeColor = ContextCompat.getColor(this@MissionDetailActivity, R.color.mission_legacy_scrim) }
                                        .also { typeText = getString(R.string.mission_type_legacy) }
                                        .also { beginText = getString(R.string.mission_begin_mission) }
                            }

                            "multiple" -> {
                                this.also { themeColor = ContextCompat.getColor(this@MissionDetailActivity, R.color.mission_multiple_scrim) }
                                        .also { typeText = getString(R.string.mission_type_multiple) }
                                        .also { beginText = getString(R.string.mission_begin_mission) }
                            }

                            "photo" -> {
                                this.also { themeColor = ContextCompat.getColor(this@MissionDetailActivity, R.color.mission_photo_response_scrim) }
                                        .also { typeText = getString(R.string.mission_type_photo) }
                                        .also { beginText = getString(R.string.mission_begin_photo) }
                            }

                            "video" -> {
                                this.also { themeColor = ContextCompat.getColor(this@MissionDetailActivity, R.color.mission_video_response_scrim) }
                                        .also { typeText = getString(R.string.mission_type_video_response) }
                                        .also { beginText = getString(R.string.mission_begin_video_response) }
                            }

                            "poll" -> {
                                this.also { themeColor = ContextCompat.getColor(this@MissionDetailActivity, R.color.mission_poll_scrim) }
                                        .also { typeText = getString(R.string.mission_type_poll) }
                                        .also { beginText = getString(R.string.mission_begin_poll) }
                            }

                            "reaction" -> {
                                this.also { themeColor = ContextCompat.getColor(this@MissionDetailActivity, R.color.mission_watch_scrim) }
                                        .also { typeText = getString(R.string.mission_type_watch) }
                                        .also { beginText = getString(R.string.mission_begin_watch) }
                            }

                            else -> {
                                this.also { themeColor = ContextCompat.getColor(this@MissionDetailActivity, R.color.black_87) }
                                        .also { typeText = getString(R.string.mission_type_unknown) }
                                        .also { beginText = getString(R.string.mission_begin_mission) }
                            }
                        }
                    }

                    binding.typeBadge.setColor(themeColor)
                    binding.typeBadge.text = typeText

                    binding.begin.text = beginText

                    animateMissionColor(themeColor)

                    // With no primary logo URL, a placeholder string resource is loaded as the
                    // image URL instead.
                    val url =
                        mission.logos?.primary?.servingUrl
                            ?: getString(R.string.placeholder_mission_home)

                    Glide.with(this@MissionDetailActivity).load(url)
                            .transition(DrawableTransitionOptions.withCrossFade())
                            .apply(RequestOptions.centerCropTransform())
                            .into(binding.image)

                    // Month/day in the device zone; for example, an instant on 5 March local time
                    // is shown as "03/05".
                    val formatter = DateTimeFormatter.ofPattern("MM/dd", Locale.getDefault())
                        .withZone(ZoneId.systemDefault())

                    val dueDate = mission.buildDeadline(BadgeModel.create(mission.missionType), formatter).title
                    binding.dueDate = dueDate

                    val prompt = binding.prompts

                    prompt.text = mission.promptObjectsString

                    // The not-started line is only filled in when a start instant exists;
                    // otherwise the subtitle keeps whatever text it already had.
                    if (!mission.hasStarted) {
                        mission.startInstant?.let {
                            val formatter = DateTimeFormatter.ofPattern("MM/dd").withZone(ZoneId.systemDefault())
                            // The time part uses "hh:mm z", for example "03:30 PST" for 15:30 in
                            // that zone; the word "at" is hard-coded rather than taken from a
                            // resource.
                            val text = "${getString(R.string.mission_not_started_prefix)} ${formatter.format(it)} at ${DateTimeFormatter.ofPattern("hh:mm z").withZone(ZoneId.systemDefault()).format(it)}"
                            binding.notStartedSubtitle.text = text
                        }
                    }

                    // The status text and badge colour are updated only when the mission carries a
                    // status.
                    mission.status?.let {
                        binding.statusText.text = it

                        binding.statusFrame.setBackgroundColor(ContextCompat.getColor(this@MissionDetailActivity, mission.getStatusDetailBadgeColor()))
                    }

                    // An ended mission takes priority over the poll check, so its button is
                    // disabled with the closed text and the poll-answered label never replaces it.
                    if (mission.hasEnded) {
                        mission.endInstant?.let {
                            val formatter = DateTimeFormatter.ofPattern("MM/dd").withZone(ZoneId.systemDefault())
                            val text = "${getString(R.string.closed_mission_prefix)} ${formatter.format(it)} at ${DateTimeFormatter.ofPattern("hh:mm a").withZone(ZoneId.systemDefault()).format(it)}"
                            binding.closedText.text = text

                            // This sits inside the endInstant let, so an ended mission without an
                            // end instant keeps its begin button enabled.
                            binding.begin.isEnabled = false
                        }
                    } else if (viewModel.hasSubmittedPoll) {
                        // For a running mission whose poll was already answered, the button is
                        // disabled and relabelled instead of opening the poll again.
                        binding.begin.isEnabled = false
                        binding.begin.text = getString(R.string.poll_already_answered)
                    }
                }
            }

        })

        // Each non-null value opens the submit screen, passing that string on unchanged.
        viewModel.uploadData.observe(object: LifecycleOwner {
            override fun getLifecycle(): Lifecycle {
                return this@MissionDetailActivity.lifecycle
            }
        }, object: Observer<String> {
            override fun onChanged(t: String?) {
                t?.let {
                    startActivity(MissionSubmitActivity.createIntent(this@MissionDetailActivity, it))
                }
            }

        })

        // Drives the progress dialog: any state other than LOADING dismisses it, and a null
        // resource dismisses it as well.
        viewModel.uriData.observe(object: LifecycleOwner {
            override fun getLifecycle(): Lifecycle {
                return this@MissionDetailActivity.lifecycle
            }
        }, object: Observer<Resource<Uri>?> {
            override fun onChanged(t: Resource<Uri>?) {
                t?.let {resource ->

                    if (resource.status != Resource.Status.LOADING) {
                        dismissFragment()
                    }

                    if (resource.status == Resource.Status.SUCCESS) {
                        // SUCCESS is expected to carry a URI, and it is saved against the mission
                        // key from the launching intent.
                        viewModel.saveUpload(resource.data!!, intent.getStringExtra(EXTRA_MISSION_KEY))
                    }

                    else if (resource.status == Resource.Status.ERROR) {
                        // A missing error message gives a Snackbar with empty text.
                        Snackbar.make(binding.root, resource.message ?: "", Snackbar.LENGTH_LONG).show()
                    }

                    else if (resource.status == Resource.Status.LOADING) {
                        // Checking the tag first means that repeated LOADING emissions show only
                        // one prepare dialog, and no prepare dialog is added while the chooser
                        // dialog is still tagged.
                        if (supportFragmentManager.findFragmentByTag("dialog") == null) {
                            with(MissionDetailPrepareDialog()) {
                                listener = WeakReference(this@MissionDetailActivity)
                                show(supportFragmentManager, "dialog")
                            }
                        }
                    }
                } ?: dismissFragment()
            }
        })

    }

}
