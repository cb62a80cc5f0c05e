/*
 * Drives a TradPlus TPSplash ad through the AbstractSplashAd contract. load either calls
 * loadSplash directly or, for units EcpmResolver marks as new, first reads a default config from
 * the assets in BidLoadCoroutine and then calls loadSplash on the main thread with it. loadSplash
 * creates the TPSplash once, swaps the SDK manager's private load listener for an AdListenerBridge
 * by reflection, applies custom params and listeners, and starts a load. showInActivity later
 * places the ready ad either in a full-screen container it adds to the activity or in a view named
 * by an intent extra. Not-ready ads are removed from the TradPlusAdapter instances map under
 * registry key 22.
 */
package app.ads2

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.ads2.TradPlusUnits as FragmentDialogs
import com.tradplus.ads.base.GlobalTradPlus
import com.tradplus.ads.core.track.LoadAdListener
import com.tradplus.ads.mgr.splash.SplashMgr
import com.tradplus.ads.open.splash.TPSplash
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ads2.ActivityHolder

class SplashAdapter2(eventListener: AdEventListener) :
    AbstractSplashAd(eventListener) {

    @JvmField
    var adUnitId: String? = null
    /**
     * The activity content view that the generated container was added to on the last show.
     */
    @JvmField
    var contentParent: ViewGroup? = null
    /**
     * Either a FrameLayout created here and reused across shows, or a view taken from the activity
     * layout.
     */
    @JvmField
    var adContainer: ViewGroup? = null

    @JvmField
    var splashAd: TPSplash? = null

    @JvmField
    var extraInfo: String? = null
    @JvmField
    var price: Double = 0.0
    @JvmField
    var uxConfig: String? = null

    override fun load(adUnitId: String, extras: HashMap<String, Any?>) {
        val activity = ActivityHolder.currentContext()
        if (activity != null) {
            // New units load from a background coroutine after their asset config is read; others
            // load at once with no default config. With no current context, nothing is loaded and
            // no error is reported.
            if (EcpmResolver.isNewAdUnit(adUnitId))
                GlobalScope.launch(
                    block = BidLoadCoroutine(activity, adUnitId, this, extras)
                )
            else
                loadSplash(adUnitId, extras, null)
        }
    }

    override fun showInActivity(activity: Activity): Boolean {
        // The SDK is given the showing activity before readiness is checked.
        GlobalTradPlus.getInstance().refreshContext(activity)
        if (this.splashAd != null && this.splashAd!!.isReady) {

            // Id de recurso opcional del contenedor donde mostrar el anuncio
            val adResId =
                (if (activity.intent != null) activity.intent else Intent()).getStringExtra("uDlu2Ate")

            if (TextUtils.isEmpty(adResId)) {
                try {
                    if (this.adContainer == null) {
                        // The container is created once with MATCH_PARENT in both directions and
                        // reused on later shows.
                        val frameLayout = FrameLayout(activity)
                        frameLayout.layoutParams = ViewGroup.LayoutParams(-1, -1)
                        this.adContainer = frameLayout
                    }

                    if (this.adContainer != null) {
                        this.adContainer!!.removeAllViews()
                    }

                    this.contentParent = activity.findViewById(android.R.id.content)
                    if (this.contentParent != null) {
                        // Removing before adding keeps the container from being added twice and
                        // moves it to the end of the child list, so it is drawn after the other
                        // content.
                        this.contentParent!!.removeView(this.adContainer)
                    }

                    if (this.contentParent != null) {
                        this.contentParent!!.addView(this.adContainer)
                    }

                    if (this.splashAd != null) {
                        this.splashAd!!.showAd(this.adContainer)
                    }
                } catch (e: Exception) {
                    // On any failure while preparing the container, the ad is shown without one.
                    e.printStackTrace()
                    if (this.splashAd != null) {
                        this.splashAd!!.showAd()
                    }
                }
            } else {
                // The extra names an id resource. getIdentifier returns 0 when none exists, and a
                // view that is not a ViewGroup also makes the show fail.
                val resId = activity.resources.getIdentifier(adResId, "id", activity.packageName)
                if (resId <= 0) {
                    return false
                }

                this.adContainer = activity.findViewById<View>(resId) as? ViewGroup ?: return false
                this.adContainer!!.visibility = View.VISIBLE

                if (this.splashAd != null) {
                    this.splashAd!!.showAd(this.adContainer)
                }
            }

            // Returns true once a ready ad has been handed to the SDK, whichever container path
            // was taken.
            return true
        } else {
            return false
        }
    }

    override fun destroy() {
        if (this.splashAd != null) {
            // The listener is cleared before onDestroy so later callbacks do not reach this
            // adapter; the null field makes the next loadSplash create a new TPSplash.
            this.splashAd!!.setAdListener(null)
        }

        if (this.splashAd != null) {
            this.splashAd!!.onDestroy()
        }

        this.splashAd = null
    }

    /**
     * Same rule as in loading: retry when there is no ad or it is not ready, evicting a not-ready
     * ad from the cache first.
     */
    override fun canRetryLoad(): Boolean {
        if (this.splashAd != null && !this.splashAd!!.isReady) {
            removeFromCache()
        }

        return this.splashAd == null || !this.splashAd!!.isReady
    }

    fun removeFromCache() {
        val adapter = AdPlatformRegistry.getAdapter(22)
        if (adapter is TradPlusAdapter) {
            // Has an effect only when registry key 22 holds a TradPlusAdapter.
            adapter.instances.remove(adUnitId)
        }
    }

    override fun resetState() {
        this.removeFromCache()
    }

    fun loadSplash(adUnitId: String, extras: HashMap<String, Any?>, placement: String?) {
        // Called on every load, including reloads of an existing TPSplash.
        FragmentDialogs.register(adUnitId)
        this.adUnitId = adUnitId

        this.uxConfig = extras["uxjs"] as? String ?: ""

        // extraInfo is passed to BiddingListener below; missing or non-String values become empty.
        this.extraInfo = extras["b8z2"] as? String ?: ""

        val activity = ActivityHolder.currentContext()
        if (activity != null) {
            // A TPSplash is created only on the first load. Later loads reuse it, so custom
            // params, default config and listeners are set only once.
            if (this.splashAd == null) {
                val splash = TPSplash(activity, adUnitId)

                try {
                    // Reads TPSplash's private field b as its SplashMgr. A failure yields null,
                    // the cast then throws, and the outer catch leaves the SDK listener untouched.
                    val splashMgr = (try {
                        val mgrField = TPSplash::class.java.getDeclaredField("b")
                        mgrField.setAccessible(true)
                        mgrField.get(splash)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }) as SplashMgr

                    // Field p holds the manager's LoadAdListener and field g its unit id; both are
                    // read so the replacement can wrap the original listener with the same id.
                    val listenerField = splashMgr.javaClass.getDeclaredField("p")
                    listenerField.setAccessible(true)
                    val previousListener = listenerField.get(splashMgr) as LoadAdListener

                    val gField = splashMgr.javaClass.getDeclaredField("g")
                    gField.setAccessible(true)
                    val unitId = gField.get(splashMgr) as String

                    // Reemplazar el listener por uno nuevo que recibe el original
                    listenerField.set(splashMgr, AdListenerBridge(splashMgr, unitId, previousListener))
                }catch (e: Throwable){
                    // Any reflection failure is only logged; the splash is still stored and used
                    // with its own listener.
                    e.printStackTrace()
                }

                this.splashAd = splash

                // Si richmediaBidPrice > 0, pasarlo como customBidPrice
                val richmediaBidPrice = extras["tj8UAK0k"] as? String ?: ""
                // A positive price is passed on as customBidPrice in a copy of extras, e.g. 1.25
                // adds customBidPrice 1.25. Zero, negative, non-numeric or missing values leave
                // extras as they are.
                val richmediaPriceNum = richmediaBidPrice.toDoubleOrNull() ?: 0.0
                val params = if (richmediaPriceNum > 0)
                    // toMutableMap makes a copy, so the caller's extras map is not changed.
                    extras.toMutableMap().apply { put("customBidPrice", richmediaBidPrice) }
                else extras

                this.splashAd?.setCustomParams(params)

                // placement is the asset config from BidLoadCoroutine; it is applied only when
                // non-blank.
                if (placement != null && !placement.isBlank()) {
                    this.splashAd?.setDefaultConfig(placement)
                }

                if (this.splashAd != null && !this.splashAd!!.isReady) {
                    this.removeFromCache()
                }

                this.splashAd?.setAutoLoadCallback(true)

                this.splashAd?.setAdListener(SplashAdCallback(this, adUnitId))

                if (this.splashAd != null) {
                    // BiddingListener receives the load events with the unit id, this adapter and
                    // extraInfo.
                    this.splashAd!!.setAllAdLoadListener(
                        BiddingListener(
                            adUnitId,
                            this,
                            extraInfo,
                            0
                        )
                    )
                }
            } else if (!this.splashAd!!.isReady) {
                // A reused ad that is not ready is evicted from the cache before it loads again.
                this.removeFromCache()
            }

            if (this.splashAd != null) {
                // New and reused ads both load here. Since a new TPSplash is always stored above,
                // the error below is reached only without a current context.
                this.splashAd!!.loadAd(null)
                return
            }
        }
        this.notifyError(-10008, "ERROR_LOAD_NULL")
    }

}

/** Reads the TradPlus default config of a new splash unit from the assets, then loads it on the main thread. */
class BidLoadCoroutine(
    private val context: android.content.Context,
    private val adUnitId: String,
    private val adapter: SplashAdapter2,
    private val extras: HashMap<String, Any?>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        // load launches this block without a dispatcher, so it runs on Dispatchers.Default and the
        // asset read stays off the main thread; loadSplash then runs on Main.
        val json = EcpmResolver.readAssetText(context, adUnitId)
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Main) { adapter.loadSplash(adUnitId, extras, json) }
    }
}
