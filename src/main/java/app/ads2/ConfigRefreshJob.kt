package app.ads2

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Refreshes the placement configs off the caller's thread (AdConfigStore.getAdInfo at the top of an hour). */
class ConfigRefreshJob(
    private val cache: PlacementConfigCache,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        cache.refresh(context, false)
    }
}
