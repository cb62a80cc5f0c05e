package app.ads2

import android.content.Context
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Strategy type 2: one round loads the placement's best sources in parallel (SyncAdsRunner, SyncAdsJob). The
 * best max(1, cacheSize) sources of a round load at once, each tracked by a PlaybackTracker and waited for
 * through its slot; the others wait in [pendingQueue] and load one after another in the background
 * ([syncJob], each with an AdEventListener2), after which the waterfall fills what is still missing
 * ([preload]). A source's slot is completed when its ad loaded or failed, or after 20 s (TrackerCoroutine).
 * TradPlus asks the app's custom network for a price through [notifies] (BidPriceLambda answers).
 */
class AdSyncManager(config: PlacementConfig, loader: AdLoader) : AdLoadStrategy(config, loader) {
    /** Sources of this round that load at once. */
    @JvmField
    val requests = CopyOnWriteArrayList<AdRequestInfo>()

    /** Sources that wait for a free load (loaded by [syncJob]). */
    @JvmField
    val pendingQueue = ConcurrentLinkedQueue<AdRequestInfo>()

    /** Sources whose load this round still tracks; one whose ad left the cache is released (SwitchAction2 21). */
    @JvmField
    val trackedRequests = CopyOnWriteArrayList<AdRequestInfo>()

    /** The background load of [pendingQueue]; null when nothing is queued. */
    @JvmField
    @Volatile
    var syncJob: Job? = null

    /** Slots of the loads running at once (also activeWaiters and loadDeferreds). */
    @JvmField
    val slots = CopyOnWriteArrayList<AdSlot>()

    /** Slots of the queued loads (also queuedWaiters and showDeferreds). */
    @JvmField
    val queuedSlots = CopyOnWriteArrayList<AdSlot>()

    /** Slots nothing fills in this strategy; a round still waits for them. */
    @JvmField
    val readyDeferreds = CopyOnWriteArrayList<AdSlot>()

    @JvmField
    val completeDeferreds = CopyOnWriteArrayList<AdSlot>()

    /** TradPlus price requests by the id of the load they serve. */
    @JvmField
    val notifies = ConcurrentHashMap<String, TradplusBidNotify>()

    /** Last known price per unit id (revenue and price reports of the mediation networks). */
    @JvmField
    val prices = ConcurrentHashMap<String, Double>()

    /** The loader kind (AdLoader.adType) the prices are kept for. */
    @JvmField
    val format: Int = loader.adType

    val activeWaiters: MutableList<AdSlot>
        get() = slots

    val queuedWaiters: MutableList<AdSlot>
        get() = queuedSlots

    val loadDeferreds: MutableList<AdSlot>
        get() = slots

    val showDeferreds: MutableList<AdSlot>
        get() = queuedSlots

    /** The loaded ads of the placement, by [groupKey]. */
    val taskRegistry: app.util4.AdLoadOptions
        get() = loader.adRequest

    val groupKey: String
        get() = placementId

    /** Builds the tasks of this strategy. */
    val taskFactory: AdSyncManager
        get() = this

    fun create(request: AdRequestInfo, floor: Double, callback: AdEventCallback): BaseAdTask =
        loader.requestBid(request, floor, callback)

    @Synchronized
    override fun setCandidates(configs: ArrayList<AdRequestInfo>) {
        super.setCandidates(configs)
        val sorted = configs.filter { it.enabled && !it.disabled }.sortedByDescending { it.price }
        // A source without a bid id is tracked under its price key.
        for (source in sorted) {
            if (source.adId.isEmpty()) source.adId = source.placementId
        }
        val parallel = maxOf(1, config.cacheSize)
        requests.clear()
        requests.addAll(sorted.take(parallel))
        pendingQueue.clear()
        pendingQueue.addAll(sorted.drop(parallel))
        trackedRequests.clear()
        trackedRequests.addAll(sorted.take(parallel))
        slots.clear()
        queuedSlots.clear()
    }

    override fun hasRemaining(): Boolean = pendingQueue.isNotEmpty()

    override suspend fun load() {
        val context = ActivityHolder.currentContext() ?: return super.load()
        coroutineScope {
            SyncAdsRunner(this@AdSyncManager, context).run(this)
        }
    }

    /** Other name of [load] (SuspendContinuation). */
    suspend fun remoteLoading(): Any? {
        load()
        return Unit
    }

    // The three side steps of a round (SyncAdsRunner)

    /** Re-reads the placement config; a changed strategy type is picked up by the next AdLoader round. */
    suspend fun syncConfig(): PlacementConfig? = AdConfigStore.getAdInfo(loader.adUnitId)

    /** Whether the loader may still load. */
    suspend fun syncState(): Boolean = loader.isReady

    /** Drops expired ads before the round's loads are matched against the cache. */
    suspend fun syncCache() {
        loader.adRequest.prepare()
    }

