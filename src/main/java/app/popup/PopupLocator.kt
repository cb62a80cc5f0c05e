/*
 * Forwards to BasePopupWindow.showAligned unchanged, so its gravity codes 0..4 and pixel offsets
 * apply here exactly.
 */
package app.popup

import android.view.View
import android.widget.PopupWindow

object PopupLocator {
    /** See BasePopupWindow.showAligned. */
    @JvmStatic
    fun showAtAnchorView(popup: PopupWindow, anchor: View, verticalGravity: Int, horizontalGravity: Int, x: Int, y: Int) =
        BasePopupWindow.showAligned(popup, anchor, verticalGravity, horizontalGravity, x, y)
}
