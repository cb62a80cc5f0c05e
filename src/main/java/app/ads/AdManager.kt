package app.ads

import ads.AdMode
import ads.display.BannerAdController
import ads.display.InterstitialAdController
import ads.display.NativeAdController
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import app.aderror.AdShowError
import app.ads2.AdFactory
import app.ads2.AdFormat
import app.ads2.AdLoaderFactory
import app.ads2.AdNetworkHolder
import app.ads2.AdapterFactory
import app.ads2.AdapterFactory3
import app.ads2.BannerAdFactory
import app.ads2.BaseAdTask
import app.ads2.OmAdInfo
import app.analytics.AppViewModel
import app.analytics.InsertAdClosedEvent
import app.analytics.InsertNativeEvent
import app.analytics.Placement
import app.floating.SwitchSupplier
import app.support.KvStore
import app.util.AppUtils
import app.util3.AppHelper
import com.easy.all.language.translate.BaseApplication
import com.easy.all.language.translate.ad.InsertAdActivity
import com.easy.all.language.translate.ad.StartOpenAdActivity
import com.mitavio.sdk.api.nativead.AdIconView
import com.mitavio.sdk.api.nativead.MediaView
import com.mitavio.sdk.api.nativead.NativeAdLayout
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * The screens' entry to ads. It loads the placements of the mediation core (app.ads2) and shows them
 * through the controllers of ads.display: the open ad and the interstitial ("insert") as
 * interstitials, else a loaded native ad full screen in StartOpenAdActivity / InsertAdActivity; native
 * and banner ads in the screens' slots. Nothing loads or shows while KvStore USER_LEVEL is above 0.
 */
object AdManager {
    const val TAG = "AdManager"

    // The placements of the controllers SwitchSupplier 16-19 builds.
    private const val OPEN_ID = "IAD_PUB_1004551"
    private const val INSERT_ID = "IAD_PUB_1004548"
    private const val NATIVE_ID = "IAD_PUB_1004549"
    private const val BANNER_ID = "IAD_PUB_1004550"
    // The splash placement of SwitchSupplier 15, whose loaders the splash bidders look up.
    private const val SPLASH_ID = "IAD_PUB_1004547"

    private val openAds by lazy { SwitchSupplier(16).invoke() as InterstitialAdController }
    private val insertAds by lazy { SwitchSupplier(17).invoke() as InterstitialAdController }
    private val nativeAds by lazy { SwitchSupplier(18).invoke() as NativeAdController }
    private val bannerAds by lazy { SwitchSupplier(19).invoke() as BannerAdController }

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    var insertShowing = false

    /** Set while the loading dialog before an insert is up (FragmentDialogs); DismissDialogCoroutine clears it. */
    var insertAdFlag = false
    var openAdSceneId = ""

    /** Scene of the last full-screen ad; posted as AppViewModel once StartOpenAdActivity closes. */
    var placement = ""
    var sessionTarget = 0
    var sessionShowCount = 0
    var lastClickTime = 0L
    var lastAdShowTime = 0L
    var lastInsertTime = 0L
    var lastInterstitialShowTime = 0L
    var lastAdCloseTime = 0L
    var lastClickedAd: OmAdInfo? = null
    var paySuccessTime = 0L
    var adMode = AdMode.DEFAULT
    var loadJob: Job? = null

    /** The show in progress: the insert's end and the open ad's caller. */
    private var insertEnd: InsertEnd? = null
    private var openLoader: AdLoader? = null
    private var observing = false

    val isFullScreenAdShowing: Boolean
        get() = insertShowing || BaseApplication.openAdShowing || BaseApplication.fullScreenAdShowing

    // --- Gates: one rule under the names the callers use ---

    @JvmStatic
    fun canShowAds(): Boolean = KvStore.getInt("USER_LEVEL", 0) <= 0

    @JvmStatic
    fun canShowAd(): Boolean = canShowAds()

    @JvmStatic
    fun canShowNativeAd(): Boolean = canShowAds()

    @JvmStatic
    fun isAdAvailable(): Boolean = canShowAds()

    @JvmStatic
    fun isAdEnabled(): Boolean = canShowAds()

    /** An open ad is loaded (the open interstitial or a native ad for StartOpenAdActivity). */
    @JvmStatic
    fun isAdReady(): Boolean = canShowAds() && (openAds.getCachedAd() != null || nativeAds.loadedAd() != null)

    // --- Loads ---

