package app.ads2

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Reads the TradPlus default config of a new banner unit from the assets (EcpmResolver.readAssetText), then
 * loads the banner with it on the main thread. [useCache] is passed on by BannerAdapter4.reportBid; the
 * banner load has no cache choice, so it is not used.
 */
class BannerConfigCoroutine(
    private val context: Context,
    private val placementId: String,
    private val adapter: BannerAdapter4,
    @Suppress("unused") private val useCache: Boolean,
    private val params: HashMap<*, *>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val json = EcpmResolver.readAssetText(context, placementId)
        withContext(Dispatchers.Main) { adapter.loadBanner(placementId, params, json) }
    }
}
