/*
 * Loads and shows a banner from one of two networks chosen by adNetwork, and keeps that network's
 * objects in two untyped fields whose meaning depends on the choice. reportBid creates the ad and
 * starts loading it, and showAd later places the resulting view into a container. removeOperation
 * releases the network objects and clears the fields. After that, showAd returns false until
 * reportBid runs again. Load results go to the listener objects created in reportBid, which are
 * given this adapter.
 */
package app.ads2

import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.facebook.ads.AdSize
import com.facebook.ads.AdView
import com.facebook.ads.NativeAdViewAttributes
import com.facebook.ads.NativeBannerAd
import com.facebook.ads.NativeBannerAdView
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView
import app.ads2.MintegralBannerListener as BannerListener
import app.ads2.ActivityHolder

/**
 * Banner adapter for two networks: [adNetwork] 0 is Mintegral, any other value is Facebook.
 */
class BannerAdAdapter2(eventListener: AdEventListener, val adNetwork: Int) : AbstractSplashAd(eventListener) {

    // Mintegral: the BannerSize; Facebook: the AdView
    @JvmField
    var sizeOrAdView: Any? = null

    // Mintegral: the MBBannerView; Facebook: the NativeBannerAd
    @JvmField
    var bannerOrNativeAd: Any? = null

    override fun reportBid(adUnitId: String, align: Boolean, meta: HashMap<String, Any?>) {
        when (adNetwork) {
            0 -> {
                val context = ActivityHolder.currentContext()
                // Without a current context nothing is created or loaded, and no error is
                // reported.
                if (context != null) {
                    val adsView = MBBannerView(context)
                    val bannerSize = BannerSize(4, 0, 0)
                    // showAd later reads this BannerSize's height, so it must be stored alongside
                    // the banner view.
                    this.sizeOrAdView = bannerSize
                    adsView.init(bannerSize, "", adUnitId)
                    adsView.setRefreshTime(10)
                    adsView.setAllowShowCloseBtn(true)
                    val banner = BannerListener()
                    // The Mintegral listener is given this adapter before it is attached to the
                    // view.
                    banner.adapter = this
                    adsView.setBannerAdListener(banner)
                    this.bannerOrNativeAd = adsView
                    // A missing or null entry becomes an empty string, which triggers a plain
                    // load() instead of loadFromBid.
                    val loadBid = meta["nAAcM0eS"]?.toString() ?: ""
                    val mMBBannerView1 = this.bannerOrNativeAd as MBBannerView?
                    if (mMBBannerView1 != null) {
                        if (TextUtils.isEmpty(loadBid)) mMBBannerView1.load()
                        else mMBBannerView1.loadFromBid(loadBid)
                    }
                }
            }
            else -> {
                val context = ActivityHolder.currentContext()
                // align picks a native banner loaded with FacebookNativeBannerListener. Otherwise
                // a BANNER_HEIGHT_50 AdView with FacebookAdListener is used.
                if (align) {
                    val bid = meta["nAAcM0eS"].toString()
                    if (context != null) {
                        val nativeBannerAd = NativeBannerAd(context, adUnitId)
                        this.bannerOrNativeAd = nativeBannerAd
                        val adListener = FacebookNativeBannerListener(adUnitId, this)
                        nativeBannerAd.loadAd(
                            nativeBannerAd.buildLoadAdConfig().withBid(bid).withAdListener(adListener).build()
                        )
                    }
                } else {
                    val bannerSize = AdSize.BANNER_HEIGHT_50
                    val adView = AdView(context, adUnitId, bannerSize)
                    this.sizeOrAdView = adView
                    // Only the loadAd call is inside the try. A Throwable there is reported
                    // through notifyError with code -10007.
                    try {
                        val bid = meta["nAAcM0eS"].toString()
                        adView.loadAd(
                            adView.buildLoadAdConfig().withBid(bid).withAdListener(
                                FacebookAdListener(this)
                            ).build()
                        )
                    } catch (_: Throwable) {
                        notifyError(-10007, "ERROR_LOAD_EXCEPTION")
                    }
                }
            }
        }
    }

