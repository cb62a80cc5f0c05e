package app.ads2

import java.math.BigDecimal
import java.math.RoundingMode

/**
 * Prices as the bid caches keep them: rounded half-up to two decimals, so two reports of one price compare
 * equal.
 */
object PriceFormat {
    @JvmStatic
    fun round(price: Double): Double =
        if (price.isNaN() || price.isInfinite()) price else BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toDouble()

    /** Other names of [round]. */
    @JvmStatic
    fun convert(price: Double): Double = round(price)

    @JvmStatic
    fun normalize(price: Double): Double = round(price)

    @JvmStatic
    fun fromPrice(price: Double): Double = round(price)

    @JvmStatic
    fun computeMinRatio(price: Double): Double = round(price)
}

/** Hash and key helpers of the price caches. */
object HashUtil {
    @JvmStatic
    fun combine(hash: Int, multiplier: Int, value: String?): Int = hash * multiplier + (value?.hashCode() ?: 0)

    /** The storage key of [id] under [prefix]. */
    @JvmStatic
    fun concat(prefix: String, id: String?): String = prefix + id
}

/** Set while TopOn's own AdMob units may load (TopOn init sets it; the app's TopOn loads clear it). */
object LoadFlags {
    @JvmField
    @Volatile
    var enabled = false

    @JvmStatic
    fun setEnabled(value: Boolean) {
        enabled = value
    }
}

/** TradPlus units the app loads; TradPlusAdapter.instances holds them until the ad is shown or dropped. */
object TradPlusUnits {
    @JvmStatic
    fun register(adUnitId: String?) {
        val platform = AdPlatformRegistry.get(22) as? TradPlusAdapter ?: return
        if (adUnitId != null) platform.instances.add(adUnitId)
    }

    /** Other names of [register]. */
    @JvmStatic
    fun record(adUnitId: String?) = register(adUnitId)

    @JvmStatic
    fun prepare(adUnitId: String?) = register(adUnitId)
}
