/*
 * Stages of a capture session; MissionCaptureViewModel moves through PREVIEW, PROCESSING and
 * REVIEW.
 */
package com.dorlazo.dora.presentation.questionVideoCapture;

public enum CaptureState {
   PREVIEW,
   RECORD,
   PAUSED,
   PROCESSING,
   REVIEW;
}
