package app.popup

import android.view.Gravity
import android.view.View
import android.widget.PopupWindow
import androidx.core.widget.PopupWindowCompat

/**
 * Shows popups next to an anchor view.
 */
object PopupHelper {

    /**
     * vertical: 1 above the anchor, 2 below it; horizontal: 1 lined up with the anchor's left
     * edge, 2 with its right edge; then moved by x and y pixels.
     */
    fun showAtAnchor(popup: PopupWindow, anchor: View, vertical: Int, horizontal: Int, x: Int, y: Int) {
        val content = popup.contentView
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val dx = if (horizontal == 1) 0 else anchor.width - content.measuredWidth
        val dy = if (vertical == 1) -(anchor.height + content.measuredHeight) else 0
        PopupWindowCompat.showAsDropDown(popup, anchor, dx + x, dy + y, Gravity.NO_GRAVITY)
    }
}
