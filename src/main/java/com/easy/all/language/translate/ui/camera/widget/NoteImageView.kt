package com.easy.all.language.translate.ui.camera.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import app.overlay.TranslationLabel

/**
 * Shows a photo (fit centre) with the recognised text blocks over it: each block is covered and
 * its translation (or its source text, see [showSource]) is drawn in the block's rect. A tap on a
 * block selects it (copy/speak/share act on [getSelectLabel]); a tap elsewhere goes to the single
 * click listener.
 */
class NoteImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {

    private var bitmap: Bitmap? = null
    private var labels: List<TranslationLabel> = emptyList()
    private var selected: TranslationLabel? = null
    private var loading = false
    private var showMask = false
    private var onSingleClick: (() -> Any?)? = null
    private var touchLabelCallback: ((Any) -> Any)? = null

    /** True while the source text is shown instead of the translation. */
    var showSource = false
        private set

    /** Selects the first label whenever labels are shown. */
    var isAutoSelect = true
    var isMoveEnable = true
    var isScaleEnable = true
    /** Draws the source layout of a label instead of the translated one. */
    var useFirstLayout = false

    private val imageMatrixInv = Matrix()
    private val coverPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(230, 255, 255, 255) }
    private val maskPaint = Paint().apply { color = Color.argb(96, 0, 0, 0) }
    private val selectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4f
        color = Color.rgb(0x2f, 0x80, 0xed)
    }

    private val gestures = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent): Boolean = true

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            val label = labelAt(e.x, e.y)
            if (label != null) {
                selected = label
                touchLabelCallback?.invoke(label)
                invalidate()
            } else {
                onSingleClick?.invoke()
            }
            return true
        }
    })

    init {
        scaleType = ScaleType.FIT_CENTER
    }

    fun showBitmap(bitmap: Bitmap, labels: List<*>) {
        this.bitmap = bitmap
        this.labels = labels.filterIsInstance<TranslationLabel>()
        selected = if (isAutoSelect) this.labels.firstOrNull() else null
        setImageBitmap(bitmap)
        invalidate()
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        invalidate()
    }

    /** As the result tabs call it: true (the original tab) shows the source text, false the translations. */
    fun showTranslation(show: Boolean) {
        showSource = show
        invalidate()
    }

    fun getSelectLabel(): TranslationLabel? = selected

    fun setOnSingleClick(listener: () -> Any?) {
        onSingleClick = listener
    }

    fun setTouchLabelCallback(callback: (Any) -> Any) {
        touchLabelCallback = callback
    }

    fun setShowMask(show: Boolean) {
        showMask = show
        invalidate()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isEnabled) return false
        return gestures.onTouchEvent(event)
    }

    private fun labelAt(x: Float, y: Float): TranslationLabel? {
        imageMatrix.invert(imageMatrixInv)
        val point = floatArrayOf(x - paddingLeft, y - paddingTop)
        imageMatrixInv.mapPoints(point)
        return labels.firstOrNull { it.bounds.contains(point[0], point[1]) }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bitmap == null || loading || labels.isEmpty()) return
        val save = canvas.save()
        canvas.translate(paddingLeft.toFloat(), paddingTop.toFloat())
        canvas.concat(imageMatrix)
        if (showMask) {
            canvas.drawRect(0f, 0f, bitmap!!.width.toFloat(), bitmap!!.height.toFloat(), maskPaint)
        }
        for (label in labels) {
            val rect: RectF = label.bounds
            canvas.drawRect(rect, coverPaint)
            val layout = if (showSource || useFirstLayout) label.sourceLayout else label.targetLayout
            if (layout != null) {
                val textSave = canvas.save()
                canvas.translate(rect.left, rect.top + (rect.height() - layout.height) / 2f)
                layout.draw(canvas)
                canvas.restoreToCount(textSave)
            }
            if (label === selected) canvas.drawRect(rect, selectPaint)
        }
        canvas.restoreToCount(save)
    }
}
