/*
 * Supplies a fresh CaptureArgs with zero sizes, no camera ids, builder or characteristics; each
 * call creates its own semaphore, so instances never share a lock.
 */
package com.dorlazo.dora.presentation.questionVideoCapture

import android.util.Size
import java.util.Collections
import java.util.concurrent.Semaphore

internal object DefaultCaptureArgs: () -> CaptureArgs {
  override fun invoke() = CaptureArgs(
      cameraOpenCloseLock = Semaphore(1),
      previewSize = Size(0, 0),
      videoSize = Size(0, 0),
      cameraIds = Collections.emptyList(),
      previewRequestBuilder = null,
      characteristics = null
  )
}
