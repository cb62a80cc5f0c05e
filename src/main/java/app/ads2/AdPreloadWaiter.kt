/*
 * Polls a PreloadManager every 300 ms until the ad with the given id reports as preloaded or the
 * manager's timeout has elapsed, then tells the callback which of the two happened.
 * AdPreloadWaiter wraps the same wait as a suspend lambda taking a CoroutineScope, so it can be
 * handed to a coroutine launcher.
 */
package app.ads2

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.preload.PreloadCallbackV2
import kotlinx.coroutines.delay

suspend fun waitForPreload(
    manager: PreloadManager,
    adId: String,
    unitId: String,
    callback: PreloadCallbackV2
) {
    var elapsed = 0L
    while (true) {
        // The timeout is checked before each delay. With timeoutMillis 900 the ad is checked at
        // 300, 600 and 900 ms, and failure is reported on the next pass. A timeout of 0 fails at
        // once without any check.
        if (elapsed >= manager.timeoutMillis) {
            callback.onAdFailedToPreload(adId, AdError(-999, "adId : $adId load timeout", ""))
            break
        }

        delay(300)
        elapsed += 300
        if (manager.isPreloaded(adId)) {
            callback.onAdPreloaded(adId, null)
            return
        }
    }
}

/** Launched form of [waitForPreload]. */
class AdPreloadWaiter(
    private val manager: PreloadManager,
    private val adId: String,
    private val unitId: String,
    private val callback: PreloadCallbackV2,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = waitForPreload(manager, adId, unitId, callback)
}
