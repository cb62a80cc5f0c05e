package app.ads2

import android.content.Context
import app.util3.ConfigUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal class ConfigSaveCoroutine(
    private val context: Context,
    private val key: String,
    private val listener: TradPlusInterstitial,
    private val params: HashMap<String, Any?>,
) {
    suspend fun save(scope: CoroutineScope) {
        // The asset is read on the caller's dispatcher, and only the save action moves to the main
        // thread.
        val json = ConfigUtils.readAssetText(context, key)
        withContext(Dispatchers.Main) {
            ConfigSaveAction(listener, key, params, json, null).run()
        }
    }
}
