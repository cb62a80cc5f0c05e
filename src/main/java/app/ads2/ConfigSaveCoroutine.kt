/*
 * Reads the asset text for key on the caller's dispatcher. It then switches to the main thread to
 * run ConfigSaveAction, which passes key, params and that text to the TradPlus interstitial's
 * loadInterstitial.
 */
package app.ads2

import android.content.Context
import app.ads2.EcpmResolver as ConfigUtils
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
        val json = ConfigUtils.readAssetText(context, key)
        // save suspends until loadInterstitial returns on the main thread.
        withContext(Dispatchers.Main) {
            ConfigSaveAction(listener, key, params, json, null).run()
        }
    }
}

/** Loads the TradPlus interstitial with the default config read for it. */
internal class ConfigSaveAction(
    private val listener: TradPlusInterstitial,
    private val key: String,
    private val params: HashMap<String, Any?>,
    private val json: String?,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : Runnable {
    override fun run() = listener.loadInterstitial(key, params, json)
}
