package app.ads2

import android.content.Context
import kotlinx.coroutines.runBlocking

/**
 * The placement configs of the ad shell's /shell/dinit, by placement id ([configs]). The last reply is kept
 * in the ad layer's MMKV store with its time, so the configs are there at once after a restart; a reply
 * older than its refresh interval (mtmi, in seconds; 1 hour when unset) counts as expired.
 */
class PlacementConfigCache {
    @JvmField
    val configs = HashMap<String, PlacementConfig>()

    /** Also the configs whose scenes block ad types ("arbi" options) go to AdConfigStore.placementMap. */
    @Synchronized
    fun apply(reply: ConfigResponse2?): Boolean {
        val placements = reply?.unitConfig?.placements ?: return false
        configs.clear()
        for (placement in placements) {
            val config = PlacementConfig.from(placement)
            configs[config.placementId] = config
        }
        return true
    }

    /** Fills [configs] from the stored reply. */
    fun loadCached(context: Context) {
        val raw = AdCacheStore.getString(KEY_REPLY)
        if (raw.isEmpty()) return
        runCatching { apply(GsonHolder.gson.fromJson(raw, ConfigResponse2::class.java)) }
    }

    /**
     * Asks the server for the configs (blocking; callers are on a worker thread) and stores the reply.
     * With [force] unset, a reply that has not expired is not asked again.
     */
    fun refresh(context: Context, force: Boolean) {
        if (!force && configs.isNotEmpty() && !isExpired(context)) return
        runCatching {
            val reply = runBlocking { AdShellApi.shellApi().initShell() as ConfigResponse2? }
            if (reply != null && reply.enabled && apply(reply)) {
                AdCacheStore.putString(KEY_REPLY, GsonHolder.gson.toJson(reply))
                AdCacheStore.putString(KEY_TIME, System.currentTimeMillis().toString())
                AdCacheStore.putString(KEY_INTERVAL, reply.refreshInterval.toString())
            }
        }.onFailure { it.printStackTrace() }
    }

    companion object {
        private const val KEY_REPLY = "shell_dinit_reply"
        private const val KEY_TIME = "shell_dinit_time"
        private const val KEY_INTERVAL = "shell_dinit_interval"

        @JvmStatic
        fun isExpired(context: Context): Boolean {
            val time = AdCacheStore.getString(KEY_TIME).toLongOrNull() ?: return true
            val interval = AdCacheStore.getString(KEY_INTERVAL).toLongOrNull()?.takeIf { it > 0 } ?: 3600L
            return System.currentTimeMillis() - time > interval * 1000
        }
    }
}
