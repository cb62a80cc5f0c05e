package app.ads2

/**
 * Reads the creative (title, body, icon, click URL...) of a loaded AdMob, Meta or TradPlus ad for the
 * creative reports. The rules for walking those networks' ad objects are not in the repository (only
 * TopOn's, AppUtils.findAdapter), so nothing is read for them.
 */
object CreativeReader {
    @JvmStatic
    fun buildBidInfo(ad: Any?, format: AdFormat?): BidInfo? = null

    @JvmStatic
    fun readMetaCreative(ad: Any?, format: AdFormat?): BidInfo? = null

    @JvmStatic
    fun resolvePlatformAd(adUnitId: String?, format: AdFormat?): BidInfo? = null
}
