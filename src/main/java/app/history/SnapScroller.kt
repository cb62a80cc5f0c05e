/*
 * Smooth scroller for SnapLinearLayoutManager that lands the target item at the start edge on both
 * axes. It takes its direction and speed from the layout manager.
 */
package app.history

import android.content.Context
import android.graphics.PointF
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearSmoothScroller
import com.easy.all.language.translate.ui.news.SnapLinearLayoutManager

class SnapScroller(
    private val layoutManager: SnapLinearLayoutManager,
    context: Context
) : LinearSmoothScroller(context) {

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        return layoutManager.computeScrollVectorForPosition(targetPosition)
    }

    override fun getHorizontalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun getVerticalSnapPreference(): Int {
        return SNAP_TO_START
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
        // Gives milliseconds per pixel; for example, a millisPerInch of 50 at 400 dpi gives 0.125
        // ms per pixel.
        return layoutManager.millisPerInch / displayMetrics.densityDpi
    }
}
