package app.actions

import android.view.View
import app.floating.FloatingController
import app.floating.FloatingPanel
import overlay.OutsideTouchListener

/**
 * A touch outside one of the floating ball's windows. Kind 1: outside the paragraph panel
 * ([target] a FloatingPanel), which hides it; kind 2: outside the open menu ([target] the
 * FloatingController), which closes the menu.
 */
class ActionWrapper(private val target: Any, private val kind: Int) : OutsideTouchListener {
    override fun onOutsideTouch() {
        when (kind) {
            1 -> {
                val panel = target as FloatingPanel
                panel.isExpanded = false
                panel.floatingLayout.visibility = View.GONE
            }
            else -> {
                val controller = target as FloatingController
                if (controller.isExpanded) controller.setExpanded(false)
            }
        }
    }
}
