package app.ads2

import com.mitavio.sdk.api.toponCustom.ToponNotify
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify
import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify

/**
 * Base of the load strategies of a placement (PlacementConfig.type: 1 BidManager, 2 AdSyncManager,
 * 3 AdLoadManager, other AdBidStrategy). AdLoader hands it the configured sources (setRequests) and runs it
 * (execute); the strategy starts tasks through AdLoader.load and their StrategyListener brings the results
 * back here: a loaded task is cached in the loader's AdLoadOptions, with its price in the price records.
 */
abstract class LoadStrategy(@JvmField val type: Int) {
    /** The loader running this strategy; set by AdLoader when it creates the strategy. */
    lateinit var owner: AdLoader

    /** Nothing to do: the cache holds enough ads. */
    open val isDone: Boolean
        get() = isCacheFull()

    abstract suspend fun load()

    suspend fun execute() = load()

    open fun setCandidates(configs: ArrayList<AdRequestInfo>) {
    }

    fun setRequests(requests: List<AdRequestInfo>) = setCandidates(ArrayList(requests))

    open fun hasRemaining(): Boolean = false

    open fun isCacheFull(): Boolean = false

    open fun shouldLoad(): Boolean = !isCacheFull()

    // Custom-network bids: TopOn and TradPlus ask the app's own loader for a price through these.

    open fun notifyTopon(notify: ToponNotify) {
    }

    open fun notifyToponStrategy(notify: ToponStrategy1Notify) {
    }

    open fun tpRequestMatchesSourceId(notify: TradplusBidNotify) {
        notify.onC2SFailed()
    }

    fun onBid(notify: TradplusBidNotify) = tpRequestMatchesSourceId(notify)

    // Task results (from StrategyListener)

    open fun onTaskLoaded(task: BaseAdTask) {
        val loader = owner
        loader.adRequest.put(loader.adUnitId, task)
        val ad = task.adData
        EcpmRecords.tracker.recordPrice(ad.sourceId, loader.adUnitId, bidKey(task), ad.adType, ad.price, true)
        loader.adRequest.omListener?.onOmResult(OmState.OM_SUCCESS)
    }

    open fun onTaskFailed(task: BaseAdTask, code: Int, message: String?) {
        val ad = task.adData
        EcpmRecords.removePrice(ad.adType, ad.sourceId, owner.adUnitId, bidKey(task))
    }

    /** A shown ad leaves the cache; its price stays in the history of shown prices. */
    open fun onTaskShown(task: BaseAdTask) {
        owner.adRequest.remove(task)
        EcpmRecords.recordShownPrice(task.adData.adType, task.adData.price)
        val ad = task.adData
        EcpmRecords.removePrice(ad.adType, ad.sourceId, owner.adUnitId, bidKey(task))
    }

    companion object {
        /** Key of a task's price record: AdMob tasks by task, bid sources by their bid. */
        @JvmStatic
        fun bidKey(task: BaseAdTask): String = when (task.adData.networkType) {
            4 -> task.hashCode().toString()
            6, 11, 14 -> task.adData.priceInfo?.hashCode().toString()
            else -> ""
        }
    }
}
