/*
 * After 1.5 seconds, starts the foreground service through ServiceStarter unless its running flag
 * already reports it active.
 */
package app.ui.listeners

import app.service.ServiceStarter
import com.easy.all.language.translate.notify.service.ForegroundService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal suspend fun CoroutineScope.foregroundServiceStart() {
    delay(1500)
    if (!ForegroundService.running) {
        ServiceStarter.start()
    }
}
