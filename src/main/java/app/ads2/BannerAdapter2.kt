/*
 * Loads a Google Mobile Ads AdView banner for an AbstractSplashAd caller. reportBid reads pricing
 * and banner type from the extras and launches AdMobBannerLoad on the main dispatcher; that block
 * builds the AdView, stores it in adView and starts the request. showInFragment then moves that
 * view into the caller's container. The adView field is the shared state: canRetryLoad allows a
 * new load only while it is null, and paid events pass through AdRequestFactory.extractRevenue
 * with requestFuture into applyResult. The needsRefresh flag decides whether a show also calls
 * refreshAd.
 */
package app.ads2

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.ads2.AdMobPriceTracker as PrefProperty
import com.google.android.gms.ads.AdView
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ads2.ActivityHolder

class BannerAdapter2(callback: AdEventListener) : AbstractSplashAd(callback) {
    @JvmField
    var ratioText = ""
    @JvmField
    var adView: AdView? = null
    @JvmField
    var unitId = ""
    @JvmField
    var isShown = false
    @JvmField
    var needsRefresh = false

    /**
     * Parsed from ratioText as a fraction; it stays -1.0 until a value parses.
     */
    @JvmField
    var ratio = -1.0
    @JvmField
    var minRatio = -1.0
    @JvmField
    var uxConfig = ""
    @JvmField
    var bannerType = 0

    @JvmField
    val requestFuture: PrefProperty = PrefProperty()

    override fun reportBid(unitId: String, isNew: Boolean, extras: HashMap<String, Any?>) {
        try {
            this.ratioText = extras["QDTnquXZ"].toString()
            if (!this.ratioText.isEmpty()) {
                // The value is divided by 100, e.g. 85 becomes 0.85.
                this.ratio = this.ratioText.toDouble() / 100.0
            }

            val bannerTypeValue = extras["type_banner"]
            if (bannerTypeValue != null) {
                // A value that is not a Number throws ClassCastException, which is caught below.
                this.bannerType = (bannerTypeValue as Number).toInt()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        // Anything that is not a String, including null, becomes an empty string.
        this.uxConfig = extras["uxjs"] as? String ?: ""
        val activityRef = Ref.ObjectRef<Context?>()
        activityRef.element = ActivityHolder.currentContext()
        if (activityRef.element == null) {
            activityRef.element = ActivityHolder.currentContext()
        }

        val context = activityRef.element
        if (context != null) {
            // Loading is handed to AdMobBannerLoad on Dispatchers.Main, so reportBid returns
            // before the view exists.
            GlobalScope.launch(
                Dispatchers.Main,
                block = AdMobBannerLoad(unitId, this, context, activityRef)
            )
        } else {
            // Reported only when no current context is available.
            this.notifyError(-10008, "ERROR_LOAD_NULL")
        }
    }

    override fun showInFragment(fragment: FragmentActivity, container: ViewGroup): Boolean {
        // The flag is set even when no view exists and false is returned.
        this.isShown = true
        if (this.adView != null) {
            if (this.adView!!.parent is ViewGroup) {
                val parent = this.adView!!.parent as ViewGroup
                parent.removeView(this.adView)
            }

            container.visibility = View.VISIBLE
            container.removeAllViews()
            // The view is added with the container's default layout params.
            container.addView(this.adView)
            // Only the first show after needsRefresh is set calls refreshAd, because refreshAd
            // clears the flag.
            if (this.needsRefresh) {
                this.refreshAd()
            }

            return true
        } else {
            return false
        }
    }

    override fun destroy() {
        // The view is torn down asynchronously on the main thread through AdTaskLambda, while the
        // flags below are reset at once.
        GlobalScope.launch(
            Dispatchers.Main,
            block = AdTaskLambda(this, null, 12)
        )

        this.isShown = false
        this.needsRefresh = false
    }

    /**
     * Becomes false as soon as AdMobBannerLoad assigns the view, before the request completes.
     */
    override fun canRetryLoad(): Boolean = adView == null

    override fun resetState() {

    }

    /** Reports the impression AdMob counted before the banner was on screen. */
    fun refreshAd() {
        needsRefresh = false
        notifyPaused()
    }
}

/** Creates and loads the AdMob banner view of a BannerAdapter2 (on the main thread). */
class AdMobBannerLoad(
    private val unitId: String,
    private val adapter: BannerAdapter2,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") contextRef: Ref.ObjectRef<Context?>,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        try {
            // A failure while building or starting the request is reported as -10007; results of
            // the request itself arrive through GoogleAdListener.
            val view = AdView(context)
            view.setAdUnitId(unitId)
            view.setAdSize(com.google.android.gms.ads.AdSize.BANNER)
            view.setAdListener(GoogleAdListener(1, adapter, unitId))
            // Each paid event is converted to a revenue value using requestFuture and passed to
            // applyResult.
            view.setOnPaidEventListener { value -> adapter.applyResult(AdRequestFactory.extractRevenue(value, adapter.requestFuture)) }
            // The view is stored before loadAd, so canRetryLoad already returns false and
            // showInFragment can place the view while the request is in flight.
            adapter.adView = view
            // The request is built from bannerType and the raw ratioText, not the parsed ratio.
            view.loadAd(AdRequestFactory.buildAdRequest(adapter.bannerType, adapter.ratioText))
        } catch (e: Throwable) {
            adapter.notifyError(-10007, "ERROR_LOAD_EXCEPTION")
        }
    }
}
