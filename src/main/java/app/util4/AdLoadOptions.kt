package app.util4

import app.ads.AdEventListener
import app.ads2.BaseAdTask
import app.ads2.OmSession

/**
 * The cache of loaded ads of one format (AdConfig holds one per format): per placement id the tasks whose ad
 * is loaded, best price first. Loaders put their tasks in, placement holders take the best one out to show
 * it and register it while it is on screen. [loaders] maps each placement id to its loader's trigger.
 */
class AdLoadOptions {
    @JvmField
    val loaders = HashMap<String, Any?>()

    private val cache = HashMap<String, ArrayList<BaseAdTask>>()
    private val showing = ArrayList<BaseAdTask>()

    /** Told when a load round of a placement ended (OM_SUCCESS once an ad is cached). */
    @JvmField
    @Volatile
    var omListener: OmSession? = null

    /** Other names of [omListener]. */
    var omSession: OmSession?
        get() = omListener
        set(value) {
            omListener = value
        }

    val session: OmSession?
        get() = omListener

    /** Drops expired ads before a load round. */
    @Synchronized
    fun prepare() {
        for (tasks in cache.values) {
            tasks.removeAll { it.isExpired() }
        }
    }

    @Synchronized
    fun put(placementId: String, task: BaseAdTask) {
        val tasks = cache.getOrPut(placementId) { ArrayList() }
        if (task !in tasks) tasks.add(task)
        tasks.sortByDescending { it.adData.price }
    }

    /** The cached ads of a placement, best price first. */
    @Synchronized
    fun getCachedAds(placementId: String): List<BaseAdTask> = ArrayList(cache[placementId].orEmpty())

    /** Other names of [getCachedAds]. */
    fun getTasks(placementId: String): List<BaseAdTask> = getCachedAds(placementId)

    fun entriesFor(placementId: String): List<BaseAdTask> = getCachedAds(placementId)

    fun list(placementId: String): List<BaseAdTask> = getCachedAds(placementId)

    /** Takes the best-priced ad that has not expired out of the cache, or null. */
    @Synchronized
    fun take(placementId: String): BaseAdTask? {
        val tasks = cache[placementId] ?: return null
        tasks.removeAll { it.isExpired() }
        return if (tasks.isEmpty()) null else tasks.removeAt(0)
    }

    @Synchronized
    fun remove(task: BaseAdTask) {
        for (tasks in cache.values) tasks.remove(task)
        showing.remove(task)
    }

    /** An ad taken for showing; kept until it closes. */
    @Synchronized
    fun register(task: BaseAdTask) {
        if (task !in showing) showing.add(task)
    }

    @Synchronized
    fun lookup(placementId: String): BaseAdTask? = cache[placementId]?.firstOrNull()

    /**
     * A show of [placementId] found no ad to take: the caller's owner hears that no ad will be
     * shown for this request.
     */
    fun fail(placementId: String, listener: AdEventListener?) {
        listener?.listener?.onComplete()
    }
}
