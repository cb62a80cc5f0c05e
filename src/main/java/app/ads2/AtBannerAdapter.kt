/*
 * Adapts an AnyThink ATBannerView to the AbstractSplashAd contract. reportBid creates the view
 * once per adapter, sizes it to the screen and starts a load. showInFragment moves that same view
 * into the caller's container, and destroy releases it so the next reportBid builds a new one.
 * Load and source-status callbacks go to TopOnBannerListener and SourceStatusListener, which
 * receive this adapter and the placement id. Whenever the view reports not ready, and on every
 * show or reset, the placement id is dropped from the sourceIds of the AdSdkInitializer registered
 * under key 26.
 */
package app.ads2

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import app.ads2.LoadFlags as Md5Hasher
import com.anythink.banner.api.ATBannerView
import app.ads2.ActivityHolder

class AtBannerAdapter(eventListener: AdEventListener) : AbstractSplashAd(eventListener) {

    @JvmField
    var placementId: String? = null
    @JvmField
    var bannerView: ATBannerView? = null

    /**
     * Height in pixels used when the banner is added to a container; it is recomputed on each
     * reportBid that finds a context.
     */
    @JvmField
    var bannerHeight = 0
    @JvmField
    var ratioValue = 0.0
    @JvmField
    var uxConfig: String? = null

    override fun reportBid(
        placementId: String,
        isLoading: Boolean,
        extras: HashMap<String, Any?>
    ) {
        Md5Hasher.setEnabled(false)
        this.placementId = placementId

        // A missing uxjs entry leaves an empty string rather than null.
        this.uxConfig = extras["uxjs"]?.toString() ?: ""

        val activity = ActivityHolder.currentContext()
        if (activity != null) {
            val screenWidth = activity.resources.displayMetrics.widthPixels
            // The height is the width divided by 6.4 and truncated, e.g. a 1080 px screen gives
            // 168 px.
            bannerHeight = (screenWidth / 6.4f).toInt()

            // Crear banner si no existe
            if (bannerView == null) {
                // The view is built only on the first call and reused afterwards, so a different
                // placementId passed later is not applied to it.
                bannerView = ATBannerView(activity).also {
                    it.setPlacementId(placementId)
                    it.setLayoutParams(FrameLayout.LayoutParams(screenWidth, ViewGroup.LayoutParams.WRAP_CONTENT))
                }

                // The adaptive width is the screen width minus any per-placement amount in
                // AdConfigStore.adEntries, e.g. 1080 minus 40 gives 1040; an absent entry
                // subtracts nothing.
                val bannerAdWidth = AdConfigStore.adEntries[placementId] ?: 0
                val innerWidth = screenWidth - bannerAdWidth

                val localExtras = HashMap<String, Any>()
                localExtras["adaptive_type"] = 0
                localExtras["adaptive_orientation"] = 0
                localExtras["adaptive_width"] = innerWidth
                bannerView?.setLocalExtra(localExtras)

                bannerView?.setAdSourceStatusListener(SourceStatusListener(1, this, placementId))
                bannerView?.setBannerAdListener(TopOnBannerListener(this, placementId))
            }

            // A view that is not ready is evicted from the shared cache before it loads again.
            bannerView?.checkAdStatus()?.let { status ->
                if (!status.isReady) {
                    removeFromCache()
                }
            }

            val view = bannerView
            if (view != null) {
                view.loadAd()
                return
            }
        }
        // Reached only when no current context is available.
        notifyError(-10008, "ERROR_LOAD_NULL")
    }

    override fun showInFragment(fragment: FragmentActivity, container: ViewGroup): Boolean {
        notifyMessage(null)
        removeFromCache()

        val view = bannerView
        if (view != null) {
            // A view can have only one parent, so it is detached from any earlier container before
            // being added here.
            if (view.parent is ViewGroup) {
                (view.parent as ViewGroup).removeView(view)
            }

            container.visibility = View.VISIBLE
            container.removeAllViews()
            // Width -1 is MATCH_PARENT; the height is the value computed in reportBid.
            container.addView(view, ViewGroup.LayoutParams(-1, bannerHeight))
            return true
        }
        return false
    }

    override fun destroy() {
        // The listener is cleared first so no banner callbacks reach this adapter after release,
        // and nulling the field makes the next reportBid build a fresh view.
        bannerView?.setBannerAdListener(null)
        bannerView?.destroy()
        bannerView = null
    }

    /**
     * Retry is allowed when there is no view or the view is not ready; a not-ready view is also
     * evicted from the cache as a side effect.
     */
    override fun canRetryLoad(): Boolean {
        return bannerView?.let { view ->
            view.checkAdStatus()?.let { status ->
                if (!status.isReady) {
                    removeFromCache()
                }
            }
            view.checkAdStatus()?.isReady != true
        } ?: true
    }

    override fun resetState() {
        notifyMessage(null)
        removeFromCache()
    }

    /**
     * Has an effect only when the registry entry for key 26 is an AdSdkInitializer.
     */
    fun removeFromCache() {
        val adapter = AdPlatformRegistry.getAdapter(26)
        if (adapter is AdSdkInitializer) {
            adapter.sourceIds.remove(placementId)
        }
    }
}
