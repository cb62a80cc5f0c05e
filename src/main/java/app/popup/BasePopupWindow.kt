package app.popup

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat

/**
 * A PopupWindow the weather screen shows next to an anchor view (tooltips, the unit menu).
 */
open class BasePopupWindow(context: Context) : PopupWindow(context) {
    companion object {
        /**
         * Shows [popup] against [anchor]. verticalGravity: 0 centred on the anchor, 1 above it,
         * 2 below it, 3 top edges aligned, 4 bottom edges aligned; horizontalGravity: 0 centred,
         * 1 left of it, 2 right of it, 3 left edges aligned, 4 right edges aligned; then moved by
         * [x] and [y] pixels. The popup's size is its measured content size unless width or
         * height are set to a fixed size.
         */
        @JvmStatic
        fun showAligned(popup: PopupWindow, anchor: View, verticalGravity: Int, horizontalGravity: Int, x: Int, y: Int) {
            val content = popup.contentView
            content.measure(measureSpec(popup.width), measureSpec(popup.height))
            val width = if (popup.width > 0) popup.width else content.measuredWidth
            val height = if (popup.height > 0) popup.height else content.measuredHeight
            // showAsDropDown places the popup's top-left corner at the anchor's bottom-left corner.
            val dy = when (verticalGravity) {
                0 -> -(anchor.height + height) / 2
                1 -> -(anchor.height + height)
                3 -> -anchor.height
                4 -> -height
                else -> 0
            }
            val dx = when (horizontalGravity) {
                0 -> (anchor.width - width) / 2
                1 -> -width
                2 -> anchor.width
                4 -> anchor.width - width
                else -> 0
            }
            PopupWindowCompat.showAsDropDown(popup, anchor, dx + x, dy + y, Gravity.NO_GRAVITY)
        }

        private fun measureSpec(size: Int): Int =
            if (size > 0) View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
            else View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
    }
}
