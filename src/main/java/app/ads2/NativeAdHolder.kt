/*
 * Wraps an AnyThink ATNative native ad for one placement. load creates the ATNative once and
 * issues a request. showInContainer takes the loaded NativeAd and launches a ReportBidCoroutine
 * with its price. It then fills a NativeAdLayout's title, description, call-to-action, icon, media
 * and info slots, puts the layout in an ATNativeAdView and hands both to the SDK's
 * renderAdContainer and prepare. placementId, set by load, is the key removeCachedAd drops from
 * the AdSdkInitializer's sourceIds; load, showInContainer, canRetryLoad and resetState all call
 * it.
 */
package app.ads2

import com.mitavio.sdk.api.nativead.NativeAdLayout
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.ads2.ATHelper as AppHelper
import com.anythink.nativead.api.ATNative
import com.anythink.nativead.api.ATNativeAdView
import com.anythink.nativead.api.ATNativeImageView
import com.anythink.nativead.api.ATNativePrepareInfo
import com.anythink.nativead.api.NativeAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.ads2.LoadFlags as Md5Hasher
import app.ads2.ActivityHolder

class NativeAdHolder(listener: AdEventListener) : AbstractSplashAd(listener) {
    /**
     * Created on the first load and reused afterwards; destroy sets it back to null, so the next
     * load builds a fresh one.
     */
    @JvmField
    var atNative: ATNative? = null
    /**
     * Set from atNative in showInContainer; when it is still null there, showInContainer returns
     * false.
     */
    @JvmField
    var nativeAd: NativeAd? = null
    /**
     * Placement id from the latest load call; removeCachedAd uses it as the key to remove.
     */
    @JvmField
    var placementId: String? = null
    /**
     * The "uxjs" entry of the load map as text, or empty when absent; it is passed on to
     * ReportBidCoroutine.
     */
    @JvmField
    var extraJson: String = ""
    /**
     * Used as the reported price instead of the SDK's eCPM when the network firm maps to 4; this
     * class never assigns it.
     */
    @JvmField
    var fallbackEcpm: Double = 0.0

    override fun load(w: String, map: HashMap<String, Any?>) {
        // This runs on every load, before the early return for a missing context.
        Md5Hasher.setEnabled(false)
        placementId = w
        extraJson = (map["uxjs"]?.toString()) ?: ""
        // Without a current context, the load fails with -10008 and returns before any ATNative is
        // made.
        val activity = ActivityHolder.currentContext() ?: run {
            notifyLoadFailed(-10008, "ERROR_LOAD_NULL")
            return
        }
        // Only the first load builds the ATNative and its listeners, so later calls reuse the
        // listeners made with that first placement id.
        if (atNative == null) {
            atNative = ATNative(activity, w, TopOnNativeListener(this, w))
            atNative?.setAdSourceStatusListener(SourceStatusListener(3, this, w))
        }
        // When the SDK reports no ready ad, the placement is removed from sourceIds before the new
        // request.
        val status = atNative?.checkAdStatus()
        if (status != null && !status.isReady) {
            removeCachedAd()
        }
        val props = LinkedHashMap<String, Any>()
        // The local extra map is set on the ATNative before makeAdRequest.
        props["ad_choices_placement"] = 1
        atNative?.setLocalExtra(props)
        // makeAdRequest returns Unit, so the elvis branch runs only when atNative is null.
        atNative?.makeAdRequest() ?: notifyLoadFailed(-10008, "ERROR_LOAD_NULL")
    }