    /** Starts the background load of the queued sources (SwitchAction2 20). */
    fun startQueued(context: Context?) {
        if (pendingQueue.isEmpty() || syncJob?.isActive == true) return
        syncJob = CoroutineScope(Dispatchers.IO).launch {
            while (!isCacheFull()) {
                val source = pendingQueue.poll() ?: break
                val slot = AdSlot(source.adId)
                queuedSlots.add(slot)
                create(source, -1.0, AdEventListener2(this@AdSyncManager, SlotMatcher(source.adId), source)).startShow()
                TrackerCoroutine.timeout(slot)
            }
        }
    }

    /** A tracked source whose ad is no longer cached: nothing waits for it any more (SwitchAction2 21). */
    fun release(request: AdRequestInfo) {
        trackedRequests.remove(request)
        completeLoad(this, request, "")
    }

    /** Fills what the round left missing with the waterfall. */
    suspend fun preload() {
        super.load()
    }

    /** The round's outcome: OM_SUCCESS to the placement's OM session when an ad is cached. */
    suspend fun collectResults(): Int {
        val cached = loader.adRequest.getCachedAds(placementId).size
        if (cached > 0) loader.adRequest.omListener?.onOmResult(OmState.OM_SUCCESS)
        return cached
    }

    override fun onTaskLoaded(task: BaseAdTask) {
        super.onTaskLoaded(task)
        release(task.adData)
    }

    override fun onTaskFailed(task: BaseAdTask, code: Int, message: String?) {
        super.onTaskFailed(task, code, message)
        completeLoad(this, task.adData, "")
    }

    override fun tpRequestMatchesSourceId(notify: TradplusBidNotify) {
        // An empty request id fails the notify at once instead of being kept.
        if (notify.requestId.isEmpty()) {
            notify.onC2SFailed()
        } else {
            notifies[notify.requestId] = notify
        }
    }

    /** The price the app's custom network bids for TradPlus: the source's eCPM, none when it has none. */
    fun computeBidPrice(ecpm: Double, config: PlacementConfig): Double = if (ecpm > 0.0) ecpm else 0.0

    companion object {
        /** The load tracked under [trackerId] ended: its slots are completed. */
        @JvmStatic
        fun completeLoad(manager: AdSyncManager, request: AdRequestInfo, trackerId: String) {
            for (slot in manager.slots) if (slot.matches(request)) slot.signal.complete(Unit)
            for (slot in manager.queuedSlots) if (slot.matches(request)) slot.signal.complete(Unit)
        }

        /** The last price reported for [unitId], or 0.0 ([format] and [mask] are the callers' defaults). */
        @JvmStatic
        fun lookupPrice(manager: AdSyncManager, unitId: String?, format: Int, mask: Int): Double =
            manager.prices[unitId ?: ""] ?: 0.0

        @JvmStatic
        fun storePrice(manager: AdSyncManager, unitId: String?, key: String?, price: Double, mask: Int) {
            manager.prices[unitId ?: ""] = price
        }

        @JvmStatic
        fun updatePrice(manager: AdSyncManager, unitId: String?, key: String?, price: Double, mask: Int) =
            storePrice(manager, unitId, key, price, mask)
    }
}

/** What a round waits for on one source (by its ad id): completed when the source's load ended. */
class AdSlot(
    @JvmField val adId: String,
    @JvmField val signal: CompletableDeferred<Unit> = CompletableDeferred(),
) : Deferred<Unit> by signal {
    /** Other name of [signal]. */
    val completion: CompletableDeferred<Unit>
        get() = signal

    /** A slot is made under a source's ad id or its price key. */
    fun matches(request: AdRequestInfo): Boolean = adId == request.adId || adId == request.placementId
}

/** A slot made for one source's price key (SyncAdsJob). */
typealias ShowCount = AdSlot

/** Picks the slots of one source (AdEventListener2.filter). */
class SlotMatcher(private val adId: String) : (Any?) -> Boolean {
    override fun invoke(slot: Any?): Boolean = (slot as? AdSlot)?.adId == adId
}

/** The 20 s limit of one tracked load: when it passes, the load counts as ended. */
class TrackerCoroutine(
    private val owner: AdSyncManager,
    private val tracker: PlaybackTracker,
    private val trackerId: String,
    private val request: AdRequestInfo,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        kotlinx.coroutines.delay(20000L)
        AdSyncManager.completeLoad(owner, request, trackerId)
    }

    companion object {
        /** Waits for a queued slot, at most 20 s. */
        suspend fun timeout(slot: AdSlot) {
            kotlinx.coroutines.withTimeoutOrNull(20000L) { slot.signal.await() }
            slot.signal.complete(Unit)
        }
    }
}

/** The two side steps of a round: 20 starts the queued loads, 21 releases a tracked source with no ad. */
class SwitchAction2(private val kind: Int, private val manager: AdSyncManager, private val arg: Any?) : () -> Any? {
    override fun invoke(): Any? = when (kind) {
        20 -> manager.startQueued(arg as Context?)
        else -> manager.release(arg as AdRequestInfo)
    }
}

/** The tasks of a placement (AdLoadOptions' cache), as SyncAdsJob reads them. */
fun app.util4.AdLoadOptions.tasksFor(key: String): List<BaseAdTask> = getCachedAds(key)
