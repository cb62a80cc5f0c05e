package app.overlay

import app.floating.FloatingController

/**
 * Brings the floating ball in line with its switch: refresh shows the ball's windows when the
 * switch (UsageTracker) is on and overlay drawing is allowed, and removes them when it is off.
 * Called at start-up (AppStartupTask), when the app goes to the foreground or the background
 * (ActivityLifecycleTracker) and when the Screen tab switches the ball.
 */
class OverlayManager private constructor() {

    fun refresh() {
        FloatingController.instance.value.showFloating()
    }

    companion object {
        private val instance = OverlayManager()

        @JvmStatic
        fun getInstance(): OverlayManager = instance

        @JvmStatic
        fun get(): OverlayManager = instance
    }
}

/** The floating ball's controller, as the bubble settings sheet (FloatSettingsDialog) reaches it. */
object FloatingWindow {
    @JvmStatic
    fun get(): FloatingController = FloatingController.instance.value
}