    /** Starts the mediation SDK once; preloads follow after 0.5 s and are refreshed after 55 s. */
    @JvmStatic
    fun initAdSdk(context: Context, reason: String) {
        if (!canShowAds() || BaseApplication.adSdkReady) return
        AdNetworkHolder.factory.value.init(context)
        BaseApplication.adSdkReady = true
        scope.launch { preloadAdJob() }
        scope.launch { liveToPreloadAdJob() }
    }

    /**
     * StartActivity: the open ad of [scene] loads now, or 2 s later (OpenAdLoadJob) when another
     * screen than the app's own is in front.
     */
    @JvmStatic
    fun loadAd(scene: String) {
        openAdSceneId = scene
        if (!canShowAds()) return
        initAdSdk(BaseApplication.instance, scene)
        val started = Ref.BooleanRef()
        if (!AppHelper.isOpenAdBlocked()) {
            started.element = true
            loadOpenAd(AdPlacement.DEFAULT)
        }
        loadJob = scope.launch { openAdLoadJob(started, AdPlacement.DEFAULT) }
    }

    @JvmStatic
    fun loadOpenAd(type: AdPlacement) {
        load(AdapterFactory3.instance, OPEN_ID)
        loadNativeAd()
        load(AdapterFactory.instance, SPLASH_ID)
    }

    @JvmStatic
    fun preloadOpenAd() = loadOpenAd(AdPlacement.PRELOAD)

    @JvmStatic
    fun loadInsertAd(type: AdPlacement) = load(AdapterFactory3.instance, INSERT_ID)

    @JvmStatic
    fun loadNativeAd() = load(AdFactory.defaultFactory, NATIVE_ID)

    @JvmStatic
    fun loadBannerAd() = load(BannerAdFactory.instance, BANNER_ID)

    @JvmStatic
    fun preload(type: AdPlacement) {
        loadOpenAd(type)
        loadInsertAd(type)
    }

    @JvmStatic
    fun preloadInsertAdInDaytime(reason: String) = loadInsertAd(AdPlacement.PRELOAD)

    @JvmStatic
    fun refreshPreload(reason: String) = preload(AdPlacement.PRELOAD)

    /** After a full-screen ad: the next insert and native ad load. */
    @JvmStatic
    fun checkSessionAdLoad() {
        loadInsertAd(AdPlacement.DEFAULT)
        loadNativeAd()
    }

    /** The placement's loader starts a load round (and keeps loading while it is ready). */
    private fun load(factory: AdLoaderFactory, placementId: String) {
        if (canShowAds() && BaseApplication.adSdkReady) factory.get(placementId).setReady(true)
    }

    /** Paying users: every loader stops until it is made ready again. */
    @JvmStatic
    fun releaseAds() {
        loadJob?.cancel()
        for (factory in listOf(AdapterFactory3.instance, AdFactory.defaultFactory, BannerAdFactory.instance, AdapterFactory.instance)) {
            factory.loaders.values.forEach { it.reset() }
        }
    }

    /** StartActivity begins with no full-screen ad on screen. */
    @JvmStatic
    fun reset() {
        insertShowing = false
        BaseApplication.openAdShowing = false
    }

    @JvmStatic
    fun setMode(mode: AdMode) {
        adMode = mode
    }

    /** Drops the callers still waiting for the end of an earlier show. */
    @JvmStatic
    fun clear() {
        insertEnd = null
        openLoader = null
    }

    // --- Full-screen shows ---

    /**
     * Shows the insert of [scene]: the interstitial, or a loaded native ad in InsertAdActivity. True
     * when one is on its way; [callback] then runs once when it is over. With checkOnly (showLoading at
     * some call sites) it only tells whether one would show, for the loading dialog that precedes the
     * real call; the tab switch (closeInsert) shows it. A miss starts a load.
     */
    @JvmStatic
    fun showInsertAd(
        activity: Activity,
        scene: String,
        callback: Runnable? = null,
        checkOnly: Boolean = false,
        closeInsert: Boolean = false,
        showLoading: Boolean = false
    ): Boolean {
        val ready = canShowAds() && !isFullScreenAdShowing &&
            (insertAds.getCachedAd() != null || nativeAds.loadedAd() != null)
        if (!ready) loadInsertAd(AdPlacement.DEFAULT)
        if (!ready || checkOnly || showLoading) return ready
        placement = scene
        val end = InsertEnd(callback)
        if (insertAds.getCachedAd() != null) {
            val shown = Ref.BooleanRef()
            if (insertAds.showInterstitial(activity, scene, AdFormat.TYPE_INTER, InsertShowListener(shown, end)) == null) {
                return false
            }
            insertShowing = true
            insertEnd = end
            scope.launch { DelayedInsertShowCoroutine(shown, activity, end).invokeSuspend() }
        } else {
            insertShowing = true
            insertEnd = end
            observeAdScreens()
            InsertAdActivity.adVisible = true
            activity.startActivity(Intent(activity, InsertAdActivity::class.java).putExtra("INSERT_POSITION_ID", scene))
            scope.launch { CloseInsertAdCoroutine(activity, end).invokeSuspend() }
        }
        return true
    }

