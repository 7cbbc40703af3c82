/*
 * A countdown that turns the remaining time into elapsed time on each tick, stores it on the
 * activity and shows it as minutes and seconds. Elapsed seconds pick one of three bands: safe,
 * warning (banner shown, background pulsing) and expired (recording stopped). The pulsing animator
 * is stored on the activity, and this class creates and cancels it.
 */
package com.dorlazo.dora.presentation.questionVideoCapture

import android.animation.ValueAnimator
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import com.dorlazo.dora.R
import java.lang.ref.WeakReference
import java.util.Locale

class CaptureTimer(
    private val activity: MissionCaptureActivity,
    private val startTime: Int,
    private val headStart: Long,
    private val timerText: WeakReference<TextView>,
    private val timerBanner: WeakReference<TextView>,
    millisInFuture: Long,
    countDownInterval: Long
) : CountDownTimer(millisInFuture, countDownInterval) {
  /**
   * Both thresholds are compared with elapsed seconds, not milliseconds.
   */
  val TIMER_WARNING: Int = 840
  val TIMER_EXPIRATION: Int = 900

  override fun onFinish() {
    /* no-op */
  }

  override fun onTick(millisUntilFinished: Long) {
    // headStart adds time recorded before this timer began; e.g. startTime 900000,
    // millisUntilFinished 835000 and headStart 5000 give 70000 ms, shown as 01:10.
    val elapsed = (startTime - millisUntilFinished) + headStart
    activity.elapsed = elapsed
    val seconds = elapsed / 1000
    val minutes = seconds / 60
    // Throws IllegalStateException if either view has already been garbage collected.
    val tt = checkNotNull(timerText.get())
    val tb = checkNotNull(timerBanner.get())
    val safeColor = activity.resources.getColor(R.color.timer_safe)
    val warningColor = activity.resources.getColor(R.color.timer_warning)
    val expiredColor = activity.resources.getColor(R.color.timer_expired)
    tt.text = String.format(Locale.US, "%02d:%02d", minutes, seconds % 60)

    if (seconds < TIMER_WARNING) {
      activity.timerTextAnimator?.cancel()
      activity.timerTextAnimator = null
      activity.setTimerBackgroundColor(safeColor)
      tb.visibility = View.INVISIBLE
    } else if (seconds in TIMER_WARNING until TIMER_EXPIRATION) {
      tb.visibility = View.VISIBLE
      // The null check keeps repeated ticks from stacking animators; a single animator swings
      // between the two colours every 2 s, reversing, until cancelled.
      if (activity.timerTextAnimator == null) {
        activity.timerTextAnimator = ValueAnimator.ofArgb(safeColor, warningColor).apply {
          addUpdateListener { activity.setTimerBackgroundColor(it.animatedValue as Int) }
          duration = 2000
          repeatCount = ValueAnimator.INFINITE
          repeatMode = ValueAnimator.REVERSE
          start()
        }
      }
    } else if (seconds >= TIMER_EXPIRATION) {
      activity.timerTextAnimator?.cancel()
      activity.timerTextAnimator = null
      tb.visibility = View.INVISIBLE
      activity.setTimerBackgroundColor(expiredColor)
      activity.stopRecordingDueToTimeLimit()
    }
  }
}
