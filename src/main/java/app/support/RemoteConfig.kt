/*
 * Turns Firebase Remote Config values into KvStore entries and parses the stored, encrypted
 * ad-position JSON into an AdPositionConfig for enable checks. onRemoteConfigFetched copies each
 * key with a fallback default, then calls loadConfig, which decrypts and parses the stored string
 * and caches the result for up to five minutes. loadConfig returns null until initialized is set.
 */
package app.support

import core.ErrorReporter
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.atomic.AtomicBoolean

object RemoteConfig {
    val initialized = AtomicBoolean(false)


    var cachedConfig: AdPositionConfig? = null
    var lastFetchTime = 0L

    val notice = "Notice_Bar_Refresh"
    val preInstall = "Preinstall_on"

    val gao_config = "Gao_Config"
    val int_on = "Gao_Int_On"
    val open_on = "Gao_Open_On"
    /**
     * Its keys also decide whether ConfigUpdateHandler activates a live update, and its values
     * mirror the fallbacks used in onRemoteConfigFetched.
     */
    val defaults = mapOf(
        preInstall to 0,
        notice to 1,
        open_on to 30,
        int_on to 50,
        "Gao_Config" to "",
        "News_Step" to 2
    )

    /**
     * Anything but a setting of exactly 1 counts as disabled, including a missing key or no
     * config: settings {"x": 1} gives false, while {"x": 2} gives true.
     */
    fun isDisabled(adPositionConfig: String): Boolean {

        val config = loadConfig()
        val value = if (config?.settings?.get(adPositionConfig) == 1) {
            true
        } else {
            false
        }
        return !value
    }

    /** Whether the ad position's setting is exactly 1 (the opposite of [isDisabled]). */
    fun isEnabled(adPositionConfig: String): Boolean = !isDisabled(adPositionConfig)

     fun loadConfig(): AdPositionConfig? {
         if (!initialized.get()) return null
        if (cachedConfig != null) {
            val currentTime = System.currentTimeMillis()
            val timeSinceLastFetch = currentTime - lastFetchTime
            // A cache hit needs 1 to 299999 ms since lastFetchTime; the first parse leaves
            // lastFetchTime at 0, so the next call parses again and starts the window.
            if (timeSinceLastFetch in 1L until 300_000L) {
                return cachedConfig
            }
            lastFetchTime = currentTime
        }

        var configData = KvStore.getString(gao_config, "")
        if (configData.isNullOrEmpty()) {
            cachedConfig = null
            return null
        }
        configData = CryptoUtil.decrypt(configData)
        if (configData.isNullOrEmpty()) {
            cachedConfig = null
            return null
        }
        // Expects {"id": ..., "settings": {name: int}}; if parsing fails, the previous
        // cachedConfig is kept and returned.
        try {
            val config = AdPositionConfig().apply {
                this.id = null
                this.settings = HashMap()
            }
            val json = JSONObject(configData)
            config.id = json.getString("id")
            val settingsJson: JSONObject = json.getJSONObject("settings")
            val keys: Iterator<String> = settingsJson.keys()
            while (keys.hasNext()) {
                val key = keys.next()
                config.settings?.put(key, settingsJson.getInt(key))
            }
            cachedConfig = config
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
        cachedConfig?.toString()
        return cachedConfig
    }

    fun onRemoteConfigFetched(task: Task<Boolean?>) {
        if (!task.isSuccessful) return
        val result = task.result
        // Unparsable values fall back to the same defaults, and Gao_Config is stored as the raw
        // remote string for loadConfig to decrypt.
        KvStore.putValue(FirebaseRemoteConfig.getInstance().getString(preInstall).toIntOrNull() ?: 0, preInstall)
        KvStore.putValue(FirebaseRemoteConfig.getInstance().getString(notice).toIntOrNull() ?: 1, notice)
        KvStore.putValue(FirebaseRemoteConfig.getInstance().getString(open_on).toIntOrNull() ?: 30, open_on)
        KvStore.putValue(FirebaseRemoteConfig.getInstance().getString(int_on).toIntOrNull() ?: 50, int_on)
        KvStore.putValue(FirebaseRemoteConfig.getInstance().getString(gao_config), gao_config)
        KvStore.putValue(FirebaseRemoteConfig.getInstance().getString("News_Step").toIntOrNull() ?: 2, "News_Step")
        loadConfig()
    }

    fun isPreinstallOff()=KvStore.getInt(preInstall,0)==0
}
