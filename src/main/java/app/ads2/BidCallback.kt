/*
 * Tracks one bidding round for an ad unit through refs shared with the caller. reportPair counts
 * pending bids up, and reportRevenue and reportScene count them down. When the count reaches zero,
 * the request's C2S notify is given a price or a failure, and the shared CompletableDeferred is
 * completed once. Errors and failures complete it early and also release a pending request for the
 * same unit.
 */
package app.ads2

import app.ads2.AdRequestInfo
import app.ads2.StrategyListener as AdStrategyHolder
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.internal.Ref
import kotlin.math.max
import kotlin.random.Random
import kotlinx.coroutines.CompletableDeferred

class BidCallback(
    val bidManager: BidManager,
    val completed: AtomicBoolean,
    val continuation: CompletableDeferred<Unit>,
    val adItem: AdRequestInfo,
    val pendingCount: Ref.IntRef,
    val maxPrice: Ref.DoubleRef,
    val adBean: Ref.ObjectRef<BaseAdTask>
) : AdStrategyHolder(bidManager, 8) {

    /**
     * A true flag completes the deferred directly, without setting the completed flag.
     */
    override fun reportFlag(value: Boolean) {
        if (value) {
            continuation.complete(Unit)
        }
    }

    override fun reportPair(key: String?, second: String?) {
        // Only non-empty keys count as a pending bid; null or empty keys change nothing.
        key?.takeIf { it.isNotEmpty() }?.apply { pendingCount.element++ }
    }

    override fun reportRevenue(value: Double, second: String?) {
        // A response with a null or empty second is ignored entirely and updates neither the price
        // nor the count.
        second?.takeIf { it.isNotEmpty() }?.apply {
            // Keeps the highest revenue seen so far and reports that running maximum on every
            // response, not only on the last one.
            maxPrice.element = max(maxPrice.element, value)
            pendingCount.element--
            bidManager.reportPrice(maxPrice.element, adItem.adUnitId, "")

            // Only the response that brings the count to exactly 0 settles the round; a count that
            // goes below 0 never does.
            if (pendingCount.element == 0) {
                // adBean must be set before the last response arrives, or this throws.
                val bean = adBean.element
                    ?: throw UninitializedPropertyAccessException("lateinit property adBean has not been initialized")
                val notify = bidManager.tradplusNotifies[bean.requestId.toString()]
                if (notify != null) {
                    // With no store entries for the placement, the notify gets the best price
                    // scaled by a random factor in [0.6, 0.99), so 2.0 becomes a value from 1.2 to
                    // just under 1.98. A maximum of 0 gives failure. When entries exist, it gets
                    // the unit's eCPM from the manager instead.
                    if (bidManager.store.entriesFor(bidManager.placementId).isEmpty()) {
                        val price = maxPrice.element
                        if (price > 0.0) {
                            notify.onC2SSuccess(price * Random.nextDouble(0.6, 0.99))
                        } else {
                            notify.onC2SFailed()
                        }
                    } else {
                        notify.onC2SSuccess(bidManager.getEcpm(adItem.adUnitId))
                    }
                }

                // getAndSet lets only one of this callback's paths complete the deferred.
                if (!completed.getAndSet(true)) {
                    continuation.complete(Unit)
                }
            }
        }
    }

    /**
     * Counts down a pending bid without touching the maximum price. When it settles the round, the
     * steps are the same as in reportRevenue, so the notify still gets the maximum from earlier
     * responses.
     */
    override fun reportScene(key: String?) {
        key?.takeIf { it.isNotEmpty() }?.apply {
            pendingCount.element--
            if (pendingCount.element == 0) {
                val bean = adBean.element
                    ?: throw UninitializedPropertyAccessException("lateinit property adBean has not been initialized")
                val notify = bidManager.tradplusNotifies[bean.requestId.toString()]
                if (notify != null) {
                    if (bidManager.store.entriesFor(bidManager.placementId).isEmpty()) {
                        val price = maxPrice.element
                        if (price > 0.0) {
                            notify.onC2SSuccess(price * Random.nextDouble(0.6, 0.99))
                        } else {
                            notify.onC2SFailed()
                        }
                    } else {
                        notify.onC2SSuccess(bidManager.getEcpm(adItem.adUnitId))
                    }
                }

                if (!completed.getAndSet(true)) {
                    continuation.complete(Unit)
                }
            }
        }
    }

    override fun onAdError(row: BaseAdTask, channel: AdRequestInfo, code: Int, message: String?) {
        // The base handling runs first. The deferred is then completed if it is not already,
        // whatever the pending count.
        super.onAdError(row, channel, code, message)
        if (!completed.getAndSet(true)) {
            continuation.complete(Unit)
        }

        // Also completes the first pending request whose unitId matches this ad unit, releasing
        // anything waiting on it; if nothing matches, nothing happens.
        bidManager.pendingRequests
            .find { it.unitId == adItem.adUnitId }
            ?.completion?.complete(Unit)
    }

    override fun onAdFailed(row: BaseAdTask, channel: AdRequestInfo) {
        super.onAdFailed(row, channel)
        if (!completed.getAndSet(true)) {
            continuation.complete(Unit)
        }

        // Same release of the matching pending request as in onAdError.
        bidManager.pendingRequests
            .find { it.unitId == adItem.adUnitId }
            ?.completion?.complete(Unit)
    }
}
