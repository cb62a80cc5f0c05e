package app.ads2

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation

/** Waits until the next network-config sync is due, syncs, and arms the next one. */
class CleanupCoroutine(
    private val delayMs: Long,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMs)
        AppsFlyerInitCoroutine(context, null).invoke(scope)
    }
}
