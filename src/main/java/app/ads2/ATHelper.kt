package app.ads2

import com.anythink.core.api.ATAdInfo
import java.math.RoundingMode

/**
 * TopOn helpers of the adapters: network ids, the revenue of a shown ad and its price. (The same TopOn
 * helpers also sit in the merged utility class app.util3.AppHelper.)
 */
object ATHelper {
    /** TopOn's network firm id as the app's network id; ids above 100 stay, unlisted ones are 26 (TopOn). */
    @JvmStatic
    fun mapNetworkFirmId(networkFirmId: Int): Int = when {
        networkFirmId > 100 -> networkFirmId
        networkFirmId == 1 -> 11
        networkFirmId == 2 -> 4
        networkFirmId == 3 -> 13
        networkFirmId == 6 -> 14
        networkFirmId == 13 -> 12
        networkFirmId == 28 -> 30
        networkFirmId == 33 -> 29
        networkFirmId == 48 -> 28
        networkFirmId == 50 -> 6
        networkFirmId == 57 -> 32
        networkFirmId == 59 -> 19
        else -> 26
    }

    /** The revenue of a shown ad: its eCPM (for AdMob from the paid value in micros) and network id. */
    @JvmStatic
    fun buildAdRevenue(info: ATAdInfo): BidResult2 {
        val network = mapNetworkFirmId(info.networkFirmId)
        var ecpm = info.ecpm
        if (network == 4) {
            val micros = info.extInfoMap?.get("value_micros") as? Long
            if (micros != null) {
                ecpm = micros.toBigDecimal().divide(1000.toBigDecimal(), 6, RoundingMode.HALF_UP).toDouble()
            }
        }
        return BidResult2(ecpm, network)
    }

    /** Other name of [buildAdRevenue]. */
    @JvmStatic
    fun fromAdInfo(info: ATAdInfo): BidResult2 = buildAdRevenue(info)

    /** An ad that TopOn's AdMob custom network served (the app's own custom adapter). */
    @JvmStatic
    fun isAdmobCustom(value: Map<String, Any?>?): Boolean = value?.get("custom").toString() == "admob"

    /**
     * The price of a TopOn AdMob source as TopOn's internal loader keeps it; read by reflection from the SDK's
     * fields, so 0.0 when they are not there (as with the stand-in SDK).
     */
    @JvmStatic
    fun requestWidgetPin(ad: Any, info: ATAdInfo, loaderFieldName: String): Double = runCatching {
        val manager = ad.javaClass.getDeclaredField("mAdLoadManager").apply { isAccessible = true }.get(ad) ?: return 0.0
        val loader = manager.javaClass.getDeclaredField(loaderFieldName).apply { isAccessible = true }.get(manager) ?: return 0.0
        val ready = loader.javaClass.getDeclaredField("c").apply { isAccessible = true }.get(loader) as? Map<*, *> ?: return 0.0
        for (entry in ready.values) {
            val source = entry?.javaClass?.getDeclaredField("P")?.apply { isAccessible = true }?.get(entry) ?: continue
            val sourceId = source.javaClass.getDeclaredField("W").apply { isAccessible = true }.get(source)
            if (sourceId == info.adsourceId) {
                return source.javaClass.getDeclaredField("M").apply { isAccessible = true }.getDouble(source)
            }
        }
        0.0
    }.getOrDefault(0.0)

    /** Other name of [requestWidgetPin]. */
    @JvmStatic
    fun findEcpmInAdLoader(ad: Any, info: ATAdInfo, loaderFieldName: String): Double = requestWidgetPin(ad, info, loaderFieldName)

    /**
     * Estimates a TopOn placement's price threshold by probing the SDK's content review; the public SDK has no
     * such probe, so no estimate (0.0).
     */
    @JvmStatic
    fun searchEcpmThreshold(placementId: String?, minEcpm: Double, maxEcpm: Double): Double = 0.0
}

/** Calls a delegate's method by name with the given arguments (the first method of that name and arity). */
object AdCacheHolder {
    @JvmStatic
    fun dispatch(target: Any?, name: String, vararg args: Any?) {
        target ?: return
        runCatching {
            var type: Class<*>? = target.javaClass
            while (type != null) {
                val method = type.declaredMethods.firstOrNull { it.name == name && it.parameterTypes.size == args.size }
                if (method != null) {
                    method.isAccessible = true
                    method.invoke(target, *args)
                    return
                }
                type = type.superclass
            }
        }.onFailure { it.printStackTrace() }
    }
}

/** Pangle's init result for a platform's ResultCallback. */
class PangleInitCallback(private val callback: ResultCallback) : com.bytedance.sdk.openadsdk.api.init.PAGSdk.PAGInitCallback {
    override fun success() = callback.onInitSuccess()

    override fun fail(code: Int, message: String?) = callback.onInitFailed(message ?: "init error $code")
}
