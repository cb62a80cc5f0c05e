/*
 * Maps sourceCounter out of maxCounter onto progress 15 to 65 and reports it only when it changes.
 */
package app.support

import app.filetrans.FileTransController
import kotlin.jvm.internal.Ref

fun ScaledProgressCoroutineC(
    sourceCounter: Ref.IntRef,
    maxCounter: Ref.IntRef,
    lastProgress: Ref.IntRef,
    listener: FileTransController
) {
    // Integer division truncates: 1 of 3 gives 15 + 50 / 3 = 31; a zero maxCounter throws.
    val scaledProgress = 15 + (sourceCounter.element * 50) / maxCounter.element
    if (scaledProgress != lastProgress.element) {
        lastProgress.element = scaledProgress
        listener.onTransProgress(scaledProgress)
    }
}
