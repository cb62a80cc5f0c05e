/*
 * Draws a filled centre disc of radius minRadius, with rings that grow outward from its edge and
 * fade, and redraws itself every delayMs through postInvalidateDelayed. alphaList and radiusList
 * hold one entry per ring, oldest first, with matching indices. On each frame, onDraw draws,
 * advances, prunes and adds rings. The per-frame steps depend on the view width, so they are set
 * only once onSizeChanged has run.
 */
package com.easy.all.language.translate.ui.main

import androidx.core.content.ContextCompat
import app.support.DisplayUtils
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.easy.all.language.translate.R

class MainRippleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0) {

    // 中心画笔
    private val centerPaint = Paint()

    // 水波纹画笔
    private val ripplePaint = Paint()

    // 水波纹透明度列表
    private val alphaList = mutableListOf<Float>()

    // 扩散半径列表
    private val radiusList = mutableListOf<Float>()

    // 波纹中心X
    private var centerX = 0

    // 波纹中心Y
    private var centerY = 0

    // 水波纹半径
    private val minRadius: Int

    // 波纹扩散半径
    private val maxRadius: Int

    // 透明度渐变梯度
    private var alphaStep = 0f

    // 半径扩散梯度
    private var radiusStep = 0f

    /**
     * Serves both as the frame delay and as the divisor of both steps. With 50, alpha falls by 2
     * per frame and fades from 100 in 50 frames, about 2.5 s. With 100, it takes 100 frames of 100
     * ms, about 10 s.
     */
    private var delayMs = 50

    init {
        // 获取参数
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.MainRippleView, 0, 0)

        minRadius = typedArray.getDimensionPixelSize(
            5,
            DisplayUtils.dpToPx(30)
        )

        maxRadius = typedArray.getDimensionPixelSize(
            4,
            DisplayUtils.dpToPx(60)
        )

        val minColor = typedArray.getColor(
            0,
            ContextCompat.getColor(context, R.color.main_blue)
        )

        val maxColor = typedArray.getColor(
            1,
            ContextCompat.getColor(context, R.color.main_blue)
        )

        delayMs = typedArray.getInt(
            2,
            50
        )

        typedArray.recycle()

        // 水波纹主体
        centerPaint.color = minColor
        centerPaint.isAntiAlias = true

        // 初始化水波纹扩散透明度和半径集合
        alphaList.add(100f)
        // Each add or remove touches both lists together, since onDraw reads alphaList by
        // radiusList's index.
        radiusList.add(0f)

        // 波纹
        ripplePaint.isAntiAlias = true

        ripplePaint.alpha = 100

        ripplePaint.color = maxColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // 隐藏时不处理
        if (visibility == View.GONE) {
            // Returning here skips postInvalidateDelayed, so this view schedules no further frame.
            return
        }

        // 绘制水波纹背景
        radiusList.forEachIndexed { index, radius ->
            // 获取透明度
            val currentAlpha = alphaList[index]

            // Paint alpha runs from 0 to 255, so a ring starting at 100 is drawn at most about 39%
            // opaque.
            ripplePaint.alpha = currentAlpha.toInt()

            // After drawing, a ring keeps growing and fading until its alpha hits 0 or its extra
            // radius reaches centerX - minRadius. Past that point it is removed, unless it is the newest.
            canvas.drawCircle(
                centerX.toFloat(), centerY.toFloat(),
                radius + minRadius,
                ripplePaint
            )

            // 扩散水波纹
            if (currentAlpha > 0 && radius < centerX - minRadius) {
                // 扩散透明度
                alphaList[index] = (currentAlpha - alphaStep / 2)
                    .coerceAtLeast(0f)

                // 扩散半径
                radiusList[index] = radius + radiusStep
            }
        }

        // 移除已结束的水波纹，始终保留最新一个
        while (radiusList.size > 1 &&
            (alphaList.first() <= 0f || radiusList.first() >= centerX - minRadius)
        ) {
            alphaList.removeAt(0)
            radiusList.removeAt(0)
        }

        // 当扩散半径达到最大后，重新添加一个新的水波纹
        if (radiusList.last() > maxRadius - minRadius) {
            // With width 600 px, minRadius 90 px and maxRadius 180 px, centerX is 300 and the step
            // is 210 / 50 = 4.2 px. A new ring starts after 22 frames, when the newest ring passes
            // 90 px.
            radiusList.add(0f)
            alphaList.add(100f)
        }

        // 绘制水波纹中心点
        canvas.drawCircle(
            centerX.toFloat(), centerY.toFloat(), minRadius.toFloat(),
            centerPaint
        )

        postInvalidateDelayed(delayMs.toLong())
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        centerX = w / 2
        centerY = h / 2

        // 透明度渐变
        alphaStep = 200f / delayMs

        // 半径扩散梯度
        radiusStep = 1f * (centerX - minRadius) / delayMs
    }
}
