/*
 * notifyTimestamp passes true and the LongRef's value as read at each call.
 */
package app.language

import kotlin.jvm.internal.Ref.LongRef

class TimestampNotifier(
    private val callback: (Boolean, Long) -> Unit,
    private val timestampRef: LongRef
) {
    fun notifyTimestamp() {
        callback(true, timestampRef.element)
    }
}
