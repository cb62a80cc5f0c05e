/*
 * Moves the pin request onto the IO dispatcher and suspends until PinShortcutRequest returns
 * whether the system accepted it. The dispatcher's coroutine scope is handed to that request.
 */
package app.support

import android.app.PendingIntent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Worker that requests pin shortcut on the IO dispatcher.
 */
class PinShortcutLauncher(
    private val shortcutManager: ShortcutManager,
    private val shortcutInfo: ShortcutInfo,
    private val pendingIntent: PendingIntent
) {
    suspend fun launch(): Boolean = withContext(Dispatchers.IO) {
        PinShortcutRequest(shortcutManager, shortcutInfo, pendingIntent).requestPin(this)
    }
}
