/*
 * Tracks one ad load for a placement and starts TrackerCoroutine on the IO dispatcher at
 * construction. For results below 100, reportCount raises a pending count, and reportCode or
 * reportPriceLevel lowers it. The finished flag ensures the coroutine is cancelled and
 * AdSyncManager.completeLoad runs only once.
 */
package app.ads2

import app.ads2.AdRequestInfo
import app.ads2.BaseAdTask as AdEvent
import app.ads2.StrategyListener as AdStrategyHolder
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaybackTracker(
    private val owner: AdSyncManager,
    private val adUnit: AdRequestInfo,
    private val placementId: String,
) : AdStrategyHolder(owner, 10) {

    private var pendingCount = 0
    /**
     * Set by whichever report completes the load first, so later reports neither cancel nor
     * complete again.
     */
    private val finished = AtomicBoolean(false)

    private val job = CoroutineScope(Dispatchers.IO).launch(
        block = TrackerCoroutine(owner, this, placementId, adUnit, null),
    )

    override fun reportCount(result: Int) {
        if (result < 100) {
            pendingCount++
        }
    }

    override fun reportCode(result: Int) {
        if (result < 100) {
            pendingCount--
            if (pendingCount == 0 && !finished.getAndSet(true)) {
                job.cancel(null)
                AdSyncManager.completeLoad(owner, adUnit, placementId)
            }
        }
    }

    override fun reportBoolFlag(value: Boolean) {
        if (value) {
            // Only the first active waiter with this ad id is released.
            owner.activeWaiters.firstOrNull { it.adId == adUnit.adId }?.completion?.complete(Unit)
        }
    }

    override fun onAdError(event: AdEvent, request: AdRequestInfo, code: Int, errorMessage: String?) {
        super.onAdError(event, request, code, errorMessage)
        val adId = event.adData.adId
        // Releases the first active waiter and the first queued waiter for the failed ad id.
        owner.activeWaiters.firstOrNull { adId == it.adId }?.completion?.complete(Unit)
        owner.queuedWaiters.firstOrNull { adId == it.adId }?.completion?.complete(Unit)
    }

    override fun onAdFailed(event: AdEvent, request: AdRequestInfo) {
        super.onAdFailed(event, request)
        val adId = event.adData.adId
        owner.activeWaiters.firstOrNull { adId == it.adId }?.completion?.complete(Unit)
        owner.queuedWaiters.firstOrNull { adId == it.adId }?.completion?.complete(Unit)
    }

    override fun reportPriceLevel(price: Double, result: Int) {
        if (result < 100) {
            pendingCount--
            if (!finished.getAndSet(true)) {
                job.cancel(null)
                AdSyncManager.completeLoad(owner, adUnit, placementId)
            }
            AdSyncManager.updatePrice(owner, adUnit.adId, null, price, 10)
        }
    }
}
