/*
 * Runs a bidding pass and reconciles retry bids against a cache of timestamped bids, both as
 * BidManager extensions. bidRound merges standby and bid ads, attaches an init listener once per
 * platform, waits, then loads and bids unless a task for platform 6 or 14 is done. reconcileBids
 * expires old cached bids, requests new prices, keeps only the first new bid and weighs it against
 * the highest cached one.
 */
package app.ads2

import android.content.Context
import kotlinx.coroutines.delay
import app.ads2.AdRequestInfo
import app.ads2.AdPlatformRegistry as BidEntry

suspend fun BidManager.bidRound(context: Context) {
    val all = mutableListOf<AdRequestInfo>()
    all.addAll(standbyBidAds)
    all.addAll(bidAds)
    if (all.isEmpty()) return

    // distinct() means each registry entry is attached once, even when several ads share a
    // platform id.
    all.map { it.platformId }.distinct().forEach {
        BidEntry.get(it)?.attach(EmptyInitListener())
    }

    // The wait is 1 s, or 3 s in total when hasCandidates is true.
    delay(1000)
    if (hasCandidates) delay(2000)

    val hasPending = store.getTasks(placementId).any {
        (it.adData.platformId == 6 && it.adData.isDone) ||
        (it.adData.platformId == 14 && it.adData.isDone)
    }

    if (!hasPending) {
        loadAndBid(context, all)
    }
}

suspend fun BidManager.reconcileBids(context: Context) {
    val ads = retryAds.ifEmpty { return }
    val cached = loader.pendingItems
    // 3,000,000 ms is 50 minutes.
    val expiryMs = 3_000_000L
    // Drop cached bids older than the expiry window and report them as lost
    cached.filter { System.currentTimeMillis() - it.first > expiryMs }.forEach { pair ->
        if (cached.remove(pair)) {
            // filter works on a copy, so removing from cached here is allowed, and a pair is
            // reported only if remove succeeds.
            notifyLost(pair.second, null)
        }
    }
    val newBids = BidRequester.requestBidPrices(context, ads)
    // Only the first returned bid competes; every later one is reported lost at once.
    newBids.drop(1).forEach { notifyLost(it, AuctionLossReason.LOST_TO_HIGHER_BIDDER) }
    val newBid = newBids.firstOrNull() ?: return
    // A missing price counts as 0.0, so a new bid of 1.5 beats a cached bid with no bidInfo.
    val curBest = cached.maxByOrNull { it.second.bidInfo?.price ?: 0.0 }?.second
    // A new bid that pays more replaces the cached best: it is cached once and the old best is told once
    // that it lost.
    if (curBest != null) {
        // Ties take the else branch: at equal prices the cached best stays and the new bid loses.
        if ((newBid.bidInfo?.price ?: 0.0) > (curBest.bidInfo?.price ?: 0.0)) {
            cached.add(System.currentTimeMillis() to newBid)
            newBid.bidInfo?.let { info ->
                val key = info.hashCode().toString()
                cachePrice(newBid.adUnitId, key, info.price)
            }
            val tokenStore = SourceTokenStore.tokens
            synchronized(tokenStore) {
                (tokenStore.items as ArrayList<SourceToken>).remove(
                    SourceToken(config.adFormat, curBest.adUnitId, placementId, 0.0, "")
                )
            }
            cached.removeIf { it.second == curBest }
            notifyLost(curBest, AuctionLossReason.LOST_TO_HIGHER_BIDDER)
        } else {
            notifyLost(newBid, AuctionLossReason.LOST_TO_HIGHER_BIDDER)
        }
    } else {
        // With nothing cached, the new bid is kept with no loss reported.
        cached.add(System.currentTimeMillis() to newBid)
        newBid.bidInfo?.let { info ->
            val key = info.hashCode().toString()
            cachePrice(newBid.adUnitId, key, info.price)
        }
    }
}
