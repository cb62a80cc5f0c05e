/*
 * Passes the string currently held in holder to host.onTransFinished with the flag true.
 */
package app.support

import app.filetrans.FileTransController
import kotlin.jvm.internal.Ref

fun StringCallCoroutineB(host: FileTransController, holder: Ref.ObjectRef<String>) {
    host.onTransFinished(
        holder.element,
        true
    )
}
