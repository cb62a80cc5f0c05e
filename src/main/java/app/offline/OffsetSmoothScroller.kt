/*
 * Tunes a smooth scroller. Type 0 changes both how far and how fast it scrolls. Other types keep
 * the LinearSmoothScroller distance and speed. The vertical snap preference is -1 for every type.
 */
package app.offline

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import app.util2.CompatUtils

/**
 * A `LinearSmoothScroller` that adjusts the vertical offset.
 */
class OffsetSmoothScroller(context: Context?, val type: Int) : LinearSmoothScroller(context) {

    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        return when (type) {
            // Type 0 ignores the caller's snapPreference, passes -1 instead, and adds the
            // dpToPixels(58) result, so the target row stops shifted by that many pixels.
            0 -> super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, -1) + CompatUtils.dpToPixels(58).toInt()
            else -> super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
        }
    }

    override fun calculateSpeedPerPixel(metrics: DisplayMetrics): Float {
        return when (type) {
            // This is the time per pixel in milliseconds. At 400 dpi it gives 0.25 ms per pixel,
            // so 1000 pixels take about 250 ms.
            0 -> 100f / metrics.densityDpi
            else -> super.calculateSpeedPerPixel(metrics)
        }
    }

    override fun getHorizontalSnapPreference(): Int {
        return when (type) {
            0 -> -1
            else -> super.getHorizontalSnapPreference()
        }
    }

    override fun getVerticalSnapPreference(): Int {
        return when (type) {
            0 -> -1
            else -> -1
        }
    }
}
