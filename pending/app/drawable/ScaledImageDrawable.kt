package app.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Picture
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.drawable.Drawable
import app.math.MathUtils

/**
 * A drawable that can draw a bitmap or picture at arbitrary scaling and defined alignment.
 */
public class ScaledImageDrawable : Drawable() {
    /**
     * Modes other than NO_SCALE, STABLE_UNIFORM and UNIFORM_FILL keep the separate per-axis
     * scales, stretching the image to fill the bounds exactly.
     */
    public var scaleMode: ScaleMode = ScaleMode.NO_SCALE

    public var horizontalAlignment: HorizontalAlignment = HorizontalAlignment.LEFT
    public var verticalAlignment: VerticalAlignment = VerticalAlignment.TOP

    public val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    public val matrix = Matrix()

    /** Scaling value that is sufficient to draw the bitmap to the canvas */
    public var scaleX = 1.0f
    public var scaleY = 1.0f
    /**
     * Translation before scaling the image.
     * In other words translationX * scaleX is where the final translation is applied.
     */
    public var translationX = 0.0f
    /**
     * Translation before scaling the image.
     * In other words translationY * scaleY is where the final translation is applied.
     */
    public var translationY = 0.0f

    /**
     * Set by onBoundsChange and consumed lazily in draw. Changing scaleMode, the alignments,
     * bitmap or picture does not set it, so those take effect only after the next bounds change.
     */
    public var needsLayout: Boolean = false

    public var bitmap: Bitmap? = null

    public var picture: Picture? = null

    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(cf: ColorFilter?) { }

    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)

        needsLayout = true
        invalidateSelf()
    }

    /**
     * Layout the bitmap to fill the bounds of this drawable, with the given scale
     * and alignment parameters.
     */
    private fun doLayout() {
        val myWidth = bounds.width().toFloat()
        val myHeight = bounds.height().toFloat()
        val width: Int = bitmap?.width ?: picture?.width ?: 0
        val height: Int = bitmap?.height ?: picture?.height ?: 0

        // draw returns before layout when either image size is 0 or less, so these divisions
        // always see a positive size. Example: 200x100 bounds and a 100x100 image give scaleX 2
        // and scaleY 1.
        scaleX = myWidth / width
        scaleY = myHeight / height

        when (scaleMode) {
            ScaleMode.NO_SCALE -> {
                scaleX = 1.0f
                scaleY = 1.0f
            }
            ScaleMode.STABLE_UNIFORM -> {
                scaleY = MathUtils.uniformScale(scaleX, scaleY)
                scaleX = scaleY
            }
            ScaleMode.UNIFORM_FILL -> {
                scaleY = MathUtils.fillScale(scaleX, scaleY)
                scaleX = scaleY
            }
            else -> { /* Do nothing */ }
        }

        val scaledWidth = width * scaleX
        val scaledHeight = height * scaleY

        translationX = 0.0f

        if (horizontalAlignment == HorizontalAlignment.CENTER) {
            // Divided by the scale because draw scales the canvas before translating, so the
            // offset is in image units. Example: 200 wide bounds, 100 wide image, scale 1: (200 -
            // 100) / 2 / 1 = 50.
            translationX = (myWidth - scaledWidth) / 2 / scaleX
        }
        else if (horizontalAlignment == HorizontalAlignment.RIGHT) {
            translationX = (myWidth - scaledWidth) / scaleX
        }

        translationY = 0.0f

        if (verticalAlignment == VerticalAlignment.CENTER) {
            translationY = (myHeight - scaledHeight) / 2 / scaleY
        }
        else if (verticalAlignment == VerticalAlignment.BOTTOM) {
            translationY = (myHeight - scaledHeight) / scaleY
        }

        needsLayout = false
    }

    override fun draw(canvas: Canvas) {
        canvas.save()

        val width = bitmap?.width ?: picture?.width ?: 0
        val height = bitmap?.height ?: picture?.height ?: 0

        // An image with no size is drawn unscaled at the origin, with only the paint matrix, and
        // layout never runs.
        if (height <= 0 || width <= 0) {
            bitmap?.let {
                canvas.drawBitmap(it, matrix, paint)
            }
            picture?.let {
                canvas.drawPicture(it)
            }

            canvas.restore()
            return
        }

        if (needsLayout) {
            doLayout()
        }

        // Scale comes first, so the translation is multiplied by the scale, matching how doLayout
        // computed it.
        canvas.scale(scaleX, scaleY)
        canvas.translate(translationX, translationY)

        bitmap?.let {
            canvas.drawBitmap(it, matrix, paint)
        }
        picture?.let {
            canvas.drawPicture(it)
        }

        canvas.restore()
    }

}
