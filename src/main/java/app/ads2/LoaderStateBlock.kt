package app.ads2

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * A load round's state, posted on the main thread: 0 started, 1 ended paused or skipped, 2 ended, 4 another
 * round was already running. A round that ended with nothing cached reports OM_FAILED to the placement's
 * OM session.
 */
class LoaderStateBlock(
    private val loader: AdLoader,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val state: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state == 2 && loader.adRequest.getCachedAds(loader.adUnitId).isEmpty()) {
            loader.adRequest.omListener?.onOmResult(OmState.OM_FAILED)
        }
    }
}
