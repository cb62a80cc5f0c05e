/*
 * Sorts one placement's ad sources into lists by network id, runs a load round across them and
 * decides whether another round is due. setCandidates fills the lists and computes readyCount and
 * hasCandidates, which isCacheFull and shouldLoad then compare against the format's cache. load
 * starts four concurrent paths (ready ad, cached fallback bids, direct bids, waterfall), waits for
 * all of them, then clears every list and notify map. A winning bid is told through its response's
 * notifier and its price is recorded in EcpmRecords.tracker under the response's hashCode string;
 * losing bids get notifyLoss, and cached ones also lose their price record.
 */
package app.ads2

import android.content.Context
import android.os.SystemClock
import android.telephony.TelephonyManager
import app.ads2.LoadStrategy as AdStrategy
import app.ads2.EcpmTracker
import java.util.concurrent.locks.ReentrantLock as StateLock
import app.ads2.AdDeviceInfo as IoUtils
import app.ads2.ActivityHolder
import app.ads2.PlacementConfig as AdConfig
import app.ads2.AdRequestInfo
import com.mitavio.sdk.api.toponCustom.ToponNotify
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import java.util.ArrayList
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.coroutines.suspendCoroutine
import kotlin.math.min
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch

/**
 * Sorts the configured ad sources of one placement by kind, runs their loads and bids
 * and decides how many ready ads the placement should keep cached.
 */
