/*
 * Draws a span's text on a drawable background padded by paddingPx. getSize() returns the padded
 * width and enlarges the line's font metrics by the vertical padding. draw() sets the background
 * to that same padded box before drawing the text inset by the left padding. Both methods build
 * the same TextPaint from the incoming paint, so the size they measure matches what is drawn.
 */
package app.ui.popup

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ReplacementSpan
import androidx.core.content.ContextCompat
import com.easy.all.language.translate.ui.wordle.WordleResultActivity
import kotlin.math.ceil

class BadgeSpan(
    val context: WordleResultActivity,
    private val paddingPx: Rect,
    private val textSize: Float?
) : ReplacementSpan() {

    val backgroundRes = 2131231389
    private val textColor: Int? = null
    private val bold = true

    /**
     * Resolved on first draw; the !! throws if the drawable cannot be loaded.
     */
    private val background by lazy {
        ContextCompat.getDrawable(context, backgroundRes)!!
    }

    private fun buildPaint(base: Paint): TextPaint {
        return TextPaint(base).apply {
            // A null textSize keeps the base paint's size.
            this@BadgeSpan.textSize?.let { this.textSize = it }
            textColor?.let { this.color = it }
            if (bold) {
                typeface = Typeface.create(typeface, Typeface.BOLD)
            }
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        val p = buildPaint(paint)
        // Rounded up so the background is never narrower than the text, e.g. 40.2px becomes 41.
        val textWidth = ceil(p.measureText(text, start, end).toDouble()).toInt()
        val fm = p.fontMetricsInt

        val left = x.toInt()
        // ascent is negative, so this lies above the baseline: y=100, ascent=-20 and top padding 4
        // give 76.
        val centerTop = y + fm.ascent - paddingPx.top
        val right = left + textWidth + paddingPx.left + paddingPx.right
        val bottomY = y + fm.descent + paddingPx.bottom
        background.setBounds(left, centerTop, right, bottomY)
        background.draw(canvas)

        canvas.drawText(
            text, start, end, x + paddingPx.left,
            y.toFloat(), p
        )
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        val p = buildPaint(paint)
        val textWidth = ceil(p.measureText(text, start, end).toDouble()).toInt()
        val metrics = p.fontMetricsInt

        // fm may be null, in which case only the width is reported.
        fm?.let {
            it.ascent = metrics.ascent - paddingPx.top
            it.descent = metrics.descent + paddingPx.bottom
            it.top = metrics.top - paddingPx.top
            it.bottom = metrics.bottom + paddingPx.bottom
        }

        return textWidth + paddingPx.left + paddingPx.right
    }
}
