/*
 * Estimates eCpm values for ad units and turns them into price records. searchBidEcpm places a
 * unit among synthetic bids of known eCpm, ranks them with TradPlus handleMix and narrows the
 * range around the unit's position. resolveEcpm chooses between that search and the eCpm reported
 * on a TPAdInfo, and toPriceInfo merges a bid value with network data into an AdValueInfo.
 * readAssetText and isNewAdUnit share requestedIds, so a name that has been read no longer counts
 * as new.
 */
package app.ads2

import android.content.Context
import android.text.TextUtils
import com.tradplus.ads.base.bean.MixAdInfo
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.mgr.TPResult
import java.io.File
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * eCpm 解析：借助 TradPlus 的竞价排序（handleMix）探测广告单元的 eCpm，并构建价格信息。
 */
object EcpmResolver {

    /** 已读取过配置文件的名称。 */
    val requestedIds = HashSet<String>()

    /** 从 assets 中读取配置文本，去掉引号；目录未设置或内容为空时返回 null。 */
    @JvmStatic
    fun readAssetText(context: Context, fileName: String): String? {
        val sourceDir = AdConfigStore.lastError
        if (sourceDir.isBlank()) return null
        // The name is recorded before the read, so a missing or failing file still makes
        // isNewAdUnit report false for it.
        requestedIds.add(fileName)
        val path = sourceDir + File.separator + fileName
        // A failed open yields an empty string, which takeIf turns into null, the same result as
        // an empty or quotes-only file.
        return try {
            context.assets.open(path).bufferedReader().use { it.readText().trimEnd('\n') }
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }.replace("\"", "").takeIf { it.isNotEmpty() }
    }

    /** 配置目录已设置且该名称尚未读取过时返回 true。 */
    @JvmStatic
    fun isNewAdUnit(unitId: String): Boolean {
        val src = AdConfigStore.lastError
        if (src.isBlank()) return false
        return unitId !in requestedIds
    }

    /** 广告网络 id → 平台序号，未知时为 26。 */
    @JvmStatic
    fun platformIdOf(networkFirmId: String): Int = when (networkFirmId) {
        "1" -> 11
        "2" -> 4
        "7" -> 12
        "23" -> 13
        "48" -> 29
        "57" -> 19
        "18" -> 14
        "19" -> 6
        else -> 26
    }

    /**
     * bid 搜索：先以 1000 为步长找到区间，再在区间内按十等分逐步收窄，
     * 根据广告单元在排序结果中的位置估算其 eCpm；出错时返回 0。
     */
    @JvmStatic
    fun searchBidEcpm(adUnitId: String): Double {
        return try {
            val result = TPResult()
            val currentBidPriceList = ArrayList<MixAdInfo>()
            val receivedAd = MixAdInfo().apply { setAdUnitId(adUnitId) }
            currentBidPriceList.add(receivedAd)
            var minPrice = 1000.0
            var maxPrice = 0.0
            // Here minPrice is the upper bound and maxPrice the lower bound. Probes are appended
            // without clearing, so each round ranks the unit against every earlier probe too.
            // While the unit still comes first, both bounds move up by 1000; winning against 1000
            // and 2000 but not 3000 leaves the range 2000 to 3000.
            while (true) {
                val ad = MixAdInfo().apply { setEcpm(minPrice) }
                currentBidPriceList.add(ad)
                val bidResultList = result.handleMix(currentBidPriceList)
                if (bidResultList[0].adUnitId == adUnitId) {
                    minPrice += 1000.0; maxPrice += 1000.0
                } else break
            }
            var estimate = 0.0
            // Each round replaces the probes with eleven evenly spaced bids from the lower to the
            // upper bound, so a 2000 to 3000 range is probed at 2000, 2100, up to 3000.
            while (true) {
                val interval = minPrice - maxPrice
                // The search ends once the range is no wider than 0.001; when the unit lands
                // between adjacent probes each round, the width falls tenfold, from 1000 to 0.001
                // after six rounds.
                if (!(interval > 0.001)) return estimate
                currentBidPriceList.clear()
                currentBidPriceList.add(MixAdInfo().apply { setAdUnitId(adUnitId) })
                val step = interval / 10
                val bidPriceList = (0..10).map { n -> n * step + maxPrice }
                bidPriceList.forEach { currentBidPriceList.add(MixAdInfo().apply { setEcpm(it) }) }
                val bidResultList = result.handleMix(currentBidPriceList)
                val index = bidResultList.indexOfFirst { it.adUnitId == adUnitId }
                val size = bidResultList.size - 1
                if (index < 0 || index > size) break
                // Position 0 is treated as the top of the ranking, so a unit above every probe
                // takes the upper bound and one below all of them takes the lower bound.
                if (index == 0) {
                    return minPrice
                }
                when (index) {
                    size -> {
                        return maxPrice
                    }
                    else -> {
                        // The neighbours' eCpm values become the new bounds, the entry after the
                        // unit giving the lower one and the entry before it the upper one, and the
                        // estimate is their midpoint.
                        maxPrice = bidResultList[index + 1].ecpm
                        minPrice = bidResultList[index - 1].ecpm
                        estimate = (maxPrice + minPrice) / 2
                    }
                }
            }
            estimate
        } catch (_: Throwable) {
            0.0
        }
    }

