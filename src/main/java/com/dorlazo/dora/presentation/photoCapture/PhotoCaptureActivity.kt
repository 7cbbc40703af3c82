/*
 * Drives a Camera2 capture loop. onResume starts a background HandlerThread and opens the camera
 * once the TextureView surface exists, and the open callback starts a repeating preview into that
 * surface. The shutter sends one still request to a JPEG ImageReader. Each image gets an output
 * Uri, queued in saving before an ImageSaver job is posted to the background handler. Its
 * onComplete takes the oldest Uri and, on the main thread, either adds it to files or opens the
 * accept/deny screen. onPause closes the session, device and reader, then stops the thread, and
 * files is restored from saved state.
 */
package com.dorlazo.dora.presentation.photoCapture

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.ImageFormat
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CaptureRequest
import android.media.ImageReader
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.util.Size
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.widget.TextView
import android.widget.Toast

import com.dorlazo.dora.R
import com.dorlazo.dora.di.AppComponent
import com.dorlazo.dora.domain.gateway.Preferences
import com.dorlazo.dora.extensions.getOutputImageUri
import com.dorlazo.dora.presentation.base.InjectedActivity
import com.dorlazo.dora.presentation.customView.AutoFitTextureView
import com.dorlazo.dora.presentation.examinePhoto.ExaminePhotoActivity
import com.dorlazo.dora.presentation.photoCaptureReview.PhotoCaptureReviewActivity
import com.dorlazo.dora.presentation.util.Permissions

import java.lang.ref.WeakReference
import java.util.ArrayDeque
import javax.inject.Inject

/**
 * Takes still photos with the back camera. For a mission the photos are collected and "done"
 * opens the review; for a result (the profile photo) one photo is shown to accept or deny, and an
 * accepted photo's Uri is returned as the result data.
 */
class PhotoCaptureActivity : InjectedActivity(), ImageSaver.OnCompleteListener {

    companion object {
        private const val EXTRA_MISSION_KEY = "photoCapture.missionKey"
        private const val EXTRA_FOR_RESULT = "photoCapture.forResult"
        private const val KEY_FILES = "photoCapture.files"
        /**
         * Request code for the accept/deny screen, matched in onActivityResult.
         */
        private const val RC_EXAMINE = 1

        /**
         * A null missionKey is read back as an empty key when done is pressed.
         */
        fun buildIntent(context: Context, missionKey: String?): Intent {
            return Intent(context, PhotoCaptureActivity::class.java)
                    .putExtra(EXTRA_MISSION_KEY, missionKey)
        }

        fun buildIntentForResult(context: Context): Intent {
            return Intent(context, PhotoCaptureActivity::class.java)
                    .putExtra(EXTRA_FOR_RESULT, true)
        }
    }

    @Inject
    lateinit var prefs: Preferences

    private lateinit var texture: AutoFitTextureView
    private lateinit var photoCount: TextView
    private var forResult = false
    /**
     * Uris of written photos in mission mode; saved in onSaveInstanceState and restored in
     * onCreate.
     */
    private var files = arrayListOf<Uri>()

    /**
     * Set in onOpened and cleared on close, disconnect or error; startPreview and takePicture
     * return early while it is null.
     */
    private var cameraDevice: CameraDevice? = null
    private var captureSession: CameraCaptureSession? = null
    private var imageReader: ImageReader? = null
    /**
     * Chosen in openCamera and read by startPreview for the surface buffer size.
     */
    private var previewSize: Size? = null
    /**
     * Sensor rotation in degrees, combined with the display rotation for the JPEG orientation.
     */
    private var sensorOrientation = 0
    /**
     * Started in onResume and stopped in onPause; null means the screen is paused, which onOpened
     * checks.
     */
    private var backgroundThread: HandlerThread? = null
    private var backgroundHandler: Handler? = null

    // Uris of photos being written, oldest first; only touched on the background thread.
    private val saving = ArrayDeque<Uri>()

    private val surfaceTextureListener = object : TextureView.SurfaceTextureListener {
        // Opens the camera when the surface arrives after onResume.
        override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) = openCamera()

        override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

        // Returning true lets the TextureView release the surface itself.
        override fun onSurfaceTextureDestroyed(surface: SurfaceTexture) = true

