/*
 * Waits one second, then dismisses the dialog allowing state loss and runs onDismiss; insertAdFlag
 * is cleared however this ends.
 */
package app.support

import app.ads.AdManager
import app.dialog2.SimpleDialog
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun CoroutineScope.DismissDialogCoroutine(dialog: SimpleDialog, onDismiss: () -> Unit) {
    try {
        delay(1000L)
        this::class.java.simpleName
        dialog.dismissAllowingStateLoss()
        onDismiss()
    } catch (e: Throwable) {
        // No error is rethrown; cancellation during the delay skips both dismiss and onDismiss.
        if (e !is CancellationException) {
            this::class.java.simpleName
            e.message
        }
    } finally {
        // Runs on cancellation too, so the flag never stays set.
        AdManager.insertAdFlag = false
        this::class.java.simpleName
    }
}
