/*
 * Maps sourceCounter out of maxCounter onto progress 65 to 85 and reports it only when it changes.
 */
package app.support

import app.filetrans.FileTransController
import kotlin.jvm.internal.Ref

fun ScaledProgressCoroutineF(
    sourceCounter: Ref.IntRef,
    maxCounter: Ref.IntRef,
    lastProgress: Ref.IntRef,
    listener: FileTransController
) {
    // Integer division truncates: 2 of 5 gives 65 + 40 / 5 = 73; a zero maxCounter throws.
    val scaledProgress = 65 + (sourceCounter.element * 20) / maxCounter.element
    if (scaledProgress != lastProgress.element) {
        lastProgress.element = scaledProgress
        listener.onTransProgress(scaledProgress)
    }
}
