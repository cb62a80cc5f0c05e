/*
 * Keeps the load state of one ad unit and runs its load rounds; the constructor registers a
 * RewardLoadTrigger for this unit in the shared loaders map. A round happens only after setReady,
 * and fetchAndLoad lets one round run at a time by flipping loadState from false to true. Each
 * round reads the unit's config, keeps or replaces the strategy to match the configured type, and
 * gives it the requests. loadItems then runs the strategy. Every path ends in finishLoad, which
 * clears loadState, posts state blocks on Main and, while ready and loading, arms a 30-second
 * retry timer. reset clears ready and stops that timer.
 */
package app.ads2

import app.ads2.AdCallback as AdapterBase
import app.util4.AdLoadOptions
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify
import app.ads2.AdRequestInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ads2.LoadStrategy as AdStrategy
import app.ads2.ReloadTimerTask
import java.util.HashMap
import java.util.Timer
import java.util.concurrent.atomic.AtomicBoolean

class AdLoader(
    val adUnitId: String,
    val adRequest: AdLoadOptions,
    val adType: Int
) {
    /**
     * Set to true only by fetchAndLoad's compareAndSet, so a second round started while one runs
     * is turned away; finishLoad sets it back to false.
     */
    val loadState = AtomicBoolean(false)
    /**
     * Set to true by finishLoad when a round ends and set to false again when fetchAndLoad admits
     * a new round.
     */
    val loadSkipped = AtomicBoolean(false)

    @Volatile
    @JvmField
    var ready = false

    /**
     * Cleared at the start of each round; finishLoad treats true like skip when it picks its state
     * code, and loadItems uses it to decide on a reload.
     */
    @Volatile
    var isPaused: Boolean = false
    @JvmField
    var loading = false
    /**
     * Holds at most one retry timer: finishLoad, reset and fetchAndLoad each cancel the old timer
     * before replacing or clearing it.
     */
    var timeoutTimer: Timer? = null
    val pendingItems = ArrayList<Pair<Long, AdRequestInfo>>()
    /**
     * Guards setReady and reset, so a change to ready and the timer handling that goes with it
     * never interleave between those two methods.
     */
    val stateLock = Any()
    @JvmField
    var adapter: AdapterBase? = null

    @Volatile
    var strategy: AdStrategy? = null

    init {
        // A second loader with the same adUnitId replaces the earlier entry; the cast throws if
        // loaders is not a HashMap.
        @Suppress("UNCHECKED_CAST")
        (adRequest.loaders as HashMap<String, Any?>)[adUnitId] = RewardLoadTrigger(this)
    }

    /** Other names of [ready] and [loading] (the loader may load; a load round is wanted). */
    var isReady: Boolean
        get() = ready
        @JvmName("setIsReady")
        set(value) {
            ready = value
        }

    var isLoading: Boolean
        get() = loading
        set(value) {
            loading = value
        }

    /** Other name of [adRequest], the format's cache of loaded ads. */
    val listenerHolder: AdLoadOptions
        get() = adRequest

    /** Bids kept for later rounds, with the time they came in. */
    val bidCache: ArrayList<Pair<Long, AdRequestInfo>>
        get() = pendingItems

    /** Passes TopOn's custom-network bid requests to the strategy. */
    @JvmField
    val bidProcessor = BidProcessor(this)

    /**
     * skip is false here, so the state code posted depends only on isPaused.
     */
    fun finish(force: Boolean) = finishLoad(force, false)

    /**
     * The task that loads one source at [floor] (-1.0: none); start() runs it. [onResult] hears once
     * whether it loaded; a loaded ad is cached by the strategy.
     */
    fun load(ad: AdRequestInfo, floor: Double, onResult: (Boolean) -> Unit): BaseAdTask {
        prepare(ad)
        // The super calls run before onResult, so the strategy has recorded the outcome by the
        // time the caller hears it.
        val listener = object : StrategyListener(strategy, 8) {
            override fun onAdLoaded(ts: BaseAdTask, ri: AdRequestInfo) {
                super.onAdLoaded(ts, ri)
                onResult(true)
            }

            override fun onAdFailed(ts: BaseAdTask, ri: AdRequestInfo) {
                super.onAdFailed(ts, ri)
                onResult(false)
            }
        }
        return createAdapter(ad, floor, listener)
    }

    /** The task that loads one source with the caller's listener. */
    fun requestBid(ad: AdRequestInfo, floor: Double, listener: AdEventCallback): BaseAdTask {
        prepare(ad)
        return createAdapter(ad, floor, listener)
    }

    /**
     * The caller's unitKey is kept; only an empty key is filled with this loader's adUnitId.
     */
    private fun prepare(ad: AdRequestInfo) {
        ad.adType = adType
        if (ad.unitKey.isEmpty()) ad.unitKey = adUnitId
    }

    fun createAdapter(request: AdRequestInfo, bidFloor: Double, callback: AdEventCallback): BaseAdTask {
        // adType values 0 to 3 each have their own task class; any other value, negative ones
        // included, gets AdRequestLoader.
        return when (adType) {
            0 -> AdLoader2(request, bidFloor, callback)
            1 -> BannerAdapter3(request, bidFloor, callback)
            2 -> AdRequestLoaderAlt(request, bidFloor, callback)
            3 -> CachedAdLoader(request, bidFloor, callback)
            else -> AdRequestLoader(request, bidFloor, callback)
        }
    }

    /**
     * An empty list ends the round at once, without running the strategy.
     */
    suspend fun loadItems(items: List<Any?>) {
        if (items.isEmpty()) {
            finishLoad(force = true, skip = false)
            return
        }
        strategy?.execute()
        // && binds tighter than ||. Example: isPaused false with hasRemaining true gives a reload,
        // and a null strategy gives none.
        val shouldReload = isPaused && isLoading && strategy?.isDone?.not() == true
                || strategy?.hasRemaining() == true
        // The round is closed before the reload is scheduled, so loadState is already false and
        // the next fetchAndLoad can win its compareAndSet.
        finishLoad(force = true, skip = false)
        if (shouldReload) {
            scheduleCallback(autoNotify = true)
        }
    }

    fun notifyBid(notify: TradplusBidNotify) {
        strategy?.onBid(notify)
    }

    /** Other name of [notifyBid]. */
    fun requestBid(notify: TradplusBidNotify) = notifyBid(notify)

    /**
     * The callback is scheduled even when the loader was already ready.
     */
    fun setReady(autoNotify: Boolean) {
        synchronized(stateLock) {
            if (!isReady) isReady = true
            scheduleCallback(autoNotify)
        }
    }

    fun finishLoad(force: Boolean, skip: Boolean) {
        try {
            // This local shadows the loading field and means paused or skipped: true posts code 1,
            // false posts code 2.
            val loading = isPaused || skip
            loadState.set(false)
            loadSkipped.set(true)

            if (force) {
                if (loading) {
                    GlobalScope.launch(Dispatchers.Main, block = LoaderStateBlock(this, null, 1))
                } else {
                    GlobalScope.launch(Dispatchers.Main, block = LoaderStateBlock(this, null, 2))
                }
            }

            // When not ready, any timer already set is left running.
            if (isReady) {
                timeoutTimer?.cancel()
                timeoutTimer = null
                // Retry after 30 seconds while the loader stays ready
                if (isLoading) {
                    timeoutTimer = Timer()
                    timeoutTimer!!.schedule(
                        ReloadTimerTask(
                            this@AdLoader,
                            3
                        ), 30000L
                    )
                }
            }
        } catch (e: Throwable) {
            // Exceptions are printed and swallowed, so callers continue.
            e.printStackTrace()
        }
    }

    fun reset() {
        synchronized(stateLock) {
            if (isReady) isReady = false
            timeoutTimer?.cancel()
            timeoutTimer = null
        }
    }

    /**
     * Fire-and-forget: returns before the block runs on the IO dispatcher.
     */
    fun scheduleCallback(autoNotify: Boolean) {
        GlobalScope.launch(Dispatchers.IO, block = AutoLoadBlock(this, autoNotify, null))
    }

    companion object {
        @JvmStatic
        suspend fun fetchAndLoad(loader: AdLoader, skipNotify: Boolean) {
            // Order matters: ready check, then the compareAndSet, then timer and flag reset, then
            // code 0 posted, then the config read.
            if (!loader.isReady) return

            if (!loader.loadState.compareAndSet(false, true)) {
                // The round in progress stays as it is; only code 4 is posted, and not even that
                // when skipNotify is set.
                if (!skipNotify) {
                    GlobalScope.launch(Dispatchers.Main, block = LoaderStateBlock(loader, null, 4))
                }
                return
            }

            loader.timeoutTimer?.cancel()
            loader.timeoutTimer = null
            loader.loadSkipped.set(false)
            loader.isPaused = false

            GlobalScope.launch(Dispatchers.Main, block = LoaderStateBlock(loader, null, 0))

            try {
                val info = AdConfigStore.getAdInfo(loader.adUnitId)
                if (info == null) {
                    // With no config for the unit, the round ends straight away so loadState is
                    // cleared.
                    loader.finishLoad(true, false)
                    return
                }
                var strategy: AdStrategy? = loader.strategy
                // A new strategy is needed when none exists or the configured type changed
                if (strategy == null || strategy.type != info.type) {
                    strategy = when (info.type) {
                        1 -> BidManager(info, loader)
                        2 -> AdSyncManager(info, loader)
                        3 -> AdLoadStrategy(info, loader)
                        else -> AdBidStrategy(info, loader)
                    }
                    loader.strategy = strategy
                    strategy.owner = loader
                }
                loader.adRequest.prepare()
                // Null requests become an empty list, which loadItems treats as an immediate end
                // of the round.
                val requests = info.requests?.map { it.toRequest() }.orEmpty().toMutableList()
                strategy.setRequests(requests)
                when {
                    // A strategy already done after setRequests ends the round with skip set;
                    // state blocks are posted only when skipNotify is false.
                    strategy.isDone -> loader.finishLoad(!skipNotify, true)
                    else -> loader.loadItems(requests)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
                // Any failure still ends the round, so loadState never stays true.
                loader.finishLoad(true, false)
            }
        }
    }
}
