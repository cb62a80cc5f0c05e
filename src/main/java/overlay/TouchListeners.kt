package overlay

import android.graphics.Rect
import android.view.ViewTreeObserver

/** What FloatingLayout reports while it is dragged; the floating ball's ItemAction implements it. */
interface TouchActionListener

/** A touch outside a FloatingLayout's window (FLAG_WATCH_OUTSIDE_TOUCH). */
fun interface OutsideTouchListener {
    fun onOutsideTouch()
}

/**
 * The corner overlays' layout listener: the top-left and bottom-right 1x1 windows mark the area
 * overlay windows can use; each layout hands that area, in screen coordinates, to
 * OverlayWindow.helper.
 */
class CornerLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val topLeft = IntArray(2)
        val bottomRight = IntArray(2)
        OverlayWindow.topLeftOverlay.view.getLocationOnScreen(topLeft)
        OverlayWindow.bottomRightOverlay.view.getLocationOnScreen(bottomRight)
        OverlayWindow.helper.invoke(
            Rect(
                topLeft[0],
                topLeft[1],
                bottomRight[0] + OverlayWindow.bottomRightOverlay.view.width,
                bottomRight[1] + OverlayWindow.bottomRightOverlay.view.height
            )
        )
    }
}

/** OverlayWindow names the corner overlays' layout listener by this name. */
typealias CloseCameraJob = CornerLayoutListener
