/*
 * Calls task once with true and the current duration.
 */
package app.support

import kotlin.jvm.internal.Ref

suspend fun timedInvokeCoroutine(
    task: (Boolean, Long) -> Unit,
    duration: Ref.LongRef
) {

    task(true, duration.element)
}
