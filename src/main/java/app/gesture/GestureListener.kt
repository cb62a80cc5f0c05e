package app.gesture

import android.view.GestureDetector
import android.view.MotionEvent
import app.camera.Camera2BaseActivity

/** Kind 1: a tap on the camera preview focuses and meters at the tapped point. */
class GestureListener(private val host: Camera2BaseActivity, private val kind: Int) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onDown(e: MotionEvent): Boolean = true

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        host.triggerTapFocus(e.x, e.y)
        return true
    }
}