    /** [showInsertAd] in the compiled default-argument form (SwitchAction, WeatherActivity); [defaults] is unused. */
    @JvmStatic
    fun showInsertAd(activity: Activity, scene: String, callback: Runnable?, checkOnly: Boolean, defaults: Int): Boolean =
        showInsertAd(activity, scene, callback, checkOnly)

    /** The insert under the name BackHomeAction calls it. */
    @JvmStatic
    fun showAd(activity: Activity, scene: String, callback: Runnable?, checkOnly: Boolean, defaults: Int): Boolean =
        showInsertAd(activity, scene, callback, checkOnly)

    /** Whether the insert of [scene] would show (the back flows); a miss starts a load. */
    @JvmStatic
    fun getInsertAd(activity: Activity, scene: String, preload: Boolean = true): Boolean =
        showInsertAd(activity, scene, checkOnly = true)

    @JvmStatic
    fun buildAdLoader(activity: Activity, scene: String, showLoading: Boolean = true): Boolean =
        showInsertAd(activity, scene, checkOnly = true)

    /**
     * Shows the open ad of [scene]: the open interstitial, or a loaded native ad in StartOpenAdActivity.
     * True when one is on its way; [callback] hears onShow, and onClose once it is over.
     */
    @JvmStatic
    fun showOpenAd(activity: Activity, scene: String, fromBackground: Boolean, callback: AdLoader): Boolean {
        openAdSceneId = scene
        if (!isAdReady() || isFullScreenAdShowing) {
            loadOpenAd(AdPlacement.DEFAULT)
            return false
        }
        placement = scene
        if (openAds.getCachedAd() != null) {
            val shown = Ref.BooleanRef()
            if (openAds.showInterstitial(activity, scene, AdFormat.TYPE_OPEN, OpenShowListener(shown, callback)) == null) {
                return false
            }
            BaseApplication.openAdShowing = true
            openLoader = callback
            scope.launch { OpenAdShowCoroutine(shown, callback).invokeSuspend() }
        } else {
            BaseApplication.openAdShowing = true
            openLoader = callback
            observeAdScreens()
            StartOpenAdActivity.adVisible = true
            activity.startActivity(Intent(activity, StartOpenAdActivity::class.java))
            scope.launch { StartOpenAdCoroutine(callback).invokeSuspend() }
        }
        return true
    }

    /** StartActivity's open ad. */
    @JvmStatic
    fun showAd(activity: Activity, scene: String, fromBackground: Boolean, callback: AdLoader): Boolean =
        showOpenAd(activity, scene, fromBackground, callback)

    /** The open ad of [loader] is over (closed, failed or timed out): its caller goes on, once. */
    @JvmStatic
    fun onOpenAdDismissed(loader: AdLoader) {
        if (openLoader !== loader) return
        openLoader = null
        BaseApplication.openAdShowing = false
        loader.onClose()
        loadOpenAd(AdPlacement.DEFAULT)
    }

    /** InsertAdActivity and StartOpenAdActivity report their end on the bus; the waiting caller goes on. */
    private fun observeAdScreens() {
        if (observing) return
        observing = true
        for (event in listOf(InsertAdClosedEvent::class.java, InsertNativeEvent::class.java, Placement::class.java)) {
            AppUtils.internKey(event.name).observeForever { insertEnd?.onAdClose() }
        }
        AppUtils.internKey(AppViewModel::class.java.name).observeForever { openLoader?.let { onOpenAdDismissed(it) } }
    }

    // --- Ads in slots ---

    /** A native ad of [scene] in [container], laid out by [layoutRes]; null when none is loaded (one is then requested). */
    @JvmStatic
    fun showNativeAd(activity: Activity?, container: ViewGroup?, scene: String, layoutRes: Int, force: Boolean, owner: AdOwner?): BaseAdTask? {
        if (activity == null || container == null || !canShowAds()) return null
        if (nativeAds.loadedAd() == null) {
            loadNativeAd()
            return null
        }
        return nativeAds.showNative(activity, container, nativeLayout(activity, layoutRes), scene, AdFormat.TYPE_NATIVE, AdEventListener(owner, 2))
    }

