/*
 * Builds a single square metering region inside the sensor crop region for a tap point. The
 * point's coordinates are fractions of the crop region's width and height, and they are rotated to
 * sensor orientation first. EMPTY_WINDOWS holds one zero-sized, zero-weight rectangle.
 */
package app.camera

import android.graphics.PointF
import android.graphics.Rect
import android.hardware.camera2.params.MeteringRectangle
import kotlin.math.min

object MeteringRegions {
    const val DEFAULT_WEIGHT: Int = 22
    val EMPTY_WINDOWS: Array<MeteringRectangle> =
        arrayOf<MeteringRectangle>(MeteringRectangle(0, 0, 0, 0, 0))

    fun createMeteringRectangles(
        x: Float, y: Float,
        sizeRatio: Float,
        cropRegion: Rect,
        rotation: Int
    ): Array<MeteringRectangle> {
        // dim is half the square's side: sizeRatio 0.1 with a 4000x3000 crop gives 0.1*0.5*3000 =
        // 150.
        val dim = (sizeRatio * 0.5f * min(cropRegion.width(), cropRegion.height())).toInt()
        val origin: PointF
        // Rotations other than 90, 180 and 270 use the point unchanged.
        when (rotation) {
            90 -> origin = PointF(y, 1 - x)
            180 -> origin = PointF(1 - x, 1 - y)
            270 -> origin = PointF(1 - y, x)
            else -> origin = PointF(x, y)
        }
        // With a 4000x3000 crop at origin and point (0.5, 0.5), the center is (2000, 1500) and the
        // square is (1850, 1350, 2150, 1650).
        val centerX = (cropRegion.left + origin.x * cropRegion.width()).toInt()
        val centerY = (cropRegion.top + origin.y * cropRegion.height()).toInt()
        val rect: android.graphics.Rect = Rect(
            centerX - dim,
            centerY - dim,
            centerX + dim,
            centerY + dim
        )
        // intersect the camera aperture for legality
        rect.left = ((if (rect.left > cropRegion.right) cropRegion.right
        else (if (rect.left < cropRegion.left) cropRegion.left else rect.left)))
        // Each edge is clamped into the crop region. For the point (1, 1), the square (3850, 2850,
        // 4150, 3150) becomes (3850, 2850, 4000, 3000), a corner region smaller than requested.
        rect.top = ((if (rect.top > cropRegion.bottom) cropRegion.bottom
        else (if (rect.top < cropRegion.top) cropRegion.top else rect.top)))
        rect.right = ((if (rect.right > cropRegion.right) cropRegion.right
        else (if (rect.right < cropRegion.left) cropRegion.left else rect.right)))
        rect.bottom = ((if (rect.bottom > cropRegion.bottom) cropRegion.bottom
        else (if (rect.bottom < cropRegion.top) cropRegion.top else rect.bottom)))
        return arrayOf<MeteringRectangle>(MeteringRectangle(rect, DEFAULT_WEIGHT))
    }
}
