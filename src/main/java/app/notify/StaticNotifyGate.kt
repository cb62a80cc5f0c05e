/*
 * Posts the static notification only when more time than the close interval has passed since the
 * stored close time, holding refreshWidget's mutex.
 */
package app.notify

import app.support.KvStore
import kotlinx.coroutines.sync.withLock

object StaticNotifyGate {
    suspend fun run() {
        StaticNotifyManager.gateMutex.withLock {
            val elapsed = System.currentTimeMillis() - KvStore.getLong("KEY_LAST_CLOSE_STATIC_NOTIFY", 0L)
            if (elapsed > StaticNotifyManager.getCloseInterval()) {
                StaticNotifyManager.showNotification()
            }
        }
    }
}