    @JvmStatic
    fun loadNativeAd(activity: Activity?, container: ViewGroup?, scene: String, layoutRes: Int, force: Boolean, owner: AdOwner?): BaseAdTask? =
        showNativeAd(activity, container, scene, layoutRes, force, owner)

    /** A banner of [scene] in [container]; null when none is loaded (one is then requested). */
    @JvmStatic
    fun showBanner(activity: Activity?, container: ViewGroup?, scene: String, force: Boolean, layoutRes: Int, owner: AdOwner?): BaseAdTask? {
        if (activity !is FragmentActivity || container == null || !canShowAds()) return null
        if (bannerAds.loadedAd() == null) {
            loadBannerAd()
            return null
        }
        return bannerAds.showBanner(activity, container, scene, AdEventListener(owner, 0))
    }

    /** The native ad views of [layoutRes], with the ids the full-screen ad screens use. */
    private fun nativeLayout(activity: Activity, layoutRes: Int): NativeAdLayout {
        val adView = LayoutInflater.from(activity).inflate(layoutRes, null)
        return NativeAdLayout(activity).apply {
            addView(adView)
            setTitleView(adView.findViewById(2131361889))
            setDescView(adView.findViewById(2131361877))
            setCallToActionView(adView.findViewById(2131361872))
            setMediaView(adView.findViewById<MediaView>(2131361885))
            setAdIconView(adView.findViewById<AdIconView>(2131361882))
            setAdFlagView(adView.findViewById(2131361880))
        }
    }

    @JvmStatic
    fun getNativeAdManager(): NativeAdController = nativeAds

    @JvmStatic
    fun getOpenAdManager(): InterstitialAdController = openAds

    @JvmStatic
    fun getInterstitialAdManager(): InterstitialAdController = insertAds

    @JvmStatic
    fun bannerLoader(): BannerAdController = bannerAds

    // --- Bookkeeping ---

    @JvmStatic
    fun notifyAdClicked() {
        lastClickTime = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun recordAdClick() = notifyAdClicked()

    @JvmStatic
    fun recordClickedAd(info: OmAdInfo?) {
        lastClickedAd = info
    }

    @JvmStatic
    fun logAdEvent(info: OmAdInfo?) = recordClickedAd(info)

    @JvmStatic
    fun recordAdShow() {
        lastAdShowTime = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun recordAdClose() {
        lastAdCloseTime = SystemClock.elapsedRealtime()
    }

    @JvmStatic
    fun countSessionStart() {
        sessionShowCount++
    }

    @JvmStatic
    fun recordSceneRequest(scene: String) {
        openAdSceneId = scene
    }

    /** A purchase removed the ads. */
    @JvmStatic
    fun savePaySuccessTime() {
        paySuccessTime = System.currentTimeMillis()
        releaseAds()
    }

    /** The end of one insert: its caller's [callback] runs once, if this is still the show in progress. */
    private class InsertEnd(val callback: Runnable?) : AdResultCallback {
        override fun onAdClose() = end()

        override fun onAdFailed() = end()

        fun end() {
            if (insertEnd !== this) return
            insertEnd = null
            callback?.run()
        }
    }

    private class InsertShowListener(val shown: Ref.BooleanRef, val end: AdResultCallback) : AdShowCallback {
        override fun onAdShown(info: OmAdInfo?) {
            shown.element = true
            insertShowing = true
            lastInterstitialShowTime = SystemClock.elapsedRealtime()
            recordAdShow()
            countSessionStart()
        }

        override fun onAdClicked(info: OmAdInfo?) = recordAdClick()

        override fun onAdClosed(info: OmAdInfo?) {
            shown.element = true
            insertShowing = false
            recordAdClose()
            end.onAdClose()
            checkSessionAdLoad()
        }

        override fun onError(info: OmAdInfo?, error: AdShowError) {
            shown.element = true
            insertShowing = false
            end.onAdFailed()
        }
    }

    private class OpenShowListener(val shown: Ref.BooleanRef, val loader: AdLoader) : AdShowCallback {
        override fun onAdShown(info: OmAdInfo?) {
            shown.element = true
            lastInsertTime = SystemClock.elapsedRealtime()
            recordAdShow()
            loader.onShow()
        }

        override fun onAdClicked(info: OmAdInfo?) = recordAdClick()

        override fun onAdClosed(info: OmAdInfo?) {
            shown.element = true
            onOpenAdDismissed(loader)
        }

        override fun onError(info: OmAdInfo?, error: AdShowError) {
            shown.element = true
            onOpenAdDismissed(loader)
        }
    }
}
