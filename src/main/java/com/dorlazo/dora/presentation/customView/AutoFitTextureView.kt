package com.dorlazo.dora.presentation.customView

import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.Surface
import android.view.TextureView
import android.view.View

import androidx.appcompat.app.AppCompatActivity

/**
 * A [TextureView] that can be adjusted to a specified aspect ratio.
 */
class AutoFitTextureView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : TextureView(context, attrs, defStyle) {

    /**
     * Get the aspect ratio of this [View] as an abstract [Float] ratio.
     */
    val aspectRatio: Float
        get() {
            // Float division: with both sizes 0 (the default) this is NaN; with only the height 0
            // it is Infinity.
            return mRatioWidth / mRatioHeight.toFloat()
        }

    /**
     * Ratio of the width to the height of this view.
     */
    private var mRatioWidth = 0

    /**
     * Ratio of the height to the width of this view.
     */
    private var mRatioHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        var desiredWidth = View.MeasureSpec.getSize(widthMeasureSpec)
        var desiredHeight = View.MeasureSpec.getSize(heightMeasureSpec)

        Log.v("Dora", "Measured: $desiredWidth x $desiredHeight")

        // A zero in either part means no ratio was set, so the spec sizes are used unchanged.
        if (mRatioWidth != 0 && mRatioHeight != 0) {
            // Throws ClassCastException unless the view sits in an AppCompatActivity; reached only
            // once a ratio is set.
            val windowManager = (context as AppCompatActivity).windowManager
            val display = windowManager.defaultDisplay
            val rotation = display.rotation
            val orientation =
                if (rotation == Surface.ROTATION_270 || rotation == Surface.ROTATION_90) {
                    // Rotations 90 and 270 count as landscape (1); 0 and 180 count as portrait
                    // (0).
                    1
                } else {
                    0
                }

            var previewRatio = mRatioWidth / mRatioHeight.toFloat()

            if (orientation == 0) {
                // For a positive height this holds exactly when the ratio exceeds 1, so portrait
                // always works with a ratio of at most 1.
                if (desiredHeight < previewRatio * desiredHeight) {
                    previewRatio = 1 / previewRatio
                }

                // One side keeps its spec size and the other grows, so the view can exceed its
                // spec. E.g. ratio 4:3 becomes 0.75; spec 1080x1920 gives width 0.75*1920 = 1440,
                // which is at least 1080, so the result is 1440x1920.
                var candidateDesiredWidth = (previewRatio * desiredHeight).toInt()

                if (candidateDesiredWidth < desiredWidth) {
                    desiredHeight = (1 / previewRatio * desiredWidth).toInt()
                } else {
                    desiredWidth = candidateDesiredWidth
                }
            } else {
                if (desiredWidth < previewRatio * desiredWidth) {
                    previewRatio = 1 / previewRatio
                }

                var candidateDesiredHeight = (previewRatio * desiredWidth).toInt()

                if (candidateDesiredHeight < desiredHeight) {
                    desiredWidth = (1 / previewRatio * desiredHeight).toInt()
                } else {
                    desiredHeight = candidateDesiredHeight
                }
            }
        }

        Log.v("Dora", "Setting dimensions to: $desiredWidth x $desiredHeight")

        // Now set the actual dimensions too, so the View actually realizes those changes
        setMeasuredDimension(desiredWidth, desiredHeight)
    }

    /**
     * Sets the aspect ratio for this view. The size of the view will be measured based on the ratio
     * calculated from the parameters. Note that the actual sizes of parameters don't matter, that
     * is, calling setAspectRatio(2, 3) and setAspectRatio(4, 6) make the same result.
     *
     * @param width Relative horizontal size
     * @param height Relative vertical size
     */
    fun setAspectRatio(width: Int, height: Int) {
        // Zero is accepted and turns ratio fitting off in onMeasure.
        if (width < 0 || height < 0) {
            throw IllegalArgumentException("Size cannot be negative.")
        }
        mRatioWidth = width
        mRatioHeight = height
        requestLayout()
    }

}