class BidManager(
    val config: AdConfig,
    val loader: AdLoader
) : AdStrategy(config.strategyId) {

    /**
     * Target number of cached ads, computed in setCandidates; isCacheFull never asks for more than
     * this.
     */
    var readyCount = 0
    /**
     * Uptime of the last shouldLoad call that returned true; 0 means no round has been allowed
     * yet.
     */
    var lastCheckTime = 0L
    val placementId = loader.adUnitId
    val options = loader.listenerHolder
    /**
     * Network 4 sources that are neither exclusive nor disabled; loadReadyAd only ever loads the
     * first one.
     */
    val readyAds = ArrayList<AdRequestInfo>()
    /**
     * Network 11 sources, left empty when the install channel is excluded; requestFallbackBids
     * bids them again each round.
     */
    val fallbackAds = ArrayList<AdRequestInfo>()
    val directAds = ArrayList<AdRequestInfo>()
    val directBidAds = ArrayList<AdRequestInfo>()
    val standbyAds = ArrayList<AdRequestInfo>()
    val standbyBidAds = ArrayList<AdRequestInfo>()
    val waterfallAds = ArrayList<AdRequestInfo>()
    val waterfallBidAds = ArrayList<AdRequestInfo>()
    val bidAds = ArrayList<AdRequestInfo>()
    val topIndexMetadata = LinkedHashMap<String, ToponStrategy1Notify>()
    /**
     * Jobs that loadWaterfall joins after its bid request completes; cleared at the end of load.
     */
    val waiters = CopyOnWriteArrayList<AdRecord>()
    val tpWaiterIndices = LinkedHashMap<String, TradplusBidNotify>()
    /**
     * Gets one entry per waterfall bid request started while the cache was empty.
     */
    val pendingRequests = ArrayList<PendingRequest>()
    /**
     * False when only bidding sources remain; isCacheFull then counts every cached ad toward the
     * limit.
     */
    var hasCandidates = true
    val lock = StateLock()
    /**
     * 30 minutes, i.e. 1,800,000 ms: after shouldLoad returns true once, it returns false until
     * this much uptime has passed, even while the cache is not full.
     */
    val idleTimeoutMillis = 30 * 60_000L

    /**
     * Bidding floors apply only to adType 2 outside conservative mode, otherwise eCPM floors; with
     * a sourceId the floor is that source's for this placement, without one it is the tracker's
     * average.
     */
    fun floorPrice(sourceId: String? = null): Double {
        var bidding = true
        if (AdSettings.conservativeMode || config.adType != 2) {
            bidding = false
        }
        val price: Double
        if (sourceId != null) {
            price = if (!bidding) {
                EcpmTracker.floorFor(EcpmRecords.tracker, sourceId, placementId, "")
            } else {
                EcpmRecords.tracker.bidFloorFor(sourceId, placementId, "")
            }
        } else {
            price = if (!bidding) EcpmRecords.tracker.averageEcpm(null) else EcpmRecords.tracker.averageBidEcpm()
        }
        return price
    }

    /**
     * Takes the first returned bid as the best. Example: with a floor of 1.2 and a first bid of
     * 1.5, that bid is told it won, recorded, removed from the list and loaded, and the rest then
     * get loss notices. With a first bid of 1.0, no bid wins and all of them, the first included,
     * get loss notices.
     */
    suspend fun requestBids(context: Context?, configs: List<AdRequestInfo>) {
        val bids = BidRequester.requestBids(context, configs)
        if (bids.isEmpty()) return
        val floor = floorPrice()
        val best = bids[0]
        val price = best.price
        // The best bid wins when it beats the floor, or when neither has a price yet
        if (price > floor || (price == 0.0 && floor == 0.0)) {
            best.bidResponse?.notifier?.notifyWin(best)
            recordWin(best)
            // Removing the winner keeps it out of the loss loop below, which runs only after
            // loadAd has resumed.
            bids.removeFirstOrNull()
            loadAd(best)
        }
        for (bid in bids) {
            notifyLoss(bid, AuctionLossReason.LOST_TO_HIGHER_BIDDER)
        }
    }

    suspend fun requestFallbackBids(context: Context?) {
        val cache = loader.bidCache
        // Cached bids older than 50 minutes are dropped
        val expired = ArrayList<Pair<Long, AdRequestInfo>>()
        // Expired entries are gathered first and removed afterwards, so the cache is not changed
        // while it is being iterated.
        for (entry in cache) {
            if (System.currentTimeMillis() - entry.first > 3000000L) {
                expired.add(entry)
            }
        }
        for (entry in expired) {
            // Only a successful removal triggers the record cleanup and a loss notice with a null
            // reason, so an entry already taken by another path is not reported twice.
            if (cache.remove(entry)) {
                val bid = entry.second
                removePriceRecord(bid.sourceId, bid.bidResponse?.hashCode().toString())
                notifyLoss(entry.second, null)
            }
        }
        // The expiry pass above still runs when there are no fallback sources.
        if (fallbackAds.isEmpty()) return
        val bids = BidRequester.requestBids(context, fallbackAds)
        val now = System.currentTimeMillis()
        // Every bid from this request shares the same timestamp, so they expire together.
        for (bid in bids) {
            loader.bidCache.add(Pair(now, bid))
        }
        if (loader.bidCache.size > 1) {
            // The cache is sorted before index 0 is taken as the top bid below.
            loader.bidCache.sortWith(ComparatorByKey(2))
        }
        val cacheEmpty = options.getCachedAds(placementId).isEmpty()
        // With nothing cached, the top bid wins regardless of the floor, and every other cached
        // bid is told it lost and is dropped along with its price record.
        if (cacheEmpty) {
            val top = loader.bidCache.firstOrNull()?.second
            if (top != null) {
                val bidCache = loader.bidCache
                bidCache.removeAt(0)
                top.bidResponse?.notifier?.notifyWin(top)
                recordWin(top)
                // Iterates a copy because entries are removed inside the loop.
                for (entry in bidCache.toList()) {
                    notifyLoss(entry.second, AuctionLossReason.LOST_TO_HIGHER_BIDDER)
                    bidCache.remove(entry)
                    val bid = entry.second
                    removePriceRecord(bid.sourceId, bid.bidResponse?.hashCode().toString())
                }
                loadAd(top)
            }
        } else {
            val floor = floorPrice()
            val top = loader.bidCache.firstOrNull()?.second
            if (top != null) {
                val price = top.bidResponse?.price ?: 0.0
                val bidCache = loader.bidCache
                // The top bid loses only when it does not beat the floor and the two are not both
                // zero. Example: with a floor of 2.0 and a top bid of 1.5, only the other entries
                // are dropped and the top stays cached for a later round. With both at 0.0, the
                // top wins.
                if (!(price > floor) && (price != 0.0 || floor != 0.0)) {
                    for (entry in bidCache.drop(1)) {
                        notifyLoss(entry.second, AuctionLossReason.LOST_TO_HIGHER_BIDDER)
                        bidCache.remove(entry)
                        val bid = entry.second
                        removePriceRecord(bid.sourceId, bid.bidResponse?.hashCode().toString())
                    }
                } else {
                    bidCache.removeAt(0)
                    top.bidResponse?.notifier?.notifyWin(top)
                    recordWin(top)
                    for (entry in bidCache.toList()) {
                        notifyLoss(entry.second, AuctionLossReason.LOST_TO_HIGHER_BIDDER)
                        bidCache.remove(entry)
                        val bid = entry.second
                        removePriceRecord(bid.sourceId, bid.bidResponse?.hashCode().toString())
                    }
                    loadAd(top)
                }
            }
        }
    }

    /**
     * Loads the first ready source, waits one second, then loads it again whatever the first load
     * returned.
     */
    suspend fun loadReadyAd() {
        val ad = readyAds.firstOrNull() ?: return
        loadAd(ad)
        // Try the same source once more after a short pause
        delay(1000L)
        loadAd(ad)
    }

    /**
     * Turns the loader's callback into a suspending result; the AtomicBoolean makes only the first
     * callback resume, since resuming a continuation twice throws IllegalStateException. The
     * default floor of -1.0 is passed straight to the loader.
     */
    suspend fun loadAd(ad: AdRequestInfo, floor: Double = -1.0): Boolean = suspendCoroutine { cont ->
        val resumed = AtomicBoolean(false)
        loader.load(ad, floor) { loaded ->
            if (resumed.compareAndSet(false, true)) {
                cont.resume(loaded)
            }
        }.start()
    }

    /**
     * Three cases: if a cached ad already came from this source, it only refreshes the region; if
     * the cache is empty, it runs a bid request and waits for it; otherwise it loads the source at
     * the placement-wide floor.
     */
    suspend fun loadWaterfall() {
        val ad = waterfallAds.firstOrNull() ?: return
        val cached = options.getCachedAds(placementId)
        val sourceId = ad.sourceId
        val alreadyCached = cached.any { it.ad.sourceId == sourceId }
        val cacheEmpty = options.getCachedAds(placementId).isEmpty()
        if (alreadyCached) {
            refreshRegion()
            return
        }
        if (cacheEmpty) {
            val completed = AtomicBoolean(false)
            pendingRequests.add(PendingRequest(sourceId))
            val done = CompletableDeferred<Unit>()
            // The TradPlus load's listener counts the bidding sources TradPlus asks and, when the last
            // one answered, answers the custom adapter's bid request stored for this load (tradplusNotifies).
            val adBean = Ref.ObjectRef<BaseAdTask>()
            val task = loader.requestBid(ad, -1.0, BidCallback(this, completed, done, ad, Ref.IntRef(), Ref.DoubleRef(), adBean))
            // The task is put into the ref before start, so the callback can reach it once the
            // request answers.
            adBean.element = task
            task.start()
            // Suspends until the deferred handed to BidCallback completes, then waits for every
            // waiter job before refreshing the region.
            done.await()
            waiters.joinAll()
            refreshRegion()
            return
        }
        refreshRegion()
        loadAd(ad, floorPrice())
    }

    /**
     * Nothing is recorded without a bidResponse; the key matches the one removePriceRecord uses
     * for the same response.
     */
    fun recordWin(ad: AdRequestInfo) {
        val response = ad.bidResponse
        if (response != null) {
            val key = response.hashCode().toString()
            recordPrice(ad.bidResponse?.price ?: 0.0, ad.sourceId, key)
        }
    }

    /**
     * Looks up a country only when the average price is above zero. The average comes from this
     * adType's recent prices when there are at least three, otherwise from the tracker; for
     * example, two recent prices fall back to the tracker's average. The lookup order is the
     * cached code, SIM country, default locale, first configuration locale, then network country,
     * each uppercased.
     */
    fun refreshRegion() {
        var country: String? = null
        val adType = config.adType
        val history = RegionStats.recentEcpms
        val average: Double
        // Recent prices are only trusted once at least three were seen
        val prices = history?.get(adType)?.takeIf { it.size >= 3 }
        average = if (prices != null) prices.average() else EcpmRecords.tracker.averageEcpm(adType)
        if (average > 0.0) {
            val cachedCountry = RegionStats.countryCode
            if (cachedCountry != null && cachedCountry.length > 0) {
                country = RegionStats.countryCode
            } else {
                val context = ActivityHolder.currentContext()
                if (context != null) {
                    val manager = context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
                    if (manager != null) {
                        val simCountry = manager.simCountryIso
                        if (!simCountry.isNullOrEmpty()) {
                            country = simCountry.uppercase(Locale.US)
                        } else {
                            val localeCountry = Locale.getDefault().country
                            if (!localeCountry.isNullOrEmpty()) {
                                country = localeCountry.uppercase(Locale.US)
                            } else {
                                val locales = context.applicationContext.resources.configuration.locales
                                val firstCountry = if (locales.size() > 0) locales.get(0).country else null
                                if (!firstCountry.isNullOrEmpty()) {
                                    country = firstCountry.uppercase(Locale.US)
                                } else {
                                    val networkCountry = manager.networkCountryIso
                                    if (!networkCountry.isNullOrEmpty()) {
                                        country = networkCountry.uppercase(Locale.US)
                                    }
                                }
                            }
                        }
                    }
                }
                // Stores the result even when it is null, so a failed lookup is tried again on the
                // next call; a cached code is never overwritten.
                RegionStats.countryCode = country
            }
        }
    }

    /**
     * coroutineScope returns only after all four children finish; a failure in any child cancels
     * the others and leaves the scope before the clearing below.
     */
    override suspend fun load() {
        val context = ActivityHolder.currentContext()

        coroutineScope {
            launch { loadReadyAd() }
            launch { requestFallbackBids(context) }
            launch { requestBids(context, directBidAds) }
            launch { loadWaterfall() }
        }

        readyAds.clear()
        fallbackAds.clear()
        directAds.clear()
        directBidAds.clear()
        standbyAds.clear()
        standbyBidAds.clear()
        waterfallAds.clear()
        bidAds.clear()
        // Each stored Topon notify is told it is unready before the map is cleared.
        for ((_, notify) in topIndexMetadata) notify.onToponCustomUnReady()
        topIndexMetadata.clear()
        waiters.clear()
        tpWaiterIndices.clear()
        pendingRequests.clear()
    }

    // ===== Topon Bid =====

    override fun notifyTopon(notify: ToponNotify) {}

    /**
     * Blank request ids are dropped without a reply; a later notify with the same id replaces the
     * earlier one.
     */
    override fun notifyToponStrategy(notify: ToponStrategy1Notify) {
        val requestId = notify.requestId.takeUnless { it.isBlank() }
        if (requestId != null) {
            topIndexMetadata[requestId] = notify
        }
    }

    /**
     * An empty request id fails at once through onC2SFailed; any other id, even a blank one, is
     * stored for the round.
     */
    override fun tpRequestMatchesSourceId(notify: TradplusBidNotify) {
        val requestId = notify.requestId
        if (requestId.length == 0) {
            notify.onC2SFailed()
        } else {
            tpWaiterIndices[requestId] = notify
        }
    }

    /**
     * Synchronized on this manager and rebuilds every list from configs: network 4 ready, 11
     * fallback, 26 direct split by isBidding, all of 22 as waterfall with its bidding ones copied
     * to waterfallBidAds, 6 standby split by usesBidding, and only the bidding ones of 14.
     */
    @Synchronized
    override fun setCandidates(configs: ArrayList<AdRequestInfo>) {
        readyAds.clear()
        for (config in configs) {
            if (config.networkId != 4) continue
            if (config.exclusive || config.disabled) continue
            readyAds.add(config)
        }

        fallbackAds.clear()
        // Whether this install came through a preload channel is worked out once and cached
        val cachedExcluded = ChannelStore.excluded
        val excluded: Boolean
        if (cachedExcluded == null) {
            var channel = ""
            val value = ChannelStore.get("data3")
            if (value != null) channel = value
            excluded = channel.contains("onedigitalturbine_int", false) || channel.contains("aura_int", false)
            ChannelStore.excluded = excluded
        } else {
            excluded = cachedExcluded
        }
        if (!excluded) {
            for (config in configs) {
                if (config.networkId == 11) fallbackAds.add(config)
            }
        }
        directAds.clear()
        for (config in configs) {
            if (config.networkId != 26 || config.isBidding) continue
            directAds.add(config)
        }
        if (directAds.size > 1) directAds.sortWith(ComparatorByKey(1))
        directBidAds.clear()
        for (config in configs) {
            if (config.networkId != 26 || !config.isBidding) continue
            directBidAds.add(config)
        }
        waterfallAds.clear()
        for (config in configs) {
            if (config.networkId != 22) continue
            waterfallAds.add(config)
        }
        if (waterfallAds.size > 1) waterfallAds.sortWith(ComparatorByKey(0))
        waterfallBidAds.clear()
        for (config in configs) {
            if (config.networkId != 22) continue
            if (config.isBidding) waterfallBidAds.add(config)
        }
        // When IoUtils.isEnabled() is true, both standby lists stay empty.
        val byAdmin = IoUtils.isEnabled()
        standbyAds.clear()
        if (!byAdmin) {
            for (config in configs) {
                if (config.networkId != 6 || config.usesBidding()) continue
                standbyAds.add(config)
            }
        }
        standbyBidAds.clear()
        if (!byAdmin) {
            for (config in configs) {
                if (config.networkId != 6) continue
                if (config.usesBidding()) standbyBidAds.add(config)
            }
        }
        bidAds.clear()
        for (config in configs) {
            if (config.networkId != 14) continue
            if (config.usesBidding()) bidAds.add(config)
        }

        // Example: one ready source, some fallback sources, two direct and three waterfall sources
        // give 5 + 5 + 2 + 3 = 15.
        readyCount = 0
        readyCount = if (readyAds.isNotEmpty()) {
            if (readyAds[0].exclusive) 1 else 5
        } else {
            0
        }
        readyCount += if (fallbackAds.isEmpty()) 0 else 5
        readyCount += directAds.size
        readyCount += waterfallAds.size
        // Example: only a direct bid source and a bidding network 14 source give 1 + 1 = 2.
        if (readyCount == 0) {
            // Only bidding sources are left; each kind counts for a single slot
            hasCandidates = false
            readyCount += if (directBidAds.isNotEmpty()) 1 else 0
            readyCount += if (waterfallBidAds.isNotEmpty()) 1 else 0
            readyCount += if (standbyAds.isNotEmpty()) 1 else 0
            readyCount += if (standbyBidAds.isEmpty() && bidAds.isEmpty()) 0 else 1
        } else {
            hasCandidates = true
        }
    }

    override fun isCacheFull(): Boolean {
        // Example: cacheSize 3 outside conservative mode with readyCount 15 gives a limit of 4; a
        // readyCount of 0 gives 0, so the cache always counts as full.
        val limit = min(if (!AdSettings.conservativeMode) config.cacheSize + 1 else config.cacheSize, readyCount)
        val cached = options.getCachedAds(placementId)
        val count = cached.count { task ->
            if (hasCandidates) {
                val ad = task.ad
                // Bidding, standby and bid-only sources do not fill a slot here
                !(ad.isBidding || ad.networkId == 6 || ad.networkId == 14)
            } else {
                true
            }
        }
        return count >= limit
    }

    override fun shouldLoad(): Boolean {
        // Also records the current uptime, but only when it returns true.
        val full = isCacheFull()
        var due = false
        if (!full) {
            if (lastCheckTime == 0L || SystemClock.uptimeMillis() - lastCheckTime > idleTimeoutMillis) {
                due = true
            }
            if (due) {
                lastCheckTime = SystemClock.uptimeMillis()
            }
        }
        return due
    }

    fun recordPrice(price: Double, sourceId: String, key: String) {
        val tracker = EcpmRecords.tracker
        val adType = config.adType
        // The last argument is always false on this path.
        tracker.recordPrice(sourceId, placementId, key, adType, price, false)
    }

    fun removePriceRecord(sourceId: String, key: String) {
        val tracker = EcpmRecords.tracker
        val adType = config.adType
        val unitId = placementId
        // Holds the tracker's monitor while removing the record built for this adType, source,
        // unit and key, with a price of 0.0.
        synchronized(tracker) {
            val entry = EcpmEntry(adType, sourceId, unitId, 0.0, key)
            tracker.records.remove(entry)
        }
    }

    /**
     * A null reason is what requestFallbackBids sends for expired cache entries.
     */
    fun notifyLoss(ad: AdRequestInfo, reason: AuctionLossReason?) {
        ad.bidResponse?.notifier?.notifyLoss(ad, null, reason)
    }

    // ===== Names the round's helpers (BidCallback, BidLoadCallback, BidRoundCoroutine...) use =====

    /** The format's cache of loaded ads. */
    val store: app.util4.AdLoadOptions
        get() = options

    /** The loader, whose round ends with finish(). */
    val adPool: AdLoader
        get() = loader

    /**
     * The same map tpRequestMatchesSourceId fills, keyed by request id.
     */
    val tradplusNotifies: LinkedHashMap<String, TradplusBidNotify>
        get() = tpWaiterIndices

    /**
     * The same map notifyToponStrategy fills, keyed by request id.
     */
    val toponNotifies: LinkedHashMap<String, ToponStrategy1Notify>
        get() = topIndexMetadata

    /** The Meta sources, which bid again each round. */
    val retryAds: ArrayList<AdRequestInfo>
        get() = fallbackAds

    /**
     * reportPrice and cachePrice both forward to recordPrice; cachePrice takes the price as its
     * last argument.
     */
    fun reportPrice(price: Double, sourceId: String, key: String) = recordPrice(price, sourceId, key)

    fun cachePrice(sourceId: String, key: String, price: Double) = recordPrice(price, sourceId, key)

    fun notifyLost(ad: AdRequestInfo, reason: AuctionLossReason?) = notifyLoss(ad, reason)

    /** The floor a bid of this source has to beat. */
    fun getEcpm(sourceId: String): Double = floorPrice(sourceId)

    /**
     * Runs a one-source auction with the current context and returns Unit.
     */
    suspend fun requestBidPrice(ad: AdRequestInfo): Any {
        requestBids(ActivityHolder.currentContext(), listOf(ad))
        return Unit
    }

    suspend fun loadAndBid(context: Context?, ads: List<AdRequestInfo>) = requestBids(context, ads)

    /**
     * The context is ignored and a full load round runs.
     */
    suspend fun loadSequence(context: Context?) = load()

    /**
     * The context is ignored; only the region is refreshed, the candidate lists are left as they
     * are.
     */
    fun refreshCandidates(context: Context?) = refreshRegion()

    suspend fun retryAfterDelay() = loadReadyAd()

    suspend fun checkAndLoad() = loadWaterfall()

    companion object {
        @JvmStatic
        fun getEcpm(manager: BidManager, sourceId: String, kind: Int): Double = manager.floorPrice(sourceId)
    }
}
