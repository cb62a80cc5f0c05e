package app.ads2

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The first network-config sync after SdkManager.init, then the refresh schedule. AdConfigSync.refreshing
 * is set while it runs, so a second init does not start another one.
 */
class AppsFlyerInitCoroutine(
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (!AdConfigSync.refreshing.compareAndSet(false, true)) return
        try {
            AdConfigSync.syncConfig()
        } finally {
            AdConfigSync.refreshing.set(false)
        }
        AdConfigSync.scheduleRefresh(context)
    }
}
