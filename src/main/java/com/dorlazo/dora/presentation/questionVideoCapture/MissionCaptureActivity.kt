/*
 * Runs a Camera2 preview and a chain of MediaRecorder clips behind a paged list of questions, with
 * the screen's phase held in the view model's state (PREVIEW, RECORD, PAUSED, PROCESSING and
 * REVIEW are the values used here). The record button, pause panel, question taps and timer change
 * that phase. Each change either opens a preview-only capture session or builds a new recorder and
 * a session that feeds both the TextureView and the recorder. Kept clips collect in clips and go
 * to the view model for joining, and the joined result plays on the same TextureView through
 * ExoPlayer, so the camera is closed before playback. Opening and closing the camera share a
 * semaphore in capArgs, and camera callbacks run on a HandlerThread that lives from onResume to
 * onPause.
 */
package com.dorlazo.dora.presentation.questionVideoCapture

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.media.MediaRecorder
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.SimpleExoPlayer

import com.dorlazo.dora.R
import com.dorlazo.dora.databinding.ActivityMissionCaptureBinding
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.di.viewModel.ViewModelFactory
import com.dorlazo.dora.domain.entity.Question
import com.dorlazo.dora.domain.entity.Upload
import com.dorlazo.dora.domain.gateway.Preferences
import com.dorlazo.dora.extensions.deleteIfFile
import com.dorlazo.dora.extensions.getOutputVideoUri
import com.dorlazo.dora.presentation.base.InjectedActivity
import com.dorlazo.dora.presentation.missionSubmit.MissionSubmitActivity
import com.dorlazo.dora.presentation.questionVideoCapture.adapter.QuestionAdapter
import com.dorlazo.dora.presentation.questionVideoCapture.dialog.QuestionsWarningDialog
import com.dorlazo.dora.presentation.questionVideoCapture.dialog.TimeLimitWarningDialog
import com.dorlazo.dora.presentation.questionVideoCapture.info.InfoDialog
import com.dorlazo.dora.presentation.util.ErrorDialog
import com.dorlazo.dora.presentation.util.Permissions
import com.dorlazo.dora.presentation.util.decorator.OverlapDecorator

import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Records video answers to a mission's questions. Every stretch of recording (up to a pause, the
 * end, or a question marked answered) is its own clip; at the end the clips are joined, shown for
 * review, and saved as an upload that the submit screen then names.
 */
