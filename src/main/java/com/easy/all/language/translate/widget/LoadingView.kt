/*
 * Draws a horizontal row of coloured dots, with pointIndex limiting how many of them are painted,
 * left to right. Measuring wraps to the full row of dots plus padding unless the size is exact.
 * Becoming visible posts a redraw and a LoadingDotsStep runnable; hiding or detaching removes that
 * runnable.
 */
package com.easy.all.language.translate.widget

import com.easy.all.language.translate.widget.LoadingDotsStep as PopupActivityRef

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View

import androidx.core.content.ContextCompat

import com.easy.all.language.translate.R

import kotlin.math.roundToInt

class LoadingView : View {

    /**
     * List order sets the dot order from left to right, and the list size drives both measuring
     * and the draw limit.
     */
    private val colors: List<Int> by lazy {
        arrayListOf(
            ContextCompat.getColor(context, R.color.color_151_224_171_code),
            ContextCompat.getColor(context, R.color.color_200_171_224_code),
            ContextCompat.getColor(context, R.color.color_171_203_224_code)
        )
    }
    val pointSize: Float by lazy { resources.getDimension(R.dimen.loading_point_size) }
    val pointSpace: Float by lazy {
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3f, resources.displayMetrics)
    }

    val duration = 500L
    private val paint: Paint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    constructor(context: Context, attrs: AttributeSet?)                : super(context, attrs)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeCallbacks(hideRunnable)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // cy centres the dots in the row below the top padding, and tPadding is the step between
        // centres; with size 10 and space 3, centres sit at paddingStart+5, +18 and +31.
        val cy = paddingTop + pointSize / 2f
        val tPadding = pointSize + pointSpace

        // Values above the colour count are clamped; zero or a negative value draws no dots.
        val maxSize = colors.size.coerceAtMost(pointIndex)

        for (i in 0 until maxSize) {
            paint.color = colors[i]
            val cx = paddingStart + tPadding * i + pointSize / 2f
            canvas.drawCircle(cx, cy, pointSize / 2f, paint)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        val heightSize = MeasureSpec.getSize(heightMeasureSpec)

        // Full row width: for example, 3*10 + 2*3 = 36 px before padding.
        val wrapSize = colors.size * pointSize + (colors.size - 1) * pointSpace
        // AT_MOST and UNSPECIFIED both take the content size computed above.
        var width = if (widthMode == MeasureSpec.EXACTLY) {
            widthSize
        } else {
            paddingStart + wrapSize.roundToInt() + paddingEnd
        }
        var height = if (heightMode == MeasureSpec.EXACTLY) {
            heightSize
        } else {
            paddingTop + pointSize.roundToInt() + paddingBottom
        }
        setMeasuredDimension(width, height)
    }

    /**
     * Number of dots drawn; it starts at the full count, so all dots show.
     */
    var pointIndex = colors.size

    private val hideRunnable = PopupActivityRef(this, 6)

    private val invalidateRunnable = Runnable {
        invalidate()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        val hideRunnable = hideRunnable
        // A visible view gets a redraw and the step runnable posted; any other visibility removes
        // the pending step.
        if (visibility == VISIBLE) {
            post(invalidateRunnable)
            post(hideRunnable)
        } else {
            removeCallbacks(hideRunnable)
        }
    }
}
