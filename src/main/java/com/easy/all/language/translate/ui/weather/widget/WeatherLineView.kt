/*
 * Draws a thin rounded track across the full width, with a rounded bar over it that runs from
 * trend.latitude to trend.longitude as fractions of the width. The bar's three-colour gradient
 * spans the whole width, so the bar shows whatever part of the gradient lies under it. The drawing
 * is cached in a bitmap that is rebuilt only while needsRedraw is true; the trendCacheBitmap and
 * trendNeedsRedraw accessors let a caller reset that cache when the view gets new data.
 */
package com.easy.all.language.translate.ui.weather.widget

import app.support.DisplayUtils
import androidx.core.content.ContextCompat

import app.weather.model.WeatherResponse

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

class WeatherLineView : View {
    private var cacheBitmap: Bitmap? = null
    var needsRedraw = true
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * When null, the rebuilt bitmap stays empty and is still cached.
     */
    var trendPoint: WeatherResponse? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {}

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Skips drawing before layout, because creating a bitmap with a zero dimension would fail.
        if (viewWidth == 0 || viewHeight == 0) return
        try {
            if (needsRedraw) {
                cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888)
                cacheBitmap!!.eraseColor(Color.TRANSPARENT)
                val bufferCanvas = Canvas(cacheBitmap!!)
                trendPoint?.let {
                    val mainPoint = viewHeight / 2f
                    drawSegment(mainPoint, viewWidth.toFloat(), bufferCanvas, it)
                }
                canvas.drawBitmap(cacheBitmap!!, 0F, 0F, null)
                needsRedraw = false
            } else if (cacheBitmap != null) canvas.drawBitmap(cacheBitmap!!, 0F, 0F, null)
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun drawSegment(viewOriginY: Float, maxWidth: Float, canvas: Canvas, trend: WeatherResponse) {
        val pointPaint = Paint()
        // Half the bar's 4 dp thickness; using it as every corner radius gives the bars fully
        // rounded ends.
        val pointW = DisplayUtils.dpToPx(2).toFloat()
        val radii = floatArrayOf(
            pointW,
            pointW,
            pointW,
            pointW,
            pointW,
            pointW,
            pointW,
            pointW
        )
        val bgPaint = Paint().apply {
            setColor(ContextCompat.getColor(context, 2131100754))
        }
        canvas.drawPath(
            Path().apply {
                addRoundRect(
                    RectF(
                        0F,
                        viewOriginY - pointW,
                        maxWidth,
                        viewOriginY + pointW
                    ), radii,
                    Path.Direction.CW
                )
            }, bgPaint
        )
        // Uses viewWidth, which equals the maxWidth that onDraw passes. With a width of 500,
        // latitude 0.2 and longitude 0.6, the bar spans 100 to 300 px.
        val startX = (0 + viewWidth * trend.latitude).toFloat()
        val endX = (viewWidth * trend.longitude).toFloat()
        val rectF = RectF(startX, viewOriginY - pointW, endX, viewOriginY + pointW)
        // The gradient spans 0..maxWidth rather than the bar, so the colour at a given x is the
        // same for every trend. With null positions, the three colours sit evenly at the start,
        // the middle and the end.
        pointPaint.shader = LinearGradient(
            0F,
            rectF.centerY(),
            maxWidth,
            rectF.centerY(),
            intArrayOf(
                ContextCompat.getColor(context, 2131099840),
                ContextCompat.getColor(context, 2131099839),
                ContextCompat.getColor(context, 2131099838),
            ),
            null,
            Shader.TileMode.CLAMP
        )
        canvas.drawPath(
            Path().apply {
                addRoundRect(
                    rectF, radii,
                    Path.Direction.CW
                )
            }, pointPaint
        )
    }

    override fun onSizeChanged(width: Int, height: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(width, height, oldw, oldh)
        this.viewWidth = width
        this.viewHeight = height
        // A size change requires a bitmap of the new size.
        needsRedraw = true
    }

    /** The names the daily list resets the cached trend drawing through. */
    var trendCacheBitmap: Bitmap?
        get() = cacheBitmap
        set(value) {
            cacheBitmap = value
        }

    var trendNeedsRedraw: Boolean
        get() = needsRedraw
        set(value) {
            needsRedraw = value
        }
}