        override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
    }

    private val stateCallback = object : CameraDevice.StateCallback() {
        override fun onOpened(camera: CameraDevice) {
            // Delivered on the main thread; the screen may have paused while the camera opened.
            if (backgroundThread == null) {
                camera.close()
                return
            }
            cameraDevice = camera
            // Relies on imageReader and previewSize, which openCamera set before it asked to open
            // the device.
            startPreview()
        }

        override fun onDisconnected(camera: CameraDevice) {
            // Closing frees the camera for others; takePicture does nothing until a later open.
            camera.close()
            cameraDevice = null
        }

        override fun onError(camera: CameraDevice, error: Int) {
            camera.close()
            cameraDevice = null
            runOnUiThread { showToast("The camera could not be opened") }
        }
    }

    override fun doInjection(component: AppComponent) {
        component.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_capture)

        forResult = intent.getBooleanExtra(EXTRA_FOR_RESULT, false)
        // Restores photos taken before the activity was recreated; updateCount at the end of
        // onCreate shows them.
        savedInstanceState?.getParcelableArrayList<Uri>(KEY_FILES)?.let { files = it }

        texture = findViewById(R.id.texture)
        photoCount = findViewById(R.id.photo_count)
        findViewById<View>(R.id.close).setOnClickListener { finish() }
        findViewById<View>(R.id.shutter).setOnClickListener { takePicture() }

        val done = findViewById<View>(R.id.done)
        // For a result one photo is enough, so the counter and done button are hidden.
        if (forResult) {
            done.visibility = View.GONE
            photoCount.visibility = View.GONE
        } else {
            done.setOnClickListener {
                if (files.isEmpty()) {
                    showToast("Take at least one photo")
                } else {
                    val missionKey = intent.getStringExtra(EXTRA_MISSION_KEY) ?: ""
                    startActivity(PhotoCaptureReviewActivity.createIntent(this, files, missionKey))
                }
            }
        }
        updateCount()
    }

    override fun onResume() {
        super.onResume()
        // The thread starts first because openCamera gives the background handler to the
        // ImageReader.
        startBackgroundThread()
        // The camera opens once the preview surface is ready.
        if (texture.isAvailable) {
            openCamera()
        } else {
            texture.surfaceTextureListener = surfaceTextureListener
        }
    }

    override fun onPause() {
        // Order matters: closeCamera posts the reader close to the background handler, which must
        // still exist at that point.
        closeCamera()
        stopBackgroundThread()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelableArrayList(KEY_FILES, files)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Other request codes are left to the base class.
        if (requestCode == Permissions.REQUEST_PHOTO_PERMISSIONS) {
            // Once granted, onResume opens the camera. Without it there is nothing to do here;
            // asking again would loop.
            if (!Permissions.werePermissionsGranted(grantResults)) {
                showToast("The camera permission is needed to take photos")
                finish()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A denied photo comes back cancelled and the preview carries on.
        if (requestCode == RC_EXAMINE && resultCode == Activity.RESULT_OK &&
                data?.getBooleanExtra(ExaminePhotoActivity.KEY_SELECTED, false) == true) {
            val uri = data.getParcelableExtra<Uri>(ExaminePhotoActivity.EXTRA_FILEPATH)
            setResult(Activity.RESULT_OK, Intent().setData(uri))
            // Accepting a photo ends the capture screen.
            finish()
        }
    }

    /**
     * Runs on the background thread once a photo is written.
     */
    override fun onComplete() {
        // Oldest first matches save order because the jobs run one at a time on the same thread in
        // the order they were posted; an empty queue means nothing to report.
        val uri = saving.poll() ?: return
        runOnUiThread {
            if (forResult) {
                // The examine screen answers in onActivityResult under RC_EXAMINE.
                startActivityForResult(ExaminePhotoActivity.Companion!!.createIntentForAcceptDeny(this, uri), RC_EXAMINE)
            } else {
                // files is only changed on the main thread.
                files.add(uri)
                updateCount()
            }
        }
    }

    private fun updateCount() {
        // Example: one photo shows "1 photo", and an empty list shows "0 photos".
        photoCount.text = if (files.size == 1) "1 photo" else "${files.size} photos"
    }

    private fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    @SuppressLint("MissingPermission")
    private fun openCamera() {
        // A false result means permission is not granted yet, and the camera opens on a later
        // call.
        if (!Permissions.requestPermissions(this, Permissions.PermissionType.Photo, "The camera is needed to take photos")) {
            return
        }
        val manager = getSystemService(Context.CAMERA_SERVICE) as CameraManager
        val ids = manager.cameraIdList
        // Prefers a back-facing camera and falls back to the first one listed.
        val cameraId = ids.firstOrNull {
            manager.getCameraCharacteristics(it).get(CameraCharacteristics.LENS_FACING) == CameraCharacteristics.LENS_FACING_BACK
        } ?: ids.firstOrNull()
        if (cameraId == null) {
            showToast("No camera found")
            return
        }

        val characteristics = manager.getCameraCharacteristics(cameraId)
        sensorOrientation = characteristics.get(CameraCharacteristics.SENSOR_ORIENTATION) ?: 0
        val map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP)
        // Largest JPEG size by pixel count, multiplied as Long so the product cannot overflow Int.
        // Without a stream map, 1920x1080 is used.
        val largest = map?.getOutputSizes(ImageFormat.JPEG)?.maxByOrNull { it.width.toLong() * it.height }
                ?: Size(1920, 1080)
        // The largest preview size of the photo's shape that is no bigger than full HD.
        val preview = map?.getOutputSizes(SurfaceTexture::class.java)
                ?.filter { it.width * largest.height == it.height * largest.width && it.width <= 1920 && it.height <= 1920 }
                ?.maxByOrNull { it.width.toLong() * it.height }
                ?: largest
        // Example: with a 4000x3000 largest size only 4:3 sizes such as 1440x1080 pass. A size
        // with a side over 1920 is dropped, and if none pass, the JPEG size itself is used.
        previewSize = preview
        // The view takes the preview's shape so the image is not stretched.
        texture.setAspectRatio(preview.width, preview.height)

        // Holds up to two images at once; each is closed here when no uri can be made, or
        // otherwise handed to ImageSaver.
        imageReader = ImageReader.newInstance(largest.width, largest.height, ImageFormat.JPEG, 2).apply {
            setOnImageAvailableListener({ reader ->
                val uri = getOutputImageUri("${System.currentTimeMillis()}.jpg", this@PhotoCaptureActivity, prefs.savePhotosToCameraRoll)
                // The image is acquired even without a uri, so it can be closed and the reader
                // does not fill up.
                val image = reader.acquireNextImage()
                if (uri == null) {
                    image.close()
                    runOnUiThread { showToast("The photo could not be saved") }
                } else {
                    // Queued before the job is posted, and both run on the background thread, so
                    // onComplete finds this uri.
                    saving.add(uri)
                    backgroundHandler?.post(ImageSaver(image, uri, contentResolver, WeakReference(this@PhotoCaptureActivity)))
                }
            }, backgroundHandler)
        }
        // Callbacks come on the main looper, so onOpened reads backgroundThread on the same thread
        // that sets it.
        manager.openCamera(cameraId, stateCallback, Handler(mainLooper))
    }

    private fun startPreview() {
        // Any missing piece ends the call quietly.
        val device = cameraDevice ?: return
        val reader = imageReader ?: return
        val size = previewSize ?: return
        val surfaceTexture = texture.surfaceTexture ?: return
        // The buffer matches the chosen preview size rather than the view's size.
        surfaceTexture.setDefaultBufferSize(size.width, size.height)
        val surface = Surface(surfaceTexture)
        val request = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW).apply {
            addTarget(surface)
            set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
        }
        // Both the preview surface and the reader's surface are listed because a session can only
        // send requests to the surfaces it was created with.
        device.createCaptureSession(listOf(surface, reader.surface), object : CameraCaptureSession.StateCallback() {
            override fun onConfigured(session: CameraCaptureSession) {
                // The camera may have closed in onPause while the session was being set up; then
                // the session is not kept.
                if (cameraDevice == null) return
                captureSession = session
                // The repeating request only targets the preview surface; stills reach the reader
                // through takePicture.
                session.setRepeatingRequest(request.build(), null, backgroundHandler)
            }

            override fun onConfigureFailed(session: CameraCaptureSession) {
                runOnUiThread { showToast("Failed") }
            }
        }, backgroundHandler)
    }

    private fun takePicture() {
        // Does nothing until the device is open and the session configured.
        val device = cameraDevice ?: return
        val session = captureSession ?: return
        val reader = imageReader ?: return
        // The photo is turned upright for how the screen is held.
        val displayDegrees = windowManager.defaultDisplay.rotation * 90
        // Example: sensor 90 and display rotation 1 (90 degrees) gives (90 - 90 + 360) % 360 = 0;
        // the added 360 keeps the value from going negative.
        val request = device.createCaptureRequest(CameraDevice.TEMPLATE_STILL_CAPTURE).apply {
            addTarget(reader.surface)
            set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE)
            set(CaptureRequest.JPEG_ORIENTATION, (sensorOrientation - displayDegrees + 360) % 360)
        }
        // A single capture; the repeating preview carries on around it.
        session.capture(request.build(), null, backgroundHandler)
    }

    private fun closeCamera() {
        // The session is closed before the device that owns it.
        captureSession?.close()
        captureSession = null
        cameraDevice?.close()
        cameraDevice = null
        // Closed after any photo still being written on the background thread.
        val reader = imageReader
        backgroundHandler?.post { reader?.close() }
        // Cleared at once so the next openCamera builds a fresh reader.
        imageReader = null
    }

    private fun startBackgroundThread() {
        // A new thread on each resume, since onPause quit the previous one.
        backgroundThread = HandlerThread("PhotoCapture").also {
            it.start()
            backgroundHandler = Handler(it.looper)
        }
    }

    private fun stopBackgroundThread() {
        // quitSafely lets messages already queued, such as the posted reader close and photo
        // saves, run before the thread ends.
        backgroundThread?.quitSafely()
        backgroundThread = null
        backgroundHandler = null
    }
}
