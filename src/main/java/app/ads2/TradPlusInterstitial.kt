/*
 * Wraps a TradPlus TPInterstitial behind AbstractInterstitialAd. load either runs a config-saving
 * coroutine for a new ad unit or calls loadInterstitial directly. loadInterstitial stores the
 * unit's settings and creates the TPInterstitial only once. Through reflection, it swaps the SDK
 * manager's internal load listener for an AdListenerBridge, then attaches params and listeners and
 * starts loading. show, isReady and close all work on that one instance, and removeCachedAd drops
 * the unit from the adapter found under 22.
 */
package app.ads2

import android.app.Activity
import app.ads2.TradPlusUnits as FragmentDialogs
import com.tradplus.ads.core.track.LoadAdListener
import app.ads2.AdListenerBridge as InterstitialLoadInterceptor
import com.tradplus.ads.mgr.interstitial.InterstitialMgr
import com.tradplus.ads.open.interstitial.TPInterstitial
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ads2.ActivityHolder

@OptIn(DelicateCoroutinesApi::class)
class TradPlusInterstitial(listener: AdEventListener) : AbstractInterstitialAd(listener) {

    @JvmField
    var interstitial: TPInterstitial? = null
    @JvmField
    var adUnitId: String? = null
    @JvmField
    var jsConfig: String? = null
    @JvmField
    var placementId: String? = null
    @JvmField
    var price = 0.0

    override fun load(adUnitId: String, config: HashMap<String, Any?>) {
        // With no current context nothing happens and no failure is reported, unlike
        // loadInterstitial, which reports one.
        val context = ActivityHolder.currentContext() ?: return

        if (EcpmResolver.isNewAdUnit(adUnitId)) {
            // New units go through ConfigSaveCoroutine on GlobalScope, which is not tied to any
            // caller's lifecycle. Known units load at once with no default price.
            GlobalScope.launch { ConfigSaveCoroutine(context, adUnitId, this@TradPlusInterstitial, config).save(this) }
        } else {
            loadInterstitial(adUnitId, config, null)
        }
    }

    override fun show(activity: Activity): Boolean {
        val ad = interstitial
        // Shows only a ready ad; false tells the caller that nothing was shown.
        if (ad != null && ad.isReady()) {
            interstitial?.showAd(activity, null)
            return true
        }
        return false
    }

    override fun release() {
        // The listener is cleared before destroying the ad, and the field is nulled, so the next
        // loadInterstitial builds a fresh TPInterstitial.
        interstitial?.setAdListener(null)
        interstitial?.onDestroy()
        interstitial = null
    }

    // Returns true when there is no interstitial ready to show.
    override fun isReady(): Boolean {
        // When an instance exists but is not ready, this query also removes its cached entry as a
        // side effect.
        interstitial?.takeIf { !it.isReady() }?.let {
            removeCachedAd()
        }
        val ad = interstitial
        return ad == null || !ad.isReady()
    }

    override fun close() {
        removeCachedAd()
    }

    fun removeCachedAd() {
        // as? turns a missing entry, or one that is not a TradPlusAdapter, into a no-op.
        val adapter = AdPlatformRegistry.find(22) as? TradPlusAdapter
        adapter?.instances?.remove(adUnitId)
    }

    fun loadInterstitial(adUnitId: String, config: HashMap<String, Any?>, adPrice: String?) {
        // The unit is registered and the settings are stored even when the context is missing and
        // the load fails below.
        FragmentDialogs.register(adUnitId)
        this.adUnitId = adUnitId
        // Config values that are missing or not strings become empty strings.
        this.jsConfig = config["uxjs"] as? String ?: ""
        this.placementId = config["b8z2"] as? String ?: ""

        val context = ActivityHolder.currentContext()
        if (context == null) {
            notifyLoadFailed(-10008, "ERROR_LOAD_NULL")
            return
        }

        if (interstitial == null) {
            interstitial = TPInterstitial(context, adUnitId).also { ad ->
                // Wraps the SDK manager's internal load listener through reflection.
                try {
                    // A failed field read gives null. The cast below then throws into the outer
                    // catch, so any reflection failure leaves the ad using its own listener.
                    val managerObject: Any? = try {
                        val managerField = TPInterstitial::class.java.getDeclaredField("b")
                        managerField.isAccessible = true
                        managerField.get(ad)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    val manager = managerObject as InterstitialMgr
                    val listenerField = manager.javaClass.getDeclaredField("n")
                    listenerField.isAccessible = true
                    val loadListener = listenerField.get(manager) as LoadAdListener
                    val unitField = manager.javaClass.getDeclaredField("h")
                    unitField.isAccessible = true
                    val sdkUnitId = unitField.get(manager) as String
                    // The bridge receives the manager, the unit id read from it and the original
                    // listener it replaces.
                    listenerField.set(manager, InterstitialLoadInterceptor(manager, sdkUnitId, loadListener))
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            // A bid price string above 0 is copied into a new map as customBidPrice, leaving
            // config unchanged. For example, "1.5" is added, while "0", "-1" or "abc" leave config
            // to be passed as it is.
            val params =
                (config["tj8UAK0k"] as? String)
                    ?.takeIf { it.toDoubleOrNull() ?: 0.0 > 0.0 }
                    ?.let { bidPrice -> config.toMutableMap().apply { put("customBidPrice", bidPrice) } }
                    ?: config

            interstitial?.setCustomParams(params)

            adPrice
                ?.takeIf { it.isNotBlank() }
                ?.let { interstitial?.setDefaultConfig(it) }

            // A freshly built ad that is not ready has any cached entry for the unit removed
            // before loading.
            if (interstitial?.isReady() == false) {
                removeCachedAd()
            }
            // The listeners are attached only when the instance is created. Later calls reuse
            // them, including the placementId captured on the first call.
            interstitial?.setAutoLoadCallback(true)
            interstitial?.setAdListener(TradPlusInterstitialListener(adUnitId, this))
            interstitial?.setAllAdLoadListener(
                BiddingListener(adUnitId, this, placementId, 1)
            )
        } else if (interstitial?.isReady() == false) {
            // An existing ad that is not ready drops its cached entry; either way, loadAd is
            // called again below.
            removeCachedAd()
        }
        // The failure path runs only when interstitial is null at this point.
        interstitial?.loadAd() ?: run {
            notifyLoadFailed(-10008, "ERROR_LOAD_NULL")
        }
    }

}
