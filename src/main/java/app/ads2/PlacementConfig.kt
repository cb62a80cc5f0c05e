package app.ads2

/**
 * Config of one placement (IAD_PUB_...), from the ad shell's /shell/dinit: which strategy loads it
 * ([type]: 1 BidManager, 2 AdSyncManager, 3 AdLoadManager, other AdBidStrategy), how many ads to keep
 * cached and its ad sources ([requests]). [strategy] is the TopOn custom-adapter strategy ("0" or "1").
 */
class PlacementConfig(
    @JvmField val placementId: String,
    @JvmField val type: Int,
    @JvmField val cacheSize: Int,
    @JvmField val requests: List<AdRequestInfo>?,
    @JvmField val strategy: String = "0",
    @JvmField val adType: Int = -1,
) {
    /** Other name of [type]. */
    val strategyId: Int
        get() = type

    /** Other name of [adType]. */
    val adFormat: Int
        get() = adType

    companion object {
        /**
         * Reads one placement of the server's reply. Wire keys of a placement: b8z2 placement id, jim0
         * strategy type, co4o cache size, lqic sources; of a source: le1c network id, v4os unit id, itod
         * source id, kboz price, vlli priority, r0d3 1 for a bidding source, h6w7 timeout, xz0d cache time.
         */
        @JvmStatic
        fun from(placement: ConfigResponse2.ConfigPlacement): PlacementConfig {
            val id = placement.placementId
            val requests = placement.units.orEmpty().map { unit ->
                AdRequestInfo().apply {
                    unitKey = id
                    networkType = unit.maxLoadCount
                    adUnitId = unit.label
                    placementId = unit.label
                    sourceId = unit.timestamp.toString()
                    adId = unit.label
                    label = unit.label
                    price = unit.ratio
                    ecpm = unit.ratio
                    priority = unit.priority
                    weight = unit.priority
                    isBidding = unit.retryLimit == 1
                }
            }
            return PlacementConfig(id, placement.weight, placement.minCount, requests)
        }
    }
}
