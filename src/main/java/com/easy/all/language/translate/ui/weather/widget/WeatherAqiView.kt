/*
 * Draws a horizontal gauge of four gradient segments with rounded outer ends, plus a filled disc
 * and ring that mark a position along the track. Each segment's end colour resource is the next
 * segment's start colour, so the bands join without a visible step. The whole picture is rendered
 * into an offscreen bitmap only when hasData and needsRedraw are both true, then redrawn from that
 * bitmap until onSizeChanged or colorChanged sets needsRedraw again. Callers set progress and
 * progressColor first, then set the two flags; none of the setters request a redraw themselves.
 */
package com.easy.all.language.translate.ui.weather.widget

import app.support.DisplayUtils
import androidx.core.content.ContextCompat

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class WeatherAqiView : View {

    /**
     * Set only in onSizeChanged and zero before the first layout; a zero-sized Bitmap.createBitmap
     * throws, which the catch in onDraw swallows.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Once true it stays true, because nothing in the view clears it; while false, onDraw can only
     * repaint an existing cache.
     */
    var hasData = false
    var needsRedraw = true
    var fillColor = 0
    /**
     * Fraction of the usable track, normally 0 to 1; values outside move the marker past the
     * padded ends.
     */
    var scoreRatio = 0f
    val maxValue = 250
    val circleOffset = 50f
    private var cacheBitmap: Bitmap? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        try {
            // The disc radius is circleWidth, and the ring stroke is outsideCircleWidth wide;
            // their sum is the end padding that keeps the ring inside the view at ratio 0 or 1.
            val circleWidth = DisplayUtils.dpToPx(4)
            val outsideCircleWidth = DisplayUtils.dpToPx(2)
            val padding = circleWidth + outsideCircleWidth
            if (hasData && needsRedraw) {
                cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
                cacheBitmap!!.eraseColor(Color.TRANSPARENT)
                val bufferCanvas = Canvas(cacheBitmap!!)
                // With a 400 px width the segments span 0–100, 100–200, 200–300 and 300–400 px.
                val eachWidth = viewWidth / 4.0
                val originY = viewHeight / 2.0
                for (i in 0..3) {
                    val colorStart: Int
                    val colorEnd: Int
                    val radii: FloatArray
                    when (i) {
                        0 -> {
                            colorStart = ContextCompat.getColor(context, 2131099748)
                            colorEnd = ContextCompat.getColor(context, 2131099749)
                            // Radii come in x,y pairs for top-left, top-right, bottom-right and
                            // bottom-left, so this rounds only the left corners; the last segment
                            // rounds only its right corners.
                            radii = floatArrayOf(
                                DisplayUtils.dpToPx(5).toFloat(),
                                DisplayUtils.dpToPx(5).toFloat(),
                                0F,
                                0F,
                                0F,
                                0F,
                                DisplayUtils.dpToPx(5).toFloat(),
                                DisplayUtils.dpToPx(5).toFloat()
                            )
                        }

                        1 -> {
                            colorStart = ContextCompat.getColor(context, 2131099749)
                            colorEnd = ContextCompat.getColor(context, 2131099750)
                            radii = floatArrayOf(
                                0F,
                                0F,
                                0F,
                                0F,
                                0F,
                                0F,
                                0F,
                                0F
                            )
                        }

                        2 -> {
                            colorStart = ContextCompat.getColor(context, 2131099750)
                            colorEnd = ContextCompat.getColor(context, 2131099751)
                            radii = floatArrayOf(0F, 0F, 0F, 0F, 0F, 0F, 0F, 0F)
                        }

                        else -> {
                            colorStart = ContextCompat.getColor(context, 2131099751)
                            colorEnd = ContextCompat.getColor(context, 2131099752)
                            radii = floatArrayOf(
                                0F,
                                0F,
                                DisplayUtils.dpToPx(5).toFloat(),
                                DisplayUtils.dpToPx(5).toFloat(),
                                DisplayUtils.dpToPx(5).toFloat(),
                                DisplayUtils.dpToPx(5).toFloat(),
                                0F,
                                0F
                            )
                        }
                    }
                    val bgPaint = Paint()
                    // Each band is 8 dp tall, centred vertically.
                    val rect = RectF(
                        (i * eachWidth).toFloat(),
                        (originY - DisplayUtils.dpToPx(4)).toFloat(),
                        ((i + 1) * eachWidth).toFloat(),
                        (originY + DisplayUtils.dpToPx(4)).toFloat()
                    )
                    // The gradient runs across this segment alone, and CLAMP holds the end colours
                    // outside it.
                    val shader = LinearGradient(
                        rect.left,
                        rect.centerY(),
                        rect.right,
                        rect.centerY(),
                        colorStart,
                        colorEnd,
                        Shader.TileMode.CLAMP
                    )
                    bgPaint.setShader(shader)
                    val path = Path()
                    path.addRoundRect(rect, radii, Path.Direction.CW)
                    bufferCanvas.drawPath(path, bgPaint)
                }
                // Marker centre: for a width of 300 px, padding of 18 px and a ratio of 0.5, (300
                // − 36) × 0.5 + 18 = 150, the middle.
                val aqiOffset = ((viewWidth - padding * 2) * scoreRatio).toFloat() + padding
                val aqiPaint = Paint()
                aqiPaint.setColor(fillColor)
                aqiPaint.setStyle(Paint.Style.FILL)
                aqiPaint.setAntiAlias(true)
                val borderPaint = Paint()
                borderPaint.setColor(ContextCompat.getColor(context, 2131099753))
                borderPaint.setStyle(Paint.Style.STROKE)
                borderPaint.setStrokeWidth(DisplayUtils.dpToPx(2).toFloat())
                borderPaint.setAntiAlias(true)
                bufferCanvas.drawCircle(aqiOffset, originY.toFloat(), circleWidth.toFloat(), aqiPaint)
                // The stroke is centred on a radius of circleWidth plus half its width, so its
                // inner edge meets the disc and its outer edge reaches the padding distance.
                bufferCanvas.drawCircle(
                    aqiOffset,
                    originY.toFloat(),
                    (circleWidth + outsideCircleWidth / 2).toFloat(),
                    borderPaint
                )
                canvas.drawBitmap(cacheBitmap!!, 0F, 0F, null)
                // Cleared so later frames reuse the bitmap instead of rebuilding it.
                needsRedraw = false
            } else if (cacheBitmap != null) canvas.drawBitmap(cacheBitmap!!, 0F, 0F, null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /**
     * A new size needs a bitmap of the new dimensions, so the next draw rebuilds it.
     */
    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        viewWidth = width
        viewHeight = height
        needsRedraw = true
    }

    /** The names the weather screen sets the gauge through. */
    val maxScore: Int
        get() = maxValue

    /** The width of one AQI colour band (0-50, 50-100, ...). */
    val levelStep: Float
        get() = circleOffset

    /**
     * Changing this alone does not repaint; needsRedraw must also be set.
     */
    var progress: Float
        get() = scoreRatio
        set(value) {
            scoreRatio = value
        }

    var progressColor: Int
        get() = fillColor
        set(value) {
            fillColor = value
        }

    var progressChanged: Boolean
        get() = hasData
        set(value) {
            hasData = value
        }

    /**
     * Setting this true makes the next onDraw build a fresh bitmap, as long as hasData is also
     * true.
     */
    var colorChanged: Boolean
        get() = needsRedraw
        set(value) {
            needsRedraw = value
        }
}