    /**
     * 构建 AdValueInfo：平台 4 优先使用 paid_valueMicros 换算的 eCpm，
     * 平台 11 在 bidEcpm 大于 0 时直接使用 bidEcpm；解析出的值不大于 0 时退回 bidEcpm。
     */
    @JvmStatic
    fun toPriceInfo(bidEcpm: Double, info: TPAdInfo?): AdValueInfo {
        var value = bidEcpm
        val platformId = platformIdOf(info?.adNetworkId ?: "")
        var rawEcpm = if (info != null) {
            try {
                info.ecpm?.toDouble() ?: 0.0
            } catch (e: Throwable) {
                e.printStackTrace()
                0.0
            }
        } else {
            0.0
        }
        when (info?.ecpmPrecision) {
            "estimated", "exact", "publisher_defined" -> {}
        }
        if (platformId == 4) {
            val paidData = info?.impPaidData
            if (paidData != null) {
                try {
                    val precision = paidData["paid_precision"]
                    val valUnion = paidData["paid_valueMicros"]
                    // Only a Long micros value is used; any other type keeps the parsed eCpm.
                    // Dividing by 1000 to six decimals turns 2500000 micros into 2500.0.
                    val paidMicros = valUnion as? Long
                    when (precision) {
                        1, 2, 3 -> {}
                    }
                    if (paidMicros != null) {
                        rawEcpm = BigDecimal(paidMicros)
                            .divide(BigDecimal(1000), 6, RoundingMode.HALF_UP).toDouble()
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
        } else if (platformId == 11 && bidEcpm > 0.0) {
            rawEcpm = bidEcpm
        }
        // The bid value is kept only when the resolved eCpm is not positive and the bid is: raw 0
        // with bid 3.2 gives 3.2, raw 1.5 with bid 3.2 gives 1.5, and raw 0 with bid 0 gives 0.
        if (!(rawEcpm <= 0.0) || !(bidEcpm > 0.0)) {
            value = rawEcpm
        }
        val currency = info?.currencyName
        return AdValueInfo(value, platformId)
    }

    /** 统一入口：给定 TPAdInfo，返回 eCpm；平台 11 优先使用 bid 搜索结果，其余优先使用自带 eCpm。 */
    @JvmStatic
    fun resolveEcpm(info: TPAdInfo?): Double {
        val unitId = info?.tpAdUnitId ?: return 0.0
        if (TextUtils.isEmpty(unitId)) return 0.0
        // Platform 11 tries the bid search first and falls back to the reported eCpm only when the
        // search yields 0.0; other platforms use the reported eCpm and search only when it is zero
        // or not a number.
        if (platformIdOf(info.adNetworkId) == 11) {
            val bidEcpm = searchBidEcpm(unitId)
            if (bidEcpm == 0.0) {
                return info.ecpm?.toDoubleOrNull() ?: 0.0
            }
            return bidEcpm
        }
        val direct = info.ecpm?.toDoubleOrNull() ?: 0.0
        return if (direct == 0.0) searchBidEcpm(unitId) else direct
    }

}
