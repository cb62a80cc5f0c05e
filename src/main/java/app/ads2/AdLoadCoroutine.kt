/*
 * Holds the coroutine steps for ad loading and bidding. An instance made with the four-argument
 * constructor is launched as a suspend lambda: invoke waits 30 ms, reads a filled banner, native
 * or reward ad's price through requestWidgetPin, and passes it to notifyProgress. Instances made
 * without arguments serve the helper methods. These run the primary source load next to a keyed
 * check, refresh bid candidates, and fan out one suspended bid request per ad that is not yet
 * stored. target, info and kind are set only by the secondary constructor.
 */
package app.ads2

import android.content.Context
import com.anythink.core.api.ATAdInfo
import com.anythink.rewardvideo.api.ATRewardVideoAd
import app.ads2.ATHelper as AppHelper
// The banner, reward and bid-state names this file uses.
import app.ads2.AtBannerAdapter as BannerAdHolder2
import app.ads2.RewardVideoAdapter2 as RewardVideoAdHolder
import app.ads2.UnitSupplier as BidLoadState
import app.ads2.BaseAdTask as AdLoadRequest
import app.ads2.AdLoadStrategy as AdLoadManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlin.random.Random

internal class AdLoadCoroutine() : suspend (CoroutineScope) -> Unit {
    private var target: Any? = null
    private var info: ATAdInfo? = null
    private var kind = 0

    /** A launched price read of a TopOn source that filled: kind 4 banner, 5 native, 6 reward. */
    constructor(target: Any, info: ATAdInfo, completion: kotlin.coroutines.Continuation<*>?, kind: Int) : this() {
        this.target = target
        this.info = info
        this.kind = kind
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // Instances built with the no-argument constructor have no info, so invoke returns at
        // once.
        val adInfo = info ?: return
        when (kind) {
            // Any kind other than 4 or 5 falls to the reward branch. A target of the wrong type
            // throws ClassCastException.
            4 -> waitBanner(target as BannerAdHolder2, adInfo)
            5 -> waitNative(target as NativeAdHolder, adInfo)
            else -> waitRewardVideo(target as RewardVideoAdHolder, adInfo)
        }
    }

    suspend fun loadPrimary(scope: CoroutineScope, manager: AdLoadManager) {
        val checkJob = scope.async { SourceLoadCoroutine(manager).checkDoNotApplovinChannel(this) }
        val sourcesJob = scope.async { SourceLoadCoroutine(manager).loadSources(this) }
        // Both jobs already run at the same time. join only waits on the check, while await also
        // rethrows a failure from the sources job.
        checkJob.join()
        sourcesJob.await()
    }

    suspend fun refreshAll(context: Context, bidManager: BidManager) {
        bidManager.refreshCandidates(context)
    }

    suspend fun waitAndBid(bidManager: BidManager, source: AdRequestInfo) {
        // Random stagger before the bid request
        val delayMs = Random.nextLong(50L, 100L)
        // nextLong's upper bound is exclusive, so the delay is 50 to 99 ms.
        delay(delayMs)
        // Suspends until BidLoadCallback resumes the continuation. If it is never resumed, this
        // call never returns.
        suspendCoroutine<Unit> { continuation ->
            val finished = Ref.BooleanRef()
            val state = BidLoadState()
            val requestRef = Ref.ObjectRef<AdLoadRequest>()
            val listener = BidLoadCallback(bidManager, finished, state, source, requestRef, continuation)
            val requestId = bidManager.loader.requestBid(source, -1.0, listener)
            // The listener is built before the request exists, so it gets the request through this
            // holder. load starts only after the holder is filled.
            requestRef.element = requestId
            requestId.load()
        }
    }

    suspend fun filterBids(scope: CoroutineScope, bidManager: BidManager): List<Unit> {
        // Skips ads whose id matches a stored entry for the placement. For example, with bid ads
        // a, b and c and b already stored, only a and c are bid. NonCancellable replaces the job,
        // so these bid coroutines keep running if the caller's scope is cancelled.
        val deferred = bidManager.bidAds
            .filter { ad -> bidManager.store.list(bidManager.placementId).none { it.adData.id == ad.id } }
            .map { ad -> scope.async(Dispatchers.IO + NonCancellable) { waitAndBid(bidManager, ad) } }
        // Returns one Unit per bid. When every ad is already stored, it returns an empty list at
        // once.
        return deferred.awaitAll()
    }

    suspend fun waitBanner(banner: BannerAdHolder2, adInfo: ATAdInfo) {
        delay(30)
        val view = banner.bannerView
        if (view != null) {
            val ecpm = AppHelper.requestWidgetPin(view, adInfo, "d")
            banner.ratioValue = ecpm
            banner.notifyProgress(ecpm, 4)
        } else {
            // With no banner view, the price is left unchanged and 0.0 is reported.
            banner.notifyProgress(0.0, 4)
        }
    }

    suspend fun waitNative(native: NativeAdHolder, adInfo: ATAdInfo) {
        delay(30)
        val nativeAd = native.atNative
        if (nativeAd != null) {
            val ecpm = AppHelper.requestWidgetPin(nativeAd, adInfo, "d")
            native.fallbackEcpm = ecpm
            native.notifyProgress(ecpm, 4)
        } else {
            native.notifyProgress(0.0, 4)
        }
    }

    suspend fun waitRewardVideo(reward: RewardVideoAdHolder, adInfo: ATAdInfo) {
        delay(30)
        // A nullable cast: a missing ad takes the 0.0 branch, but an ad of another type throws.
        val ad = reward.ad as ATRewardVideoAd?
        if (ad != null) {
            val ecpm = AppHelper.requestWidgetPin(ad, adInfo, "d")
            reward.price = ecpm
            reward.notifyProgress(ecpm, 4)
        } else {
            reward.notifyProgress(0.0, 4)
        }
    }
}
