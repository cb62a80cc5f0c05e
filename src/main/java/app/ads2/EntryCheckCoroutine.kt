/*
 * Three BidManager checks each request a bid price for the first ad of one list: standby, direct
 * or waterfall. Each returns null when its list is empty, waits 3 s if hasCandidates is set, and
 * returns Unit without requesting while a matching task for its platform id is found.
 */
package app.ads2

import kotlinx.coroutines.delay

suspend fun BidManager.checkStandbyEntry(): Any? {
    val firstStb = standbyAds.firstOrNull() ?: return null
    if (hasCandidates) delay(3000)
    val hasPending = store.getTasks(placementId).any {
        it.adData.platformId == 6 && !it.adData.isDone
    }
    return if (!hasPending) requestBidPrice(firstStb) else Unit
}

suspend fun BidManager.checkDirectBidEntry(): Any? {
    val firstBid = directBidAds.firstOrNull() ?: return null
    if (hasCandidates) delay(3000)
    val hasPending = store.getTasks(placementId).any {
        it.adData.platformId == 26 && it.adData.isBidding
    }
    return if (!hasPending) requestBidPrice(firstBid) else Unit
}

suspend fun BidManager.checkWaterfallBidEntry(): Any? {
    val firstBid = waterfallBidAds.firstOrNull() ?: return null
    if (hasCandidates) delay(3000)
    val hasPending = store.getTasks(placementId).any {
        it.adData.platformId == 22 && it.adData.isBidding
    }
    return if (!hasPending) requestBidPrice(firstBid) else Unit
}
