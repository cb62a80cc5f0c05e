/*
 * Builds one of two overlay objects when invoked: kind 0 makes a tiny, transparent OverlayWindow
 * around a blank View, and every other kind makes a FloatingPanel for the same application.
 */
package app.floating

import android.util.TypedValue
import android.view.View
import overlay.OverlayWindow
import kotlin.math.roundToInt

class FloatWindowFactory(
	val owner: FloatingController,
	val kind: Int,
) : () -> Any {
	override fun invoke(): Any = when (this.kind) {
		0 -> {
			val iconView = View(owner.application)
			val iconWindow = OverlayWindow(iconView)
			iconView.setBackgroundColor(0)
			iconWindow.disableMoveAnimation()
			val c = iconWindow.layoutParams
			val s = TypedValue.applyDimension(1, 2f, iconView.context.resources.displayMetrics).roundToInt()
			c.width = s
			c.height = s
			c.gravity = 51
			c.flags = 201328440
			// attach() runs after all layout params are set, so the window is added with its final
			// size.
			iconWindow.attach()
			iconWindow
		}

		else -> FloatingPanel(owner.application)
	}
}