    override fun showInContainer(group: ViewGroup, adLayout: NativeAdLayout): Boolean {
        setInteractionListener(null)
        removeCachedAd()
        if (atNative != null) {
            // nativeAd is refreshed from atNative on every show; with a null atNative, the
            // previous value is kept.
            nativeAd = atNative?.nativeAd
            val extCustom = atNative?.checkAdStatus()?.getATTopAdInfo()?.extInfoMap?.get("custom")?.toString()
            if (extCustom == "admob") {
                atNative?.nativeAd
            }
        }
        val ad = nativeAd ?: return false
        val adInfo = ad.adInfo
        // Header bidding counts only when the SDK returns exactly 1.
        val headerBid = adInfo.isHeaderBiddingAdsource() == 1
        val price = if (AppHelper.mapNetworkFirmId(adInfo.getNetworkFirmId()) == 4) {
            fallbackEcpm
        } else {
            adInfo.getEcpm()
        }
        // The bid report runs in GlobalScope apart from rendering, and runCatching swallows any
        // failure to launch it.
        runCatching {
            GlobalScope.launch(
                block = ReportBidCoroutine(ad, AdFormat.TYPE_NATIVE, extraJson, AppHelper.mapNetworkFirmId(adInfo.getNetworkFirmId()), price, headerBid, null) as suspend CoroutineScope.() -> Unit
            )
        }
        // adLayout is detached from any former parent because Android refuses to add a view that
        // already has one; it is added to the container further down.
        val parent = adLayout.parent
        (parent as? ViewGroup)?.removeView(adLayout)
        group.visibility = View.VISIBLE
        adLayout.visibility = View.VISIBLE
        ad.setNativeEventListener(NativeAdEventListener(this))
        ad.setDislikeCallbackListener(NativeDislikeListener(this))
        // Express ads and ads without material return false after the listeners are attached,
        // without building any views.
        if (ad.isNativeExpress || ad.adMaterial == null) return false
        runCatching {
            val context = ActivityHolder.currentContext() ?: adLayout.context
            val container = ATNativeAdView(context)
            val params = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            params.addRule(17)
            // The group is cleared so the new container is its only child.
            group.removeAllViews()
            group.addView(container, params)
            val prepare = ATNativePrepareInfo()
            // Every slot that gets filled adds its view here, and the list is handed to
            // setClickViewList at the end.
            val listClicks = ArrayList<View>()
            val material = ad.adMaterial
            // 标题
            var resolved = material.title
            var target = adLayout.titleView
            // Title, description and call-to-action follow one pattern. Non-empty text is set when
            // the slot is a TextView, then the slot is registered with prepare and the click list
            // and shown. Null or empty text hides the slot with GONE, and a missing slot is
            // skipped.
            target?.let { titleView ->
                if (resolved != null && resolved.isNotEmpty()) {
                    if (titleView is TextView) titleView.text = resolved
                    prepare.setTitleView(titleView)
                    listClicks.add(titleView)
                    titleView.visibility = View.VISIBLE
                } else {
                    titleView.visibility = View.GONE
                }
            }
            // 描述
            resolved = material.descriptionText
            target = adLayout.descView
            target?.let { descView ->
                if (resolved != null && resolved.isNotEmpty()) {
                    if (descView is TextView) descView.text = resolved
                    prepare.setDescView(descView)
                    listClicks.add(descView)
                    descView.visibility = View.VISIBLE
                } else {
                    descView.visibility = View.GONE
                }
            }
            // 按钮
            resolved = material.callToActionText
            target = adLayout.callToActionView
            target?.let { ctc ->
                if (resolved != null && resolved.isNotEmpty()) {
                    if (ctc is TextView) ctc.text = resolved
                    prepare.setCtaView(ctc)
                    listClicks.add(ctc)
                    ctc.visibility = View.VISIBLE
                } else {
                    ctc.visibility = View.GONE
                }
            }
            // Icon
            val nativeIcon = material.adIconView
            val iconUrl = material.iconImageUrl
            // The SDK's own icon view wins over the icon URL, which is loaded into an
            // ATNativeImageView. With neither, the slot becomes INVISIBLE and keeps its space,
            // unlike the GONE used for text slots.
            adLayout.adIconView?.let { iconSlot ->
                iconSlot.removeAllViews()
                val netIcon = ATNativeImageView(adLayout.context)
                when {
                    nativeIcon != null -> {
                        iconSlot.addView(nativeIcon)
                        prepare.setIconView(nativeIcon)
                        listClicks.add(nativeIcon)
                        iconSlot.visibility = View.VISIBLE
                    }
                    iconUrl != null && !TextUtils.isEmpty(iconUrl) -> {
                        iconSlot.addView(netIcon)
                        netIcon.setImage(iconUrl)
                        prepare.setIconView(netIcon)
                        listClicks.add(netIcon)
                        iconSlot.visibility = View.VISIBLE
                    }
                    else -> iconSlot.visibility = View.INVISIBLE
                }
            }
            // 大图
            val fb = FrameLayout(adLayout.context)
            // The SDK media view is detached from any current parent before it goes into fb. The
            // main image URL is used only when there is no media view, and with neither, fb is
            // emptied and hidden.
            val mainView = material.getAdMediaView(fb)
            val fbParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )
            fb.removeAllViews()
            when {
                mainView != null -> {
                    if (mainView.parent != null) {
                        (mainView.parent as ViewGroup).removeView(mainView)
                    }
                    fbParams.gravity = Gravity.CENTER
                    mainView.layoutParams = fbParams
                    fb.addView(mainView, fbParams)
                    listClicks.add(mainView)
                    fb.visibility = View.VISIBLE
                }
                material.mainImageUrl != null && !TextUtils.isEmpty(material.mainImageUrl) -> {
                    val bigImg = ATNativeImageView(adLayout.context)
                    bigImg.setImage(material.mainImageUrl)
                    bigImg.layoutParams = fbParams
                    fb.addView(bigImg, fbParams)
                    // Only the image path registers a main image view with prepare; the media view
                    // goes only into the click list.
                    prepare.setMainImageView(bigImg)
                    listClicks.add(bigImg)
                    fb.visibility = View.VISIBLE
                }
                else -> {
                    fb.removeAllViews()
                    fb.visibility = View.GONE
                }
            }
            val mediaParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mediaParams.addRule(17)
            // fb is added only when the layout has a mediaView slot.
            adLayout.mediaView?.addView(fb, mediaParams)
            // 信息
            val from = material.adFrom
            val domain = material.domain
            val warning = material.warning
            // The info column is built only when adFrom, domain or warning is non-empty. It is
            // right-aligned with 15-pixel side margins and added directly to adLayout.
            if (!TextUtils.isEmpty(from) || !TextUtils.isEmpty(domain) || !TextUtils.isEmpty(warning)) {
                val info = LinearLayout(adLayout.context)
                info.orientation = LinearLayout.VERTICAL
                info.gravity = Gravity.END
                val infoParams = RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )
                infoParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
                infoParams.setMargins(15, 0, 15, 0)
                adLayout.addView(info, infoParams)
                if (!TextUtils.isEmpty(from)) {
                    // Each info TextView is created empty; this code sets no text and only
                    // registers the view with prepare and the click list.
                    val view = TextView(info.context)
                    view.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    view.bringToFront()
                    info.addView(view)
                    listClicks.add(view)
                    prepare.setAdFromView(view)
                }
                if (!TextUtils.isEmpty(warning)) {
                    val view = TextView(info.context)
                    view.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    view.bringToFront()
                    info.addView(view)
                    listClicks.add(view)
                    prepare.setWarningView(view)
                }
                if (!TextUtils.isEmpty(domain)) {
                    val view = TextView(info.context)
                    view.layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    view.bringToFront()
                    info.addView(view)
                    listClicks.add(view)
                    prepare.setDomainView(view)
                }
            }
            // The click list is set before adLayout goes into the container, and renderAdContainer
            // runs before prepare.
            prepare.setClickViewList(listClicks)
            container.addView(adLayout)
            ad.renderAdContainer(container, adLayout)
            ad.prepare(container, prepare)
        }.onFailure {
            it.printStackTrace()
            return false
        }
        return true
    }

    override fun destroy() {
        // The ad is released first, then the listeners are cleared and both references dropped.
        nativeAd?.destory()
        nativeAd = null
        atNative?.setAdListener(null)
        atNative?.setAdSourceStatusListener(null)
        atNative?.setAdSourceStatusListener(null)
        atNative = null
    }

    /**
     * Returns true unless the SDK reports a ready ad. A null atNative gives a null status, so
     * ready is false and retry is allowed.
     */
    override fun canRetryLoad(): Boolean {
        val status = atNative?.checkAdStatus()
        if (status != null && !status.isReady) {
            removeCachedAd()
        }
        val ready = atNative?.checkAdStatus()?.isReady == true
        return !ready
    }

    override fun resetState() {
        setInteractionListener(null)
        // A missing "custom" entry falls back to an empty string, so the comparison never sees
        // null.
        val extCustom = atNative?.checkAdStatus()?.getATTopAdInfo()?.extInfoMap?.get("custom") ?: ""
        if (extCustom.toString() == "admob") {
            atNative?.nativeAd
        }
        removeCachedAd()
    }

    /**
     * The registry entry is looked up with 26, and sourceIds is changed only when that entry is an
     * AdSdkInitializer. Before the first load, placementId is still null and null is what gets
     * removed.
     */
    fun removeCachedAd() {
        val id = placementId
        val registered = AdPlatformRegistry.find(26)
        if (registered is AdSdkInitializer) {
            registered.sourceIds.remove(id)
        }
    }
}
