/*
 * Keeps the ad configuration in memory and in the MMKV store in step with a remote config API.
 * syncConfig sends the per-code timestamps of the last persisted payload, built by buildRequest.
 * On an enabled response it either clears the configuration or passes the payload to persistItems,
 * which merges and stores it encrypted, and then to applyItems, which rebuilds cachedConfig.
 * Sections whose timestamp matches the cached one are reused rather than decoded again.
 * scheduleRefresh reads the stored sync time so the next sync starts six hours after it, but at
 * least 15 seconds from now.
 */
package app.ads2

import android.content.Context
import android.text.TextUtils
import android.util.Base64
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.ads2.AdConfigHolder
// The config client and the store are AdShellApi and MmkvHolder (the names below are the ones this file uses).
import app.ads2.AdShellApi as CameraStateCallback
import app.ads2.MmkvHolder as MmkvStore
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec
import org.json.JSONObject
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal object AdConfigSync {

    /**
     * One Gson instance, built on first use and shared by the parsing in applyItems and by
     * persistItems.
     */
    val gsonLazy: Lazy<Gson> = lazy { Gson() }

    @JvmField
    val refreshing = AtomicBoolean(false)
    @JvmField
    var refreshJob: Job? = null
    /**
     * Counts sync attempts since the last enabled response; after three in a row, syncConfig
     * stamps the sync time anyway.
     */
    private var failureCount = 0
    /**
     * Obtained from initApi on the first sync; if that returns null, the next sync asks again.
     */
    private var configSource: AdInitApi? = null

    @JvmField
    var cachedConfig: AdConfigHolder? = null
    /**
     * Merged list of every item seen so far, one per code; buildRequest reads its timestamps.
     */
    private var cachedItems: AdListResponse? = null

    /** The TopOn section of [cachedConfig] (the creative filter chains), as AppUtils.findAdapter reads it. */
    val configHolder: Lazy<AuctionConfig?>?
        get() = cachedConfig?.let { lazyOf(it.auctionConfig) }

    suspend fun syncConfig() {
        // Counted before the call, so an exception swallowed by runCatching still counts as an
        // attempt.
        failureCount++
        runCatching {
            if (configSource == null) configSource = CameraStateCallback.initApi()
            configSource?.postInit(buildRequest())?.also { response ->
                if (response.enabled) {
                    failureCount = 0
                    try {
                        val mmkv = MmkvStore.mmkv()
                        // Records the time of this successful sync; scheduleRefresh measures its
                        // six-hour interval from this value.
                        mmkv!!.encode("3S3Kpz8Rxersn", System.currentTimeMillis())
                    } catch (_: Exception) {
                    }

                    val listResponse = response.config
                    // An enabled response whose ads list is null or empty drops the in-memory
                    // config and overwrites the persisted list with an empty string.
                    if (listResponse?.ads.isNullOrEmpty()) {
                        cachedConfig = null
                        if (!TextUtils.isEmpty("3S3Kpz8Rxe")) {
                            try {
                                val mmkv = MmkvStore.mmkv()
                                mmkv!!.encode("3S3Kpz8Rxe", "")
                            } catch (_: Throwable) {
                            }
                        }
                    } else {
                        response.config?.let {
                            // Persisting runs before applying, so the stored list and cachedItems
                            // already hold the new timestamps even if applyItems rejects a
                            // section.
                            persistItems(it)
                            applyItems(it)
                        }
                    }
                }
            }
        }
        // After three attempts without an enabled response, the time is stamped anyway, so the
        // next scheduleRefresh waits the full interval instead of retrying after 15 seconds; the
        // counter then returns to 0.
        if (failureCount >= 3) {
            try {
                val mmkv = MmkvStore.mmkv()
                mmkv!!.encode("3S3Kpz8Rxersn", System.currentTimeMillis())
            } catch (_: Exception) {
            }
            failureCount = 0
        }
    }

    private fun buildRequest(): AdConfigResponse {
        // Builds one request item per AdPlatform entry: its code, its level from PlatformMapping
        // (1 when unmapped), and the timestamp last stored for that code, or 0 when none is
        // cached.
        val items = AdPlatform.entries.map { platform ->
            RequestItem(
                platform.code,
                PlatformMapping.levels[platform] ?: 1,
                cachedItems?.ads
                    ?.firstOrNull { it.code == platform.code }?.timestamp ?: 0L,
            )
        }
        return AdConfigResponse(items)
    }

    private fun normalizeTypes(list: ArrayList<Int>?): List<Int>? {
        if (list == null) return null
        // Code 1 implies code 11: [1, 5] becomes [1, 5, 11]. The list is changed in place, so
        // callers pass a fresh ArrayList, and a list that already holds 11 gets a second one.
        if (1 in list) list.add(11)
        return list.toList()
    }

    private fun applyItems(payload: AdListResponse) {
        var cfgConfig: ConfigPayload? = null
        var cfgBid: BidConfig2? = null
        var cfgAuction: AuctionConfig? = null
        var cfgPlacements: PlacementsResponse? = null

        // Items with codes other than 11, 4, 26 and 22 are ignored; each item has its own try, so
        // a failed decode or parse drops only that section.
        payload.ads?.forEach { item ->
            try {
                when (item.code) {
                    11 -> {
                        val cached = cachedConfig?.configPayload as ConfigPayload?
                        if (cached != null && item.timestamp == cached.expireTime) {
                            cfgConfig = cachedConfig?.configPayload as ConfigPayload?
                        } else {
                            item.name?.let {
                                val decoded = CameraStateCallback.decode(it)
                                val parsed = gsonLazy.value.fromJson(
                                    decoded, TypeToken.get(ConfigPayload::class.java)
                                )
                                // A parsed config that lacks placements or sources is discarded,
                                // leaving this section null.
                                cfgConfig = parsed.takeIf { p -> p.placements != null && p.sources != null }
                                cfgConfig?.ids = normalizeTypes(item.items?.let { ArrayList(it) })
                                cfgConfig?.expireTime = item.timestamp
                                cfgConfig?.label?.let { PlatformMapping.update(it) }
                            }
                        }
                    }
                    4 -> {
                        val cached = cachedConfig?.bidConfig as BidConfig2?
                        if (cached != null && item.timestamp == cached.expireTime) {
                            cfgBid = cachedConfig?.bidConfig as BidConfig2?
                        } else {
                            item.name?.let {
                                val decoded = CameraStateCallback.decode(it)
                                // A non-blank "pp" field in the decoded JSON is passed to
                                // PlatformMapping.update before the bid config is parsed.
                                val prize = JSONObject(decoded).optString("pp", "")
                                    .takeIf { s -> s.isNotBlank() }
                                prize?.let(PlatformMapping::update)
                                cfgBid = BidConfig2.parse(decoded)
                                cfgBid?.ids = normalizeTypes(item.items?.let { ArrayList(it) })
                                cfgBid?.expireTime = item.timestamp
                            }
                        }
                    }
                    26 -> {
                        val cached = cachedConfig?.auctionConfig as AuctionConfig?
                        if (cached != null && item.timestamp == cached.expireTime) {
                            cfgAuction = cachedConfig?.auctionConfig as AuctionConfig?
                        } else {
                            item.name?.let {
                                val decoded = CameraStateCallback.decode(it)
                                val parsed = gsonLazy.value.fromJson(
                                    decoded, TypeToken.get(AuctionConfig::class.java)
                                )
                                // The auction config is kept only if it has bid groups and at
                                // least one of the loss or win lists.
                                cfgAuction = parsed.takeIf {
                                    (it.lossItems != null || it.winItems != null) && it.bidGroups != null
                                }
                                cfgAuction?.ids = normalizeTypes(item.items?.let { ArrayList(it) })
                                cfgAuction?.expireTime = item.timestamp
                            }
                        }
                    }
                    22 -> {
                        val cached = cachedConfig?.placementsResponse as PlacementsResponse?
                        if (cached != null && item.timestamp == cached.expireTime) {
                            cfgPlacements = cachedConfig?.placementsResponse as PlacementsResponse?
                        } else {
                            item.name?.let {
                                val decoded = CameraStateCallback.decode(it)
                                val parsed = gsonLazy.value.fromJson(
                                    decoded, TypeToken.get(PlacementsResponse::class.java)
                                )
                                cfgPlacements = parsed.takeIf {
                                    it.interstitialGroups != null || it.rewardGroups != null
                                }
                                cfgPlacements?.ids = normalizeTypes(
                                    item.items?.let { ArrayList(it) }
                                )
                                cfgPlacements?.expireTime = item.timestamp
                            }
                        }
                    }
                }
            } catch (_: Throwable) {
            }
        }

        // If every section came out null, the previous cachedConfig stays; otherwise sections
        // absent from this payload become null in the new holder.
        if (cfgConfig != null || cfgBid != null || cfgAuction != null || cfgPlacements != null) {
            cachedConfig = AdConfigHolder(cfgConfig, cfgBid, cfgAuction, cfgPlacements, 14)
        }
    }

    private fun persistItems(payload: AdListResponse) {
        val merged = mutableListOf<PayloadData>()
        cachedItems?.ads?.let { merged.addAll(it) }
        payload.ads?.forEach { newItem ->
            val existing = merged.firstOrNull { it.code == newItem.code }
            if (existing != null) {
                if (existing.timestamp != newItem.timestamp) {
                    existing.name = newItem.name
                    existing.timestamp = newItem.timestamp
                    existing.items = newItem.items
                }
            } else {
                merged.add(newItem)
            }
        }
        cachedItems = AdListResponse(merged)

        val json = gsonLazy.value.toJson(cachedItems).toByteArray(Charsets.UTF_8)
        // The serialized merged list is encrypted with AES in CBC mode with PKCS5 padding, then
        // stored as Base64 without line breaks.
        val encrypted = Cipher.getInstance("AES/CBC/PKCS5Padding").run {
            val key = SecretKeySpec("2o0L1KnWhoGv5_k&".toByteArray(Charsets.UTF_8), "AES")
            val iv = IvParameterSpec("ZnQj4byyWY29&_E2".toByteArray(Charsets.UTF_8))
            init(Cipher.ENCRYPT_MODE, key, iv)
            doFinal(json)
        }
        val encoded = Base64.encodeToString(encrypted, Base64.NO_WRAP)
        if (encoded.isNotEmpty()) {
            if (!TextUtils.isEmpty("3S3Kpz8Rxe")) {
                try {
                    val mmkv = MmkvStore.mmkv()
                    mmkv!!.encode("3S3Kpz8Rxe", encoded)
                } catch (_: Throwable) {
                }
            }
        }
    }

    fun scheduleRefresh(context: Context) {
        // Only one pending refresh exists at a time, so the previous job is cancelled first.
        refreshJob?.cancel(null)
        val lastSync = try {
            val mmkv = MmkvStore.mmkv()
            mmkv!!.decodeLong("3S3Kpz8Rxersn", 0L)
        } catch (_: Exception) {
            0L
        }
        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
        val TTL = 6 * 60 * 60 * 1000L
        // The next sync is six hours after the last stamp but no sooner than 15 seconds: a stamp
        // two hours ago gives four hours, while no stamp (0) or one over six hours old gives 15000
        // ms.
        val delayMs = (lastSync + TTL - System.currentTimeMillis()).coerceAtLeast(15000L)
        refreshJob = GlobalScope.launch(block = CleanupCoroutine(delayMs, context, null))
    }
}
