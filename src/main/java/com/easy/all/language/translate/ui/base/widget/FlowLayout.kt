/*
 * Measuring and layout walk the visible children with the same wrapping rule. onMeasure sums row
 * heights and tracks the widest row, and onLayout repeats the walk with the measured sizes to
 * place each child. Both break rows at the same child only while the width onLayout receives
 * matches the one measured against.
 */
package com.easy.all.language.translate.ui.base.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

/**
 * Lays its children out left to right and starts a new row when the next child would pass the
 * right edge (the About screen's row of links). Children's margins count; gone children take no
 * room. A row is as tall as its tallest child.
 */
class FlowLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ViewGroup(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        // Rows wrap at the available width; an unspecified width never wraps.
        val maxRowWidth = if (widthMode == MeasureSpec.UNSPECIFIED) Int.MAX_VALUE else widthSize - paddingLeft - paddingRight

        var rowWidth = 0
        var rowHeight = 0
        var widest = 0
        var totalHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            // Each child is measured against the full width with nothing marked as used, not
            // against the space left in the current row.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0)
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // The rowWidth > 0 test lets a child wider than the row start a row of its own instead
            // of leaving an empty row. Example: maxRowWidth 300 with widths 120, 120, 100. 120 +
            // 120 = 240 fits, 240 + 100 = 340 wraps, so widest is 240 and there are two rows.
            if (rowWidth > 0 && rowWidth + w > maxRowWidth) {
                widest = maxOf(widest, rowWidth)
                totalHeight += rowHeight
                rowWidth = 0
                rowHeight = 0
            }
            rowWidth += w
            rowHeight = maxOf(rowHeight, h)
        }
        // The loop only closes a row when the next child wraps, so the last row is added here.
        // With no visible children both stay 0 and only padding remains.
        widest = maxOf(widest, rowWidth)
        totalHeight += rowHeight

        // resolveSize caps the content size at an AT_MOST limit and yields to an EXACTLY size.
        val width = resolveSize(widest + paddingLeft + paddingRight, widthMeasureSpec)
        val height = resolveSize(totalHeight + paddingTop + paddingBottom, heightMeasureSpec)
        setMeasuredDimension(width, height)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Bounds are converted to this view's own coordinates, minus right padding.
        val right = r - l - paddingRight
        var x = paddingLeft
        var y = paddingTop
        var rowHeight = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == View.GONE) continue
            val lp = child.layoutParams as MarginLayoutParams
            val w = child.measuredWidth + lp.leftMargin + lp.rightMargin
            val h = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // x > paddingLeft plays the part of rowWidth > 0 in onMeasure, keeping both passes in
            // agreement.
            if (x > paddingLeft && x + w > right) {
                x = paddingLeft
                y += rowHeight
                rowHeight = 0
            }
            val left = x + lp.leftMargin
            val top = y + lp.topMargin
            child.layout(left, top, left + child.measuredWidth, top + child.measuredHeight)
            x += w
            rowHeight = maxOf(rowHeight, h)
        }
    }

    /**
     * Every child gets MarginLayoutParams through these overrides, which is why both passes can
     * cast without a check.
     */
    override fun checkLayoutParams(p: LayoutParams?): Boolean = p is MarginLayoutParams

    override fun generateDefaultLayoutParams(): LayoutParams =
        MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams = MarginLayoutParams(context, attrs)

    override fun generateLayoutParams(p: LayoutParams?): LayoutParams = MarginLayoutParams(p)
}
