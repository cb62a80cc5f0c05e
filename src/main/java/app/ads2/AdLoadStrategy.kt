package app.ads2

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.resume

/**
 * The waterfall (PlacementConfig.type 3): the placement's sources are tried one after another, best price
 * first, until the cache holds cacheSize ads (at least one). Each source gets 20 s to load.
 */
open class AdLoadStrategy(
    @JvmField val config: PlacementConfig,
    @JvmField val loader: AdLoader,
) : LoadStrategy(config.type) {
    private val candidates = ArrayList<AdRequestInfo>()
    private val pending = AtomicInteger()

    @JvmField
    @Volatile
    var primarySource: AdRequestInfo? = null

    @JvmField
    @Volatile
    var secondarySource: AdRequestInfo? = null

    val placementId: String
        get() = loader.adUnitId

    /** The format's cache of loaded ads; its omListener hears the round's result. */
    val cache: app.util4.AdLoadOptions
        get() = loader.adRequest

    /** Other names of [cache]. */
    val adRequest: app.util4.AdLoadOptions
        get() = loader.adRequest

    val adPool: app.util4.AdLoadOptions
        get() = loader.adRequest

    val omHolder: app.util4.AdLoadOptions
        get() = loader.adRequest

    @Synchronized
    override fun setCandidates(configs: ArrayList<AdRequestInfo>) {
        candidates.clear()
        candidates.addAll(configs.filter { it.enabled && !it.disabled }.sortedByDescending { it.price })
        primarySource = candidates.getOrNull(0)
        secondarySource = candidates.getOrNull(1)
    }

    override fun isCacheFull(): Boolean = cache.getCachedAds(placementId).size >= maxOf(1, config.cacheSize)

    override fun hasRemaining(): Boolean = false

    override suspend fun load() {
        val sources = synchronized(this) { ArrayList(candidates) }
        for (source in sources) {
            if (isCacheFull()) break
            loadSource(source, -1.0, 20000L)
        }
    }

    /** Loads one source and tells whether it loaded; a load that does not answer in [timeoutMs] counts as failed. */
    suspend fun loadSource(source: AdRequestInfo, floor: Double, timeoutMs: Long): Boolean {
        pending.incrementAndGet()
        try {
            return withTimeoutOrNull(timeoutMs) {
                suspendCancellableCoroutine { cont ->
                    loader.load(source.toRequest(), floor) { loaded ->
                        if (cont.isActive) cont.resume(loaded)
                    }.start()
                }
            } ?: false
        } finally {
            pending.decrementAndGet()
        }
    }

    /** Sources still loading. */
    fun countPending(): Int = pending.get()

    /** A channel check that some placements ran before loading; this waterfall has none. */
    suspend fun loadForKey(key: String) {
    }
}

/** Runs one round of a sync strategy. */
suspend fun runAdSync(manager: AdSyncManager) = manager.load()

// Strategy type 2 (AdSyncManager) is in AdSyncManager.kt.

/** Strategy types 0 and 4 and unknown ones: no separate implementation survived; loads like the waterfall. */
class AdBidStrategy(config: PlacementConfig, loader: AdLoader) : AdLoadStrategy(config, loader)
