/*
 * Calls the callback with true and whatever value the timestamp holds at run time.
 */
package app.support

import kotlin.jvm.internal.Ref

class TimedCallback(
    private val callback: (Boolean, Long) -> Unit,
    private val timestamp: Ref.LongRef
) {
    fun run() {
        callback(true, timestamp.element)
    }
}
