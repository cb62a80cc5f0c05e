package app.notify

import app.support.KvStore
import com.easy.all.language.translate.notify.service.ForegroundService
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * ForegroundService.onCreate's work: the service may be the first part of the process to run (a
 * start from WakeUpReceiver after boot), so the store the notification reads is opened here.
 */
class ForegroundCreateTask(
    private val service: ForegroundService,
    continuation: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        KvStore.init(service)
    }
}