class MissionCaptureActivity : InjectedActivity(), QuestionAdapter.QuestionListener,
        QuestionsWarningDialog.WarningClickListener, TimeLimitWarningDialog.TimeLimitClickListener {

    companion object {
        /**
         * Intent extra keys read in onCreate; the mission key is required, the facing flag
         * defaults to the back camera.
         */
        private const val EXTRA_MISSION_KEY = "missionCapture.missionKey"
        private const val EXTRA_FRONT_FACING = "missionCapture.frontFacing"
        /**
         * Saved-state keys: only the clip list and the elapsed time survive recreation, while the
         * phase itself stays in the view model.
         */
        private const val KEY_CLIPS = "missionCapture.clips"
        private const val KEY_ELAPSED = "missionCapture.elapsed"
        /**
         * Request code matched in onActivityResult for the video picker.
         */
        private const val RC_PICK = 1
        // Longer than the 15 minute limit CaptureTimer enforces.
        private const val TIMER_LENGTH = 60 * 60 * 1000

        /**
         * The only way to build the extras this screen reads; frontFacing picks which lens
         * setupCameras looks for first.
         */
        fun createIntent(context: Context, missionKey: String, frontFacing: Boolean): Intent {
            return Intent(context, MissionCaptureActivity::class.java)
                    .putExtra(EXTRA_MISSION_KEY, missionKey)
                    .putExtra(EXTRA_FRONT_FACING, frontFacing)
        }
    }

    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    @Inject
    lateinit var prefs: Preferences
    /**
     * Obtained in setupViewModel through the injected factory, so it must not be touched before
     * onCreate has run that step.
     */
    lateinit var viewModel: MissionCaptureViewModel

    private lateinit var binding: ActivityMissionCaptureBinding
    private lateinit var missionKey: String
    private lateinit var questionAdapter: QuestionAdapter
    private val snapHelper = PagerSnapHelper()

    /**
     * Shared camera state (device, session, request builder, sizes, open/close lock) that the
     * session callbacks also read and write.
     */
    var capArgs: CaptureArgs = DefaultCaptureArgs()
    var mediaRecorder: MediaRecorder? = null
    /**
     * stopClip only calls MediaRecorder.stop() while this is true and clears it afterwards.
     */
    var isRecording = false
    var isTicking = false
    lateinit var timer: CaptureTimer
    /**
     * Passed as the head start of every new timer, so a resumed or recreated screen continues from
     * this count; beginRecording and retry reset it to 0.
     */
    var elapsed = 0L
    var timerTextAnimator: ValueAnimator? = null

    /**
     * Extra turn in degrees applied when the clips are joined. Each clip already carries its
     * orientation (MediaRecorder.setOrientationHint), so none is needed.
     */
    val rotation = 0

    private val clips = ArrayList<Uri>()
    /**
     * A copy, so passing it to stitchVideos is not affected by later changes to clips.
     */
    val videos: List<Uri>
        get() = clips.toList()

    /**
     * File of the clip being recorded; stopClip either moves it into clips or deletes it.
     */
    private var currentClip: Uri? = null
    /**
     * Position in capArgs.cameraIds of the lens in use; switchCamera cycles it.
     */
    private var cameraIndex = 0
    /**
     * Makes stopRecordingDueToTimeLimit act only once per recording; cleared by beginRecording and
     * retry.
     */
    private var timeLimitReached = false
    private var player: SimpleExoPlayer? = null
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null

    /**
     * Opens the camera as soon as the texture exists, which covers the first layout and returning
     * from the player.
     */
    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = openCamera()

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

        // Returning true lets the TextureView release the SurfaceTexture itself when it is
        // destroyed.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

    /**
     * Results of manager.openCamera, delivered on the background handler; each path releases the
     * lock that openCamera acquired.
     */
    private val stateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            // Stored before releasing the lock so closeCamera, which waits on the same lock, sees
            // the new device and closes it.
            capArgs.cameraDevice = camera
            capArgs.cameraOpenCloseLock.release()
            startPreview()
        }

        override fun onDisconnected(camera: CameraDevice) {
            capArgs.cameraOpenCloseLock.release()
            camera.close()
            capArgs.cameraDevice = null
        }

        override fun onError(camera: CameraDevice, error: Int) {
            // Error handling reuses the disconnect path so the lock is released and the device
            // dropped, then tells the user.
            onDisconnected(camera)
            showToast("The camera could not be opened")
        }
    }

    override fun doInjection(component: AppComponent) {
        component.inject(this)
    }

    /**
     * The steps run in a fixed order: setupQuestions creates questionAdapter before
     * setupViewModel's question observer can use it, and observers are attached before
     * viewModel.init loads the mission.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<ActivityMissionCaptureBinding>(this, R.layout.activity_mission_capture)

        // Without a mission key nothing on this screen can be saved, so the activity fails fast.
        missionKey = intent?.extras?.getString(EXTRA_MISSION_KEY)
                ?: throw IllegalStateException("Required value was null.")

        // After recreation the clips already on disk and the elapsed time are restored, and the
        // timer is rebuilt to start from that time.
        savedInstanceState?.let {
            it.getParcelableArrayList<Uri>(KEY_CLIPS)?.let { saved -> clips.addAll(saved) }
            elapsed = it.getLong(KEY_ELAPSED)
        }
        timer = newTimer(elapsed)

        setupCameras(intent.getBooleanExtra(EXTRA_FRONT_FACING, false))
        setupQuestions()
        setupViewModel()
        setupListeners()
        viewModel.init(missionKey)
    }

    /**
     * The background thread is started before anything can open the camera, because camera
     * callbacks are posted to its handler.
     */
    override fun onResume() {
        super.onResume()
        startBackgroundThread()
        when (viewModel.state.value) {
            CaptureState.REVIEW -> showReview()
            // While clips are being joined neither camera nor player is needed; the state observer
            // shows the review when joining ends.
            CaptureState.PROCESSING -> {}
            else -> openCameraWhenReady()
        }
    }

    /**
     * Order matters: the running clip is stopped while its session still exists, then the camera
     * and player are released, and the handler thread is stopped last.
     */
    override fun onPause() {
        // Leaving the screen ends the running clip; recording can be resumed from the pause panel.
        if (viewModel.state.value == CaptureState.RECORD) {
            pauseRecording()
        }
        closeCamera()
        releasePlayer()
        stopBackgroundThread()
        super.onPause()
    }

    /**
     * Saved so a recreated screen keeps its recorded clips; the files themselves stay on disk.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(KEY_CLIPS, clips)
        outState.putLong(KEY_ELAPSED, elapsed)
    }

    override fun onBackPressed() {
        confirmClose()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val granted = Permissions.werePermissionsGranted(grantResults)
        when (requestCode) {
            // Once granted, onResume opens the camera. Without the camera and microphone there is
            // nothing to do here; asking again would loop.
            Permissions.REQUEST_VIDEO_PERMISSIONS -> if (!granted) {
                showToast("The camera and microphone are needed to record your answers")
                finish()
            }
            Permissions.REQUEST_READ_EXTERNAL_STORAGE_PERMISSIONS -> if (granted) pickFromCameraRoll()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A video picked from the device is saved as the response as it is.
        if (requestCode == RC_PICK && resultCode == Activity.RESULT_OK) {
            data?.data?.let { viewModel.saveUpload(it, missionKey) }
        }
    }

    /**
     * Can be called from camera callbacks on the background thread, so the toast is posted to the
     * UI thread.
     */
    fun showToast(text: String) {
        runOnUiThread { Toast.makeText(this, text, Toast.LENGTH_SHORT).show() }
    }

    fun setTimerBackgroundColor(color: Int) {
        binding.timerText.setBackgroundColor(color)
    }

    /**
     * The timer calls this on every tick past the limit; only the first call acts. Recording stops
     * at once and the notice leads to processing once dismissed.
     */
    fun stopRecordingDueToTimeLimit() {
        if (timeLimitReached) return
        timeLimitReached = true
        stopClip()
        stopTimer()
        TimeLimitWarningDialog.Companion!!.create(this).show(supportFragmentManager, "timeLimit")
    }

    /**
     * Reached after the time-limit notice closes; joins whatever was recorded up to the limit.
     */
    override fun onTimeLimitWarningDismissed() {
        finishRecording()
    }

    /**
     * Confirmation from the unanswered-questions warning; declining leaves the recording paused or
     * running as it was.
     */
    override fun onClicked(confirm: Boolean) {
        if (confirm) {
            finishRecording()
        }
    }

    /**
     * Tapping the current question marks it answered and moves to the next one; while recording
     * the next question gets a clip of its own.
     */
    override fun onClicked() {
        // Ignores the tap when no question card is snapped into place.
        val index = currentQuestion() ?: return
        viewModel.markQuestionComplete(index)
        if (isRecording) {
            // The clip for the answered question is closed and a new one opened, so clip
            // boundaries follow the questions.
            stopClip()
            startRecording()
        }
        binding.questionRecycler.smoothScrollToPosition(index + 1)
    }

    /**
     * A long press on any card undoes its answered mark, whatever card is current.
     */
    override fun onLongPressed(position: Int) {
        viewModel.markQuestionIncomplete(position)
    }

    /**
     * Discards every clip and the joined video and goes back to the preview.
     */
    fun retry() {
        // Joining is cancelled first so a late result cannot set processed again after it is
        // cleared below.
        viewModel.cancelStitchVideos()
        releasePlayer()
        stopClip()
        stopTimer()
        // Every kept clip file is deleted before the list is emptied, so no recordings are left
        // behind.
        clips.forEach { it.deleteIfFile() }
        clips.clear()
        viewModel.processed = null
        viewModel.clearQuestions()
        elapsed = 0
        timeLimitReached = false
        binding.timerText.text = ""
        viewModel.state.value = CaptureState.PREVIEW
        // If the device survived (for example, retry from the paused panel) only a new preview
        // session is needed; otherwise the camera is reopened through the texture.
        if (capArgs.cameraDevice != null) startPreview() else openCameraWhenReady()
    }

    /**
     * Sets auto control mode on the current request builder and repeats it on the background
     * handler; it does nothing until a builder exists, and nothing is sent while there is no
     * session.
     */
    fun updatePreview() {
        val builder = capArgs.previewRequestBuilder ?: return
        builder.set(CaptureRequest.CONTROL_MODE, CameraMetadata.CONTROL_MODE_AUTO)
        capArgs.captureSession?.setRepeatingRequest(builder.build(), null, backgroundHandler)
    }

    /**
     * TIMER_LENGTH is 60 * 60 * 1000 = 3,600,000 ms; the timer gets the timer text and banner only
     * through weak references, so it does not keep the views alive.
     */
    private fun newTimer(headStart: Long): CaptureTimer {
        return CaptureTimer(this, TIMER_LENGTH, headStart, WeakReference(binding.timerText),
                WeakReference(binding.timerBanner), TIMER_LENGTH.toLong(), 1000)
    }

    /**
     * Cancels the countdown and any running text animation; callers create a new timer before
     * recording again.
     */
    private fun stopTimer() {
        timer.cancel()
        isTicking = false
        timerTextAnimator?.cancel()
        timerTextAnimator = null
    }

    /**
     * Picks the first camera with the wanted facing; when none has it, indexOfFirst gives -1 and
     * coerceAtLeast(0) falls back to the first id. Switching is offered only when there are at
     * least two ids.
     */
    private fun setupCameras(frontFacing: Boolean) {
        val manager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val ids = manager.cameraIdList.toList()
        capArgs.cameraIds = ids
        val facing = if (frontFacing) CameraCharacteristics.LENS_FACING_FRONT else CameraCharacteristics.LENS_FACING_BACK
        cameraIndex = ids.indexOfFirst { manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == facing }
                .coerceAtLeast(0)
        binding.canSwitch = ids.size > 1
    }

    /**
     * Cards are sized from the screen width and overlap by the same margin used by
     * OverlapDecorator, and PagerSnapHelper snaps one card at a time, which is what
     * currentQuestion relies on.
     */
    private fun setupQuestions() {
        val margin = resources.getDimensionPixelSize(R.dimen.overlap)
        questionAdapter = QuestionAdapter(resources.displayMetrics.widthPixels, margin, RecyclerView.LayoutParams.WRAP_CONTENT)
        questionAdapter.listener = WeakReference<QuestionAdapter.QuestionListener>(this)
        binding.questionRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.questionRecycler.adapter = questionAdapter
        binding.questionRecycler.addItemDecoration(OverlapDecorator(margin))
        snapHelper.attachToRecyclerView(binding.questionRecycler)
        binding.questionRecycler.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // Any scroll-state change hides the swipe hint, so the first swipe dismisses it.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                binding.swipeHelp.visibility = View.GONE
            }
        })
    }

    /**
     * The current question is the position of the card the snap helper would settle on; null when
     * the list has no card laid out.
     */
    private fun currentQuestion(): Int? {
        val layoutManager = binding.questionRecycler.layoutManager ?: return null
        return snapHelper.findSnapView(layoutManager)?.let { layoutManager.getPosition(it) }
    }

    private fun setupViewModel() {
        viewModel = ViewModelProviders.of(this, viewModelFactory)[MissionCaptureViewModel::class.java]

        viewModel.qData.observe(this, Observer<List<Question>?> { questions ->
            val list = questions ?: emptyList()
            questionAdapter.questions = list
            binding.numQuestions = list.size
            // The swipe hint is shown on the first few visits to a mission with several questions.
            if (list.size > 1 && binding.swipeHelp.visibility != View.VISIBLE && prefs.swipeToAnswerShown < 3) {
                prefs.swipeToAnswerShown = prefs.swipeToAnswerShown + 1
                binding.swipeHelp.visibility = View.VISIBLE
            }
        })
        // Every phase change is pushed to the layout binding, and entering REVIEW starts playback
        // of the joined video.
        viewModel.state.observe(this, Observer<CaptureState?> { state ->
            binding.state = state
            if (state == CaptureState.REVIEW) {
                showReview()
            }
        })
        // A saved upload, from the joined video or from the picker, ends this screen and opens the
        // submit screen for that upload.
        viewModel.uData.observe(this, Observer<Upload?> { upload ->
            upload ?: return@Observer
            startActivity(MissionSubmitActivity.createIntent(this, upload.id))
            finish()
        })
        viewModel.errors.observe(this, Observer<Throwable?> { error ->
            error ?: return@Observer
            ErrorDialog.create(error.localizedMessage ?: "", false).show(supportFragmentManager, "dialog")
        })
        viewModel.retryProcessing.observe(this, ViewModelErrorObserver<Unit>(this))
    }

    private fun setupListeners() {
        // Close and back share confirmClose, so both ask before discarding clips.
        binding.close.setOnClickListener { confirmClose() }
        binding.info.setOnClickListener { InfoDialog.createInstance(missionKey).show(supportFragmentManager, "info") }
        binding.cameraRoll.setOnClickListener { pickFromCameraRoll() }
        binding.switchCameras.setOnClickListener { switchCamera() }
        // The same button starts a recording from preview and ends it when recording or paused; in
        // the other phases it does nothing.
        binding.recordButton.setOnClickListener {
            when (viewModel.state.value) {
                CaptureState.PREVIEW -> beginRecording()
                CaptureState.RECORD, CaptureState.PAUSED -> endRecording()
                else -> {}
            }
        }
        // Pausing closes the clip and its session, then a preview-only session keeps the picture
        // live while paused.
        binding.pause.setOnClickListener {
            pauseRecording()
            startPreview()
        }
        binding.resumeRecordingButton.setOnClickListener { resumeRecording() }
        binding.endRecordingButton.setOnClickListener { endRecording() }
        binding.cancel.setOnClickListener { retry() }
        binding.retry.setOnClickListener { retry() }
        // Only acts once the view model holds a joined video.
        binding.save.setOnClickListener {
            viewModel.processed?.let { viewModel.saveUpload(it, missionKey) }
        }
    }

    /**
     * Leaves at once when nothing has been recorded; otherwise discarding stops the running clip
     * and deletes every kept clip file before finishing.
     */
    private fun confirmClose() {
        if (clips.isEmpty() && !isRecording) {
            finish()
            return
        }
        AlertDialog.Builder(this, R.style.AppTheme_AlertDialog)
                .setMessage("Discard your recording?")
                .setPositiveButton(R.string.discard, CloseConfirmListener {
                    stopClip()
                    stopTimer()
                    clips.forEach { it.deleteIfFile() }
                    finish()
                })
                .setNegativeButton(android.R.string.cancel, CloseDismissListener)
                .show()
    }

    /**
     * When permission is not yet granted the request is made instead, and
     * onRequestPermissionsResult calls this again once it is granted.
     */
    private fun pickFromCameraRoll() {
        if (Permissions.requestPermissions(this, Permissions.PermissionType.ReadExternalStorage, getString(R.string.permission_camera_roll))) {
            startActivityForResult(Intent(Intent.ACTION_PICK).setType("video/*"), RC_PICK)
        }
    }

    /**
     * The lens cannot change during a clip. Ids are cycled, so with three cameras index 2 moves to
     * (2 + 1) % 3 = 0.
     */
    private fun switchCamera() {
        if (isRecording || capArgs.cameraIds.size < 2) return
        cameraIndex = (cameraIndex + 1) % capArgs.cameraIds.size
        closeCamera()
        openCameraWhenReady()
    }

    /**
     * Starts a new recording from zero: earlier clips, elapsed time and the time-limit flag are
     * reset and a fresh timer is built before the first clip starts.
     */
    private fun beginRecording() {
        if (capArgs.cameraDevice == null) return
        clips.clear()
        elapsed = 0
        timeLimitReached = false
        stopTimer()
        timer = newTimer(0)
        viewModel.state.value = CaptureState.RECORD
        startRecording()
    }

    /**
     * Only a running recording can be paused; the clip is kept if it recorded anything.
     */
    private fun pauseRecording() {
        if (viewModel.state.value != CaptureState.RECORD) return
        stopClip()
        stopTimer()
        viewModel.state.value = CaptureState.PAUSED
    }

    private fun resumeRecording() {
        if (capArgs.cameraDevice == null) return
        // The new timer carries on from the time already recorded.
        timer = newTimer(elapsed)
        viewModel.state.value = CaptureState.RECORD
        startRecording()
    }

    /**
     * The view model decides from the current card whether to warn about unanswered questions;
     * confirming the warning leads to finishRecording through onClicked(confirm).
     */
    private fun endRecording() {
        if (viewModel.shouldShowUnansweredDialog(currentQuestion())) {
            QuestionsWarningDialog.Companion!!.newInstance().apply {
                setListener(WeakReference<QuestionsWarningDialog.WarningClickListener>(this@MissionCaptureActivity))
            }.show(supportFragmentManager, "warning")
        } else {
            finishRecording()
        }
    }

    /**
     * With no kept clip (for example, one that recorded nothing) there is nothing to join, so the
     * screen goes back to preview. Otherwise the camera is closed and the clips are joined with no
     * extra rotation.
     */
    private fun finishRecording() {
        stopClip()
        stopTimer()
        if (clips.isEmpty()) {
            retry()
            return
        }
        closeCamera()
        viewModel.stitchVideos(videos, rotation)
    }

    /**
     * Runs from both onResume and the state observer; the player check stops a second player being
     * built. The camera is closed because the player draws on the same texture.
     */
    private fun showReview() {
        if (player != null) return
        val uri = viewModel.processed ?: return
        closeCamera()
        val player = SimpleExoPlayer.Builder(this).build()
        this.player = player
        player.setVideoTextureView(binding.texture)
        binding.playerController.player = player
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
    }

    /**
     * The field is cleared first so showReview can build a new player later, then the texture is
     * detached before release.
     */
    private fun releasePlayer() {
        val player = player ?: return
        this.player = null
        binding.playerController.player = null
        player.clearVideoTextureView(binding.texture)
        player.release()
    }

    /**
     * When the texture is not ready yet, the listener opens the camera once it becomes available.
     */
    private fun openCameraWhenReady() {
        // The player may have taken over the texture's listener.
        binding.texture.surfaceTextureListener = surfaceTextureListener
        if (binding.texture.isAvailable) {
            openCamera()
        }
    }

    @SuppressLint("MissingPermission")
    private fun openCamera() {
        // A second call while a device is open is ignored, which covers the listener and onResume
        // both opening.
        if (capArgs.cameraDevice != null) return
        // Without the permissions the request is shown and this returns; the camera then opens on
        // the next onResume.
        if (!Permissions.requestPermissions(this, Permissions.PermissionType.Video, "The camera and microphone are needed to record your answers")) {
            return
        }
        val cameraId = capArgs.cameraIds.getOrNull(cameraIndex)
        if (cameraId == null) {
            showToast("No camera found")
            return
        }
        val manager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val characteristics = manager.getCameraCharacteristics(cameraId)
        capArgs.characteristics = characteristics
        capArgs.sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        binding.flashSupported = characteristics.get(CameraCharacteristics.FLASH_INFO_AVAILABLE) == true

        // 16:9 video up to 1080p, previewed at the largest preview size of the same shape.
        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        // A size keeps the 16:9 shape when width * 9 == height * 16 (1920 * 9 = 17280 = 1080 *
        // 16), so 1920x1080 passes while 2560x1440 fails the width cap. If the camera lists no
        // such size, 1280x720 is used.
        val video = map?.getOutputSizes(MediaRecorder::class.java)
                ?.filter { it.width * 9 == it.height * 16 && it.width <= 1920 }
                ?.maxByOrNull { it.width }
                ?: Size(1280, 720)
        capArgs.videoSize = video
        // The preview must have the video's exact shape: with 1920x1080 video, 1440x1080 fails
        // because 1440 * 1080 differs from 1080 * 1920. The video size is the fallback.
        capArgs.previewSize = map?.getOutputSizes(SurfaceTexture::class.java)
                ?.filter { it.width * video.height == it.height * video.width && it.width <= 1920 }
                ?.maxByOrNull { it.width }
                ?: video
        binding.texture.setAspectRatio(capArgs.previewSize.width, capArgs.previewSize.height)

        // The lock is held from here until stateCallback releases it, so closeCamera waits for an
        // open in progress; after 2.5 s of waiting this throws instead.
        if (!capArgs.cameraOpenCloseLock.tryAcquire(2500, TimeUnit.MILLISECONDS)) {
            throw RuntimeException("Time out waiting to lock camera opening.")
        }
        manager.openCamera(cameraId, stateCallback, backgroundHandler)
    }

    /**
     * Builds a preview-only session on the current device; it does nothing until both the device
     * and the texture exist.
     */
    private fun startPreview() {
        val device = capArgs.cameraDevice ?: return
        val texture = binding.texture.surfaceTexture ?: return
        // The old session is closed and dropped first so capArgs never points at a session of a
        // previous stage.
        closeSession()
        texture.setDefaultBufferSize(capArgs.previewSize.width, capArgs.previewSize.height)
        val surface = Surface(texture)
        capArgs.previewRequestBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
            addTarget(surface)
        }
        device.createCaptureSession(listOf(surface), SessionStateCallback(this, false), backgroundHandler)
    }

    /**
     * Starts a new clip: a recorder into a fresh file and a session feeding it and the preview.
     * The recorder and timer start once the session is configured (SessionStateCallback).
     */
    private fun startRecording() {
        val device = capArgs.cameraDevice ?: return
        val texture = binding.texture.surfaceTexture ?: return
        // Each clip gets a file named from the current time in milliseconds; without one there is
        // nothing to record into.
        val clip = getOutputVideoUri("${System.currentTimeMillis()}.mp4", this)
        if (clip == null) {
            showToast("The video could not be saved")
            return
        }
        closeSession()
        // MediaRecorder needs this order: sources, then output format, then file, encoding
        // settings and encoders, then prepare(); its surface is only usable after prepare(). The
        // settings give 10 Mbit/s H.264 at 30 fps with AAC audio.
        val recorder = MediaRecorder().apply {
            setAudioSource(MediaRecorder.AudioSource.MIC)
            setVideoSource(MediaRecorder.VideoSource.SURFACE)
            setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            setOutputFile(clip.path)
            setVideoEncodingBitRate(10000000)
            setVideoFrameRate(30)
            setVideoSize(capArgs.videoSize.width, capArgs.videoSize.height)
            setVideoEncoder(MediaRecorder.VideoEncoder.H264)
            setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            setOrientationHint(orientationHint())
            prepare()
        }
        mediaRecorder = recorder
        currentClip = clip

        texture.setDefaultBufferSize(capArgs.previewSize.width, capArgs.previewSize.height)
        val previewSurface = Surface(texture)
        val recorderSurface = recorder.surface
        // One record request feeds both the preview and the recorder, so the picture stays live
        // while recording.
        capArgs.previewRequestBuilder = device.createCaptureRequest(CameraDevice.TEMPLATE_RECORD).apply {
            addTarget(previewSurface)
            addTarget(recorderSurface)
        }
        device.createCaptureSession(listOf(previewSurface, recorderSurface), SessionStateCallback(this, true), backgroundHandler)
    }

    /**
     * Ends the running clip and keeps it, unless it recorded nothing.
     */
    private fun stopClip() {
        val recorder = mediaRecorder ?: return
        // stop() throws when no data was recorded; such a clip is dropped.
        val recorded = isRecording && runCatching { recorder.stop() }.isSuccess
        isRecording = false
        // The recorder is released and forgotten on every path, so the next clip always builds a
        // new one.
        recorder.release()
        mediaRecorder = null
        currentClip?.let { if (recorded) clips.add(it) else it.deleteIfFile() }
        currentClip = null
    }

    // Degrees the recorded picture must turn to be upright for how the screen is held.
    private fun orientationHint(): Int {
        // Display rotation 0..3 is turned into degrees. For example, a back camera with sensor 90
        // and rotation 1 gives (90 - 90 + 360) % 360 = 0, while a front camera with sensor 270 and
        // rotation 0 gives 270.
        val degrees = windowManager.defaultDisplay.rotation * 90
        val front = capArgs.characteristics?.get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_FRONT
        return if (front) (capArgs.sensorOrientation + degrees) % 360 else (capArgs.sensorOrientation - degrees + 360) % 360
    }

    private fun closeSession() {
        capArgs.captureSession?.close()
        capArgs.captureSession = null
    }

    /**
     * Takes the same lock as openCamera so a close cannot run between openCamera and its callback;
     * the finally block hands the lock back even if closing throws.
     */
    private fun closeCamera() {
        try {
            capArgs.cameraOpenCloseLock.acquire()
            closeSession()
            capArgs.cameraDevice?.close()
            capArgs.cameraDevice = null
        } finally {
            capArgs.cameraOpenCloseLock.release()
        }
    }

    /**
     * Creates a new thread on each onResume; its handler receives camera and session callbacks.
     */
    private fun startBackgroundThread() {
        backgroundThread = HandlerThread("MissionCapture").also {
            it.start()
            backgroundHandler = Handler(it.looper)
        }
    }

    private fun stopBackgroundThread() {
        // quitSafely lets messages already queued run before the looper stops; the handler is
        // cleared so nothing new is posted to it.
        backgroundThread?.quitSafely()
        backgroundThread = null
        backgroundHandler = null
    }
}
