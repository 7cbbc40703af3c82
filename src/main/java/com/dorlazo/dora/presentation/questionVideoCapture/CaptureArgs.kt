/*
 * Mutable holder for a capture screen's camera2 state: device, session, preview request builder,
 * preview and video sizes, sensor orientation, camera ids and characteristics, plus a one-permit
 * semaphore for serializing camera open and close.
 */
package com.dorlazo.dora.presentation.questionVideoCapture

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraDevice
import android.hardware.camera2.CaptureRequest
import android.util.Size
import java.util.concurrent.Semaphore

data class CaptureArgs(
    val cameraOpenCloseLock: Semaphore = Semaphore(1),
    var cameraDevice: CameraDevice? = null,
    var captureSession: CameraCaptureSession? = null,
    var previewSize: Size,
    var previewRequestBuilder: CaptureRequest.Builder?,
    var videoSize: Size,
    var sensorOrientation: Int = 0,
    var cameraIds: List<String>,
    var characteristics: CameraCharacteristics?
)
