/*
 * Copies the first image plane's bytes to a content URI, then calls updateOutputUriIsPending on
 * that URI. Whether writing succeeds or fails, it closes the image and notifies a weakly held
 * completion listener.
 */
package com.dorlazo.dora.presentation.photoCapture;

import android.content.ContentResolver;
import android.media.Image;
import android.net.Uri;
import android.util.Log;

import com.dorlazo.dora.extensions.UriExtensionsKt;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public final class ImageSaver implements Runnable {
  private static String TAG = "ImageSaver";

  private final Image image;
  private final Uri fileUri;
  private final ContentResolver contentResolver;
  private final WeakReference<OnCompleteListener> listener;

  public ImageSaver(
    Image image,
    Uri fileUri,
    ContentResolver contentResolver,
    WeakReference<OnCompleteListener> listener
  ) {
    this.fileUri = fileUri;
    this.image = image;
    this.contentResolver = contentResolver;
    this.listener = listener;
  }

  @Override
  public void run() {
    // Only plane 0 is copied, from the buffer's position to its limit. For example, 2048 remaining
    // bytes give a 2048-byte array.
    ByteBuffer buffer = this.image.getPlanes()[0].getBuffer();
    byte[] bytes = new byte[buffer.remaining()];
    buffer.get(bytes);

    try {
      // The stream is closed even when writing fails
      try (OutputStream fos = this.contentResolver.openOutputStream(this.fileUri)) {
        // openOutputStream may return null, and then nothing is written, but the pending update
        // below still runs.
        if(fos != null) {
          fos.write(bytes);
        }
      }

      // This is reached only after the stream has been closed without error. An IOException from
      // opening, writing or closing skips it.
      UriExtensionsKt.updateOutputUriIsPending(this.fileUri, this.contentResolver);

    } catch(IOException ipe) {
      // The failure is logged, not rethrown, so the caller observes only completion.
      Log.e(TAG, ipe.toString());
    } finally {
      // Closing in finally returns the image on every path. The listener is called after the close
      // and is skipped if it has been collected.
      this.image.close();
      OnCompleteListener listener = this.listener.get();

      if (listener != null) {
        listener.onComplete();
      }
    }
  }

  public interface OnCompleteListener {
    void onComplete();
  }
}