    override fun showAd(activity: FragmentActivity, container: ViewGroup): Boolean {
        when (adNetwork) {
            0 -> {
                val mMBBannerView4 = this.bannerOrNativeAd as MBBannerView?
                if (mMBBannerView4 == null) {
                    return false
                }
                container.removeAllViews()
                // Not null after reportBid, which stores the BannerSize right before the banner
                // view. The height is converted from dp to pixels with the system display metrics;
                // for example, 50 dp at density 2.0 gives 100 px.
                val ad = (this.sizeOrAdView as BannerSize?)!!
                val height: Float = ad.height.toFloat()
                val metrics = Resources.getSystem().displayMetrics
                val applyDimension: Float = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, height, metrics)
                val layout = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    applyDimension.toInt()
                )
                container.addView(this.bannerOrNativeAd as MBBannerView?, layout)
                return true
            }
            else -> {
                // An AdView takes precedence; the native banner is tried only when no AdView is
                // held.
                val mAdview = this.sizeOrAdView as AdView?
                if (mAdview != null) {
                    // A View can have only one parent, and addView throws IllegalStateException
                    // otherwise, so the AdView is first detached from any earlier container.
                    if (mAdview.parent is ViewGroup) {
                        val parent = (this.sizeOrAdView as AdView?)?.parent
                        (parent as ViewGroup).removeView(this.sizeOrAdView as AdView?)
                    }
                    container.visibility = View.VISIBLE
                    container.removeAllViews()
                    container.addView(this.sizeOrAdView as AdView?)
                    return true
                }
                // The native banner is shown only after it reports loaded, and it is rendered as a
                // HEIGHT_50 native banner view with fixed colours.
                val nativeAd = this.bannerOrNativeAd as NativeBannerAd?
                if (nativeAd != null && nativeAd.isAdLoaded()) {
                    val context = ActivityHolder.currentContext()
                    val attributes = NativeAdViewAttributes(context)
                        .setBackgroundColor(-1)
                        .setTitleTextColor(-11643291)
                        .setDescriptionTextColor(-7301988)
                        .setButtonBorderColor(-12549889)
                        .setButtonTextColor(-1)
                        .setButtonColor(-12549889)
                    val bannerAd = (this.bannerOrNativeAd as NativeBannerAd?)!!
                    val v = NativeBannerAdView.render(
                        activity,
                        bannerAd,
                        NativeBannerAdView.Type.HEIGHT_50,
                        attributes
                    )
                    container.removeAllViews()
                    container.addView(v)
                    return true
                }
                return false
            }
        }
    }

    override fun removeOperation() {
        when (adNetwork) {
            // Only the banner view is released and cleared; sizeOrAdView keeps its BannerSize.
            0 -> {
                (this.bannerOrNativeAd as MBBannerView?)?.release()
                this.bannerOrNativeAd = null
            }
            else -> {
                (this.sizeOrAdView as AdView?)?.destroy()
                this.sizeOrAdView = null
                (this.bannerOrNativeAd as NativeBannerAd?)?.unregisterView()
                (this.bannerOrNativeAd as NativeBannerAd?)?.destroy()
                this.bannerOrNativeAd = null
            }
        }
    }

    /**
     * Mintegral always returns false. Facebook returns true only while neither an AdView nor a
     * NativeBannerAd is held, that is, before reportBid or after removeOperation.
     */
    override fun isLoaded(): Boolean {
        return when (adNetwork) {
            0 -> false
            else -> (this.sizeOrAdView as AdView?) == null && (this.bannerOrNativeAd as NativeBannerAd?) == null
        }
    }

    /**
     * No load state is kept here, so there is nothing to reset.
     */
    override fun resetLoadStatus() {
    }
}
