package ui.layout

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import app.camera.Camera2BaseActivity

/** Kind 3: the camera preview's touches go to the pinch-zoom and the tap-focus detectors. */
class TouchListener(private val host: Camera2BaseActivity, private val kind: Int) : View.OnTouchListener {
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        host.scaleGestureDetector?.onTouchEvent(event)
        // A pinch in progress is not also taken as a tap.
        if (host.scaleGestureDetector?.isInProgress != true) {
            host.gestureDetector?.onTouchEvent(event)
        }
        return true
    }
}
