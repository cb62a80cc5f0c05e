package app.notify

import com.easy.all.language.translate.notify.service.ForegroundService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The first start command of a ForegroundService: marks the service running and puts it in the
 * foreground with the static notification (id 900). Without a notification (switched off in the
 * settings, closed lately, or notifications off) the service stops again and a later start retries.
 */
class ForegroundStartTask(
    private val service: ForegroundService,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ForegroundService.running = true
        StaticNotifyManager.refreshWidget { notification ->
            if (notification != null) {
                service.startForegroundSafely(notification)
            } else {
                ForegroundService.running = false
                service.stopSelf()
            }
        }
    }
}
