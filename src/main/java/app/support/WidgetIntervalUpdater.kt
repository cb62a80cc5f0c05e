/*
 * Recomputes an interval from shared ref cells and passes it to the controller only when it
 * differs from the last value sent.
 */
package app.support

import app.filetrans.FileTransController
import kotlin.jvm.internal.Ref

class WidgetIntervalUpdater(
    private val hours: Ref.IntRef,
    private val divisor: Ref.IntRef,
    private val lastInterval: Ref.IntRef,
    private val widgetUpdater: FileTransController
) {
    fun update() {
        // Integer math: 2 hours with a divisor of 4 gives 2*60/4 + 15 = 45.
        val newInterval: Int = hours.element * 60 / divisor.element + 15
        if (lastInterval.element != newInterval) {
            widgetUpdater.onTransProgress(newInterval)
            lastInterval.element = newInterval
        }
    }
}
