package app.ads2

import android.content.Context
import android.content.pm.PackageManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Job
import java.security.MessageDigest
import java.util.Locale

/** Switches of the bidding strategy. */
object AdSettings {
    /** Keeps the cache at its configured size and bids without the floors of other sources. */
    @JvmField
    @Volatile
    var conservativeMode = false
}

/**
 * The install channel ("data3", stored by the app's attribution) and whether it is one of the preload
 * channels that get no Meta ads (worked out once, [excluded]).
 */
object ChannelStore {
    @JvmField
    @Volatile
    var excluded: Boolean? = null

    @JvmStatic
    fun get(key: String): String? = AdCacheStore.getString(key).ifEmpty { null }
}

/** The device's country and the last shown prices per ad type (EcpmRecords keeps them up to date). */
object RegionStats {
    @JvmField
    @Volatile
    var countryCode: String? = null

    @JvmField
    @Volatile
    var recentEcpms: MutableMap<Int, ArrayList<Double>>? = null

    /** The shown prices, read from "ajZvJL7L8IHQYJCPuP" on first use. */
    @JvmStatic
    @Synchronized
    fun loadRecentEcpms(): MutableMap<Int, ArrayList<Double>> {
        recentEcpms?.let { return it }
        val raw = AdCacheStore.getString("ajZvJL7L8IHQYJCPuP")
        val loaded: MutableMap<Int, ArrayList<Double>> = runCatching {
            val type = object : com.google.gson.reflect.TypeToken<MutableMap<Int, ArrayList<Double>>>() {}.type
            GsonHolder.gson.fromJson<MutableMap<Int, ArrayList<Double>>>(raw, type)
        }.getOrNull() ?: LinkedHashMap()
        recentEcpms = loaded
        return loaded
    }
}

/** A load the bidding round waits for (BidManager.pendingRequests); completed when its ad loaded or failed. */
class PendingRequest(
    @JvmField val unitId: String,
    @JvmField val completion: CompletableDeferred<Unit> = CompletableDeferred(),
) : Deferred<Unit> by completion

/** A bid request the round waits for (BidManager.waiters), by ad id. */
class AdRecord(
    @JvmField val adId: String,
    @JvmField val completion: CompletableDeferred<Unit> = CompletableDeferred(),
) : Job by completion

/**
 * Win and loss notices of one bid: the network's platform fills its macros into the notice URL (none is
 * known for the configured bids, so nothing is sent then).
 */
class BidNotice(private val networkId: Int, private val url: String?) : AdLoadListener {
    override fun onAdLoaded(request: AdRequestInfo) {
        val platform = AdPlatformRegistry.get(networkId) ?: return
        if (!url.isNullOrEmpty()) AsyncGetRequest.fetchUrl(platform.replaceWinMacros(request.price, url))
    }

    override fun onAdFailed(failed: AdRequestInfo, backup: AdRequestInfo?, reason: AuctionLossReason?) {
        val platform = AdPlatformRegistry.get(networkId) ?: return
        if (!url.isNullOrEmpty()) AsyncGetRequest.fetchUrl(platform.replaceLossMacros(url, backup?.price ?: 0.0, reason))
    }
}

/**
 * Bids for the bidding sources of a placement. No bid server is known to the app, so each source bids its
 * configured price (the source's price in the placement config); sources without one do not bid. The bids
 * come back best first, each a copy of its source with the bid in priceInfo.
 */
object BidRequester {
    @JvmStatic
    suspend fun requestBids(context: Context?, configs: List<AdRequestInfo>): MutableList<AdRequestInfo> {
        val bids = ArrayList<AdRequestInfo>()
        for (config in configs) {
            if (config.price <= 0.0) continue
            val bid = config.toRequest()
            bid.priceInfo = AdPriceInfo(config.price, config.adUnitId, BidNotice(config.networkType, null))
            bids.add(bid)
        }
        bids.sortByDescending { it.priceInfo?.price ?: 0.0 }
        return bids
    }

    /** Other name of [requestBids]. */
    @JvmStatic
    suspend fun requestBidPrices(context: Context?, configs: List<AdRequestInfo>): MutableList<AdRequestInfo> =
        requestBids(context, configs)
}

/** Device and app facts for the signed request headers of the ad shell server. */
object AdDeviceInfo {
    @JvmField
    var cachedName = ""

    @JvmField
    var cachedCode = 0

    @JvmField
    var screenWidth = 0

    @JvmField
    var screenHeight = 0

    /** The app's version name and code. */
    @JvmStatic
    fun loadCache(context: Context?) {
        context ?: return
        try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            cachedName = info.versionName ?: ""
            @Suppress("DEPRECATION")
            cachedCode = info.versionCode
        } catch (_: PackageManager.NameNotFoundException) {
        }
    }

    /** The device's country. */
    @JvmStatic
    fun contextInfo(context: Context?): String =
        context?.resources?.configuration?.locales?.takeIf { it.size() > 0 }?.get(0)?.country
            ?: Locale.getDefault().country

    /** MD5 of the text as hex. */
    @JvmStatic
    fun hash(text: String): String? = runCatching {
        MessageDigest.getInstance("MD5").digest(text.toByteArray(Charsets.UTF_8)).joinToString("") { "%02x".format(it) }
    }.getOrNull()

    /** Skips the Pangle sources of a placement when set; nothing sets it. */
    @JvmStatic
    fun isEnabled(): Boolean = false
}
