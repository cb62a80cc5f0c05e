package app.ads2

/**
 * The app's ids and keys for the ad networks and the ad shell server. Each one is read from a system property
 * ("ads.<name>"), empty when unset; the stand-in SDKs accept empty keys. bundleId falls back to the package
 * name.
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
}
