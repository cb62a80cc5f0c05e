/*
 * Reports the type held in listType to store as finished, with true.
 */
package app.support

import app.filetrans.FileTransController
import kotlin.jvm.internal.Ref

suspend fun listenerCoroutine(
    store: FileTransController,
    listType: Ref.ObjectRef<String>
) {
    val type = listType.element
    store.onFinished(type, true)
}
