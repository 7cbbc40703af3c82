/*
 * Gives each overridden VideoRendererEventListener callback an empty body, so a subclass overrides
 * only the events it handles. Nothing is recorded here: dropped-frame counts, size changes and
 * format changes are discarded unless a subclass overrides those callbacks.
 */
package com.dorlazo.dora.presentation.questionVideoCapture;

import com.google.android.exoplayer2.video.VideoSize;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.video.VideoRendererEventListener;

public class DefaultVideoListener implements VideoRendererEventListener {
   @Override
   public void onVideoEnabled(DecoderCounters counters) {
   }

   @Override
   public void onVideoDecoderInitialized(String decoderName, long initializedTimestampMs, long initializationDurationMs) {
   }

   @Override
   public void onVideoInputFormatChanged(Format format) {
   }

   @Override
   public void onDroppedFrames(int count, long elapsedMs) {
   }

   @Override
   public void onVideoSizeChanged(VideoSize videoSize) {
   }

   @Override
   public void onRenderedFirstFrame(Object output, long renderTimeMs) {
   }

   @Override
   public void onVideoDisabled(DecoderCounters counters) {
   }
}
