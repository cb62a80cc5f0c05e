/*
 * Runs the normal linear layout first, then hides and disables any child that extends past this
 * layout's right or bottom edge, and shows and re-enables the rest. Each child's position is taken
 * in window coordinates minus its parent's, which gives an offset relative to the parent.
 */
package com.easy.all.language.translate.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.easy.all.language.translate.widget.ChildIterator

class VisibleLinearLayout(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        val mRangeRect = Rect().apply {
            left = 0
            top = 0
            right = width
            // The bottom starts at 0, so this line sets it to the layout's height.
            bottom += top + height
        }
        // children that do not fit completely inside this layout are hidden
        ChildIterator(this, 1).forEach {
            val rangeRect = Rect()
            val loc = IntArray(2)
            it.getLocationInWindow(loc)
            (it.parent as? View)?.let { parent ->
                val parentLoc = IntArray(2)
                parent.getLocationInWindow(parentLoc)
                loc[0] -= parentLoc[0]
                loc[1] -= parentLoc[1]
            }
            rangeRect.left = loc[0]
            rangeRect.top = loc[1]
            // Right and bottom also start at 0, so they become left + width and top + height.
            rangeRect.right += rangeRect.left + it.width
            rangeRect.bottom += rangeRect.top + it.height
            // Only the far edges are tested. For example, in a 300 px tall layout, a child at top
            // 280 with height 40 ends at 320 and is hidden.
            if (rangeRect.bottom > mRangeRect.bottom || rangeRect.right > mRangeRect.right) {
                it.visibility = View.INVISIBLE
                it.isClickable = false
            } else {
                it.visibility = View.VISIBLE
                it.isClickable = true
            }
        }
    }
}
