/*
 * Clicks the float switch and waits 100 ms when the feature is off, then moves a right-side
 * controller to the left and restarts its job.
 */
package app.floating

import app.binding.HomeFragmentBinding
import kotlinx.coroutines.delay

suspend fun HomeFragment.clickDelay() {
    if (!UsageTracker.isFeatureEnabled()) {
        (this.binding as HomeFragmentBinding).floatSwitch.performClick()
        delay(100L)
    }

    val controller = FloatingController.instance.value
    if (controller.isRightSide) {
        controller.updateSide(false)
        controller.restartJob()
    }
}
