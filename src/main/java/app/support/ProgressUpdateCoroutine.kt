/*
 * Maps idx of total onto 15–65 percent and notifies store only when the value changes.
 */
package app.support

import app.filetrans.FileTransController
import kotlin.jvm.internal.Ref

suspend fun progressUpdateCoroutine(
    idx: Ref.IntRef,
    total: Ref.IntRef,
    last: Ref.IntRef,
    store: FileTransController
) {

    // Uses integer math, e.g. 3 of 6 gives 40; a total of 0 throws ArithmeticException.
    val percent = (idx.element * 50 / total.element) + 15

    if (percent != last.element) {
        last.element = percent
        store.onProgress(percent)
    }
}
