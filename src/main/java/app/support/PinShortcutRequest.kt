/*
 * Submits a pin shortcut request to the system and turns any exception into false.
 */
package app.support

import android.app.PendingIntent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import kotlinx.coroutines.CoroutineScope

class PinShortcutRequest(
    private val shortcutManager: ShortcutManager,
    private val shortcutInfo: ShortcutInfo,
    private val pendingIntent: PendingIntent
) {
    /**
     * @return true if request submitted successfully
     */
    fun requestPin(scope: CoroutineScope): Boolean {
        return try {
            // The returned boolean comes straight from requestPinShortcut, and the pending
            // intent's sender is what the system fires once the shortcut is pinned.
            shortcutManager.requestPinShortcut(shortcutInfo, pendingIntent.intentSender)
        } catch (e: Exception) {
            scope::class.java.simpleName
            e.message
            false
        }
    }
}
