/*
 * Drives the ad reload loop. An optional first delay is skipped when shouldRetry is set or loading
 * is disabled, and then loadAd(false) runs every 20 seconds until the scope is cancelled.
 */
package app.ads

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class AdRefreshLoopCoroutine(
    val delayMillis: Long,
    val session: AdDisplayController,
    val repeat: Boolean
) {

    suspend fun invokeSuspend(scope: CoroutineScope) {
        val collectScope = scope
        if (delayMillis > 0) {
            if (!session.shouldRetry && session.loadEnabled) {
                delay(delayMillis)
            }
        }
        while (collectScope.isActive) {
            session.loadAd(false)
            delay(20000L)
        }
    }
}
