package app.ads2

/** A price record: AdSourceInfo(ad type, source id, placement id, price, key); price takes no part in equality. */
typealias EcpmEntry = AdSourceInfo

/**
 * Prices of the ads loaded per source and placement (the price records of the merged class
 * AdStrategyHolder, kind 9). Floors for new loads are the best recorded prices of the other sources.
 */
class EcpmTracker {
    @JvmField
    val records = ArrayList<EcpmEntry>()

    /** Other name of [records]. */
    val items: ArrayList<EcpmEntry>
        get() = records

    /** Stores a price; an existing record keeps the higher price unless [force] is set. */
    @Synchronized
    fun recordPrice(sourceId: String, placementId: String, key: String, adType: Int, price: Double, force: Boolean) {
        val entry = EcpmEntry(adType, sourceId, placementId, price, key)
        val index = records.indexOf(entry)
        if (index >= 0) {
            val existing = records[index]
            if (price > existing.ecpm || force) existing.ecpm = price
        } else {
            records.add(entry)
        }
    }

    @Synchronized
    fun remove(adType: Int, sourceId: String, placementId: String, key: String) {
        records.remove(EcpmEntry(adType, sourceId, placementId, 0.0, key))
    }

    /** Best price of one ad type (null: of all), 0.0 without records. */
    @Synchronized
    fun averageEcpm(adType: Int?): Double =
        records.filter { adType == null || it.priority == adType }.maxOfOrNull { it.ecpm } ?: 0.0

    /** Best price of every record except type 5. */
    @Synchronized
    fun averageBidEcpm(): Double = records.filterNot { it.priority == 5 }.maxOfOrNull { it.ecpm } ?: 0.0

    /** Best price of the other records (type 5 left out) for a bid of this source and placement. */
    @Synchronized
    fun bidFloorFor(sourceId: String, placementId: String, key: String): Double =
        records.filterNot { it.networkName + it.adSourceId + it.instanceId == sourceId + placementId + key }
            .filterNot { it.priority == 5 }
            .maxOfOrNull { it.ecpm } ?: 0.0

    companion object {
        /** Best price of the other records for a load of this source and placement. */
        @JvmStatic
        fun floorFor(tracker: EcpmTracker, sourceId: String, placementId: String, key: String): Double =
            synchronized(tracker) {
                tracker.records.filterNot { it.networkName + it.adSourceId + it.instanceId == sourceId + placementId + key }
                    .maxOfOrNull { it.ecpm } ?: 0.0
            }
    }
}

/** Other names of the price records and their tracker. */
typealias SourceToken = AdSourceInfo

object SourceTokenStore {
    @JvmStatic
    val tokens: EcpmTracker
        get() = EcpmRecords.tracker
}

/** The process-wide price records. */
object EcpmRecords {
    @JvmField
    val tracker = EcpmTracker()

    @JvmStatic
    fun removePrice(adType: Int, sourceId: String, placementId: String, key: String) =
        tracker.remove(adType, sourceId, placementId, key)

    /** Keeps the last three shown prices per ad type, stored under "ajZvJL7L8IHQYJCPuP". */
    @JvmStatic
    fun recordShownPrice(adType: Int, price: Double) {
        val prices = RegionStats.loadRecentEcpms()
        val list = prices.getOrPut(adType) { ArrayList() }
        if (list.size >= 3) list.removeAt(0)
        list.add(price)
        AdCacheStore.putString("ajZvJL7L8IHQYJCPuP", GsonHolder.gson.toJson(prices))
    }
}
