/*
 * Waits delayMs, computes a bid price from the request's ecpm and the adapter's config, and stores
 * it on the listener. It then reports success or failure to the TradPlus bid notify registered
 * under adId.
 */
package app.ads2

import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class BidPriceLambda(
    private val delayMs: Long,
    private val adapter: AdSyncManager,
    private val adId: String,
    private val bidResult: AdEventListener2,
    private val priceInfo: AdRequestInfo,
) : suspend (CoroutineScope) -> Unit {
    /** The form the Java callers use: the arguments, then no continuation. */
    constructor(
        delayMs: Long,
        adapter: AdSyncManager,
        adId: String,
        bidResult: AdEventListener2,
        priceInfo: AdRequestInfo,
        @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    ) : this(delayMs, adapter, adId, bidResult, priceInfo)

    override suspend fun invoke(scope: CoroutineScope) {
        delay(this.delayMs)
        val bidNotify = this.adapter.notifies[this.adId]
        // A missing entry gives null, so nothing is notified, but the price is still computed and
        // stored.
        val tradplusBidNotify = bidNotify as TradplusBidNotify?
        val resolved = this.adapter.computeBidPrice(this.priceInfo.ecpm, this.adapter.config)
        this.bidResult.lastTime = resolved
        // Only a strictly positive price counts as success. For example, 0.0 or a negative price
        // leads to onC2SFailed.
        val isSuccess = resolved > 0.0
        if (isSuccess) {
            tradplusBidNotify?.onC2SSuccess(this.bidResult.lastTime)
        }
        if (!isSuccess) {
            tradplusBidNotify?.onC2SFailed()
        }
    }
}
