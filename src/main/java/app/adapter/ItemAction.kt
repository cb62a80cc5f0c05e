package app.adapter

import android.view.MotionEvent
import android.view.View
import app.floating.AppInitCoroutine
import app.floating.FloatingController
import app.floating.NodeFinder
import app.floating.ScreenNodeTracker
import app.floating.contentView
import app.floating.panel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import overlay.TouchActionListener

/**
 * The floating ball's drag (set as its FloatingLayout's listener): while the ball is dragged, the
 * aim icon follows the finger and the text under it is looked up and translated in the paragraph
 * panel (ScreenNodeTracker). FloatingLayout cancels [job] and hides the icon when the ball is let go.
 */
class ItemAction(val controller: FloatingController, val kind: Int) : TouchActionListener {

    /** The lookup for the latest position; each move replaces it. */
    var job: Job? = null

    fun onDragStart(event: MotionEvent) {
        // The ball stays out of the edge while it is dragged.
        controller.cancelPendingJob()
        controller.isRightSide = false
        controller.touchView.translationX = 0f
        controller.contentView.visibility = View.VISIBLE
        moveIcon(event)
        // Without the accessibility service nothing can be read under the ball: the prompt to
        // switch it on opens (DialogLaunchTask does nothing while the service runs).
        controller.panel.coroutineScope.launch { AppInitCoroutine(controller).run() }
    }

    fun onDragMove(event: MotionEvent) {
        moveIcon(event)
        val panel = controller.panel
        job?.cancel(null)
        // A copy, because the framework recycles the event after dispatch.
        val tracker = ScreenNodeTracker(panel, MotionEvent.obtain(event), NodeFinder.originPoint)
        job = panel.coroutineScope.launch(Dispatchers.Main) { tracker.invoke(this) }
    }

    /** Puts the aim icon just above the finger. */
    private fun moveIcon(event: MotionEvent) {
        val window = controller.iconWindow
        val params = window.layoutParams
        params.x = event.rawX.toInt() - params.width / 2
        params.y = event.rawY.toInt() - params.height
        window.updateLayout()
    }
}
