/*
 * Calls block with true and the value held in ref at call time.
 */
package app.support

import kotlin.jvm.internal.Ref

fun InvokeWithLongCoroutineB(block: (Boolean, Long) -> Unit, ref: Ref.LongRef) {
    block(true, ref.element)
}
