package app.ads2

/**
 * The app's ids and keys for the ad networks and the ad shell server. Each one is read from a system property
 * ("ads.<name>"), empty when unset; the stand-in SDKs accept empty keys. bundleId falls back to the package
 * name, and the two local config assets to the files the app ships in assets/ads.
 */
object BidAdManage {
    class PangleConfig(@JvmField val appId: String)

    private fun setting(name: String): String = System.getProperty("ads.$name") ?: ""

    @JvmStatic
    val pangleConfig: PangleConfig?
        get() = PangleConfig(setting("pangle.appId"))

    @JvmStatic
    val bundleId: String
        get() = setting("bundleId").ifEmpty { ActivityHolder.getContext()?.packageName ?: "" }

    @JvmStatic
    val mediaSource: String
        get() = setting("mediaSource")

    @JvmStatic
    val region: String
        get() = setting("region")

    @JvmStatic
    val signKey: String
        get() = setting("signKey")

    @JvmStatic
    val mintegralAppId: String
        get() = setting("mintegral.appId")

    @JvmStatic
    val mintegralAppKey: String
        get() = setting("mintegral.appKey")

    @JvmStatic
    val topOnAppId: String
        get() = setting("topon.appId")

    @JvmStatic
    val topOnAppKey: String
        get() = setting("topon.appKey")

    @JvmStatic
    val tradPlusAppId: String
        get() = setting("tradplus.appId")

    /** The TopOn local strategy asset: the custom networks TopOn asks per placement (ATSDK.setLocalStrategyAssetPath). */
    @JvmStatic
    val topOnStrategyAsset: String
        get() = setting("topon.strategyAsset").ifEmpty { "ads/topon_strategy.json" }

    /** The assets folder of the TradPlus units' default configs, one file per unit id (EcpmResolver.readAssetText). */
    @JvmStatic
    val tradPlusConfigDir: String
        get() = setting("tradplus.configDir").ifEmpty { "ads/tradplus" }
}
