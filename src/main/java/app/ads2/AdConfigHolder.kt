package app.ads2

/**
 * The per-platform sections of the ad shell's network config (/shell/ga/dinit) after parsing: 11 Meta
 * (ConfigPayload), 4 AdMob (BidConfig2), 26 TopOn (AuctionConfig), 22 TradPlus (PlacementsResponse).
 * [mask] says which sections the holder was built from.
 */
class AdConfigHolder(
    @JvmField val configPayload: ConfigPayload?,
    @JvmField val bidConfig: BidConfig2?,
    @JvmField val auctionConfig: AuctionConfig?,
    @JvmField val placementsResponse: PlacementsResponse?,
    @JvmField val mask: Int,
) {
    companion object {
        /**
         * The network names a creative's filter chain resolves to (AppUtils.findAdapter); the platforms name
         * themselves so in the creative reports: 4 "admob", 11 "fan".
         */
        @JvmField
        val admobName = "admob"

        @JvmField
        val metaName = "fan"
    }
}
