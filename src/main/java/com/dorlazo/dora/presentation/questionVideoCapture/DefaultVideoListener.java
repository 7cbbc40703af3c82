package com.dorlazo.dora.presentation.questionVideoCapture;

import android.view.Surface;

import c.f.a.a.Format;
import c.f.a.a.a1.DecoderCounters;
import c.f.a.a.l1.VideoRendererEventListener;

/**
 * Empty implementation of every callback. Subclasses override only the events they need, and all
 * other events are ignored.
 */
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
   public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
   }

   @Override
   public void onRenderedFirstFrame(Surface surface) {
   }

   @Override
   public void onVideoDisabled(DecoderCounters counters) {
   }
}
