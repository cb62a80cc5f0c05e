/*
 * Forwards callbacks from ad, menu, cache-state, translate-download and permission interfaces to a
 * single target whose type depends on kind; where one method name serves several owners, it
 * branches on kind. Most ad callbacks cast target to AdTask and call a handler or its events
 * reporter, so a mismatched kind fails with ClassCastException. The secondary constructors pair a
 * target with its kind: a fresh state flow for 3, a WorkDatabase for 13, a corruption function for
 * 4 and a thread pool built on an A3_2 factory for 2. Cache-state methods update the shared
 * MutableStateFlow with compare-and-set, bid callbacks build and fire tracking URLs, and
 * getModelDownloads turns bundled metadata into two download requests.
 */
package app.bridge2

// Parked in pending/, out of the build: the callbacks R8 merged into ForwardingAdapter that are library
// or ad-SDK internals nothing in the app reaches (TradPlus AdTask forwarding 12 and bid win/loss URLs, Pangle
// rewarded bid 10 and native ad, TradPlus InnerActivity 5, DataStore cache state 3 and corruption handler 4,
// WorkManager 13, Yandex thread pool 2, appcompat ActionMenuView, ML Kit translate model downloads, permission
// helper factory). ForwardingAdapter keeps kinds 8, 14, 17 and 18.

import android.content.Context
import android.content.res.Resources
import android.net.Uri
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.W_2
import androidx.work.impl.WorkDatabase
import app.ads.AdLoader
import app.ads.AdOwner
import app.ads2.AdEventListener
import app.ads2.AdLoadListener
import app.ads2.AdRequestInfo
import app.ads2.AdTask
import app.ads2.AdTaskLambda
import app.ads2.AuctionLossReason
import app.ads2.BaseAdTask
import app.ads2.BidResponse
import app.ads2.BidResult2
import app.ads2.BidUrlBuilders
import app.ads2.TrackingPinger
import app.analytics.EventReporter
import app.binding.TextTranslationBinding
import app.components.HelperFactory
import app.context.ContextHolder
import app.detail.DetailCallback
import app.dialog3.SelectionCallback
import app.download.DownloadRequest
import app.helpers.TranslateHelper
import app.menu.ItemMenu
import app.menu.ItemMenuCallback
import app.mlerrors.ModelException
import app.modelnames.ModelNames
import app.permission.PermissionCallback
import app.remotemodel.TranslateModel
import app.store.CacheState
import app.store.CorruptionError
import app.store.CorruptionFallback
import app.store.DataState
import app.store.FinalState
import app.store.ReadFailedState
import app.store.UninitializedState
import app.toolbar.ToolbarItemClickListener
import app.translate.util.WordleStateMachine
import app.util4.TranslateLogger
import com.bytedance.sdk.openadsdk.api.PAGClientBidding
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd
import com.easy.all.language.translate.ui.chat.ChatBotActivity
import com.easy.all.language.translate.ui.start.StartActivity
import com.easy.all.language.translate.ui.text.TextTranslationActivity
import com.google.ads.mediation.pangle.renderer.PangleNativeAd
import com.google.android.gms.internal.mlkit_translate.zzcg
import com.google.android.gms.internal.mlkit_translate.zzci
import com.google.android.gms.internal.mlkit_translate.zzoq
import com.google.android.gms.internal.mlkit_translate.zzsc
import com.tp.adx.sdk.ui.InnerActivity
import com.yandex.mobile.ads.impl.A3_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.IOException
import java.util.Scanner
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import kotlin.random.Random

/**
 * Forwards the callbacks of several interfaces to [target]; [kind] selects which
 * behaviour applies where one callback serves more than one owner.
 */
class ForwardingAdapterMerged(@JvmField val target: Any?, @JvmField val kind: Int) : CorruptionFallback, DetailCallback,
    ItemMenuCallback, SelectionCallback, AdLoadListener, AdEventListener, AdOwner,
    PAGNativeAdInteractionListener, HelperFactory, AdLoader {

    /**
     * Starts in UninitializedState, which setState replaces with whatever state arrives first.
     */
    constructor() : this(MutableStateFlow<CacheState>(UninitializedState), 3)

    constructor(workDatabase: WorkDatabase) : this(workDatabase, 13)

    constructor(produceNewData: (CorruptionError) -> Any?) : this(produceNewData, 4)

    /**
     * Zero core threads, no thread limit and a SynchronousQueue mean each task goes straight to an
     * idle thread or a new one. Idle threads end after 60 seconds, so an idle pool holds none.
     */
    constructor(threadFactory: A3_2) : this(
        ThreadPoolExecutor(0, Int.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory),
        2
    )

    override fun forwardMessage(code: Int, message: String?) {
        (target as AdTask).handleMessage(code, message)
    }

    override fun onLoaded() {
        (target as AdTask).handleLoaded()
    }

    override fun forwardCode(code: Int) {
        (target as AdTask).handleCode(code)
    }

    override fun onReady() {
        val task: BaseAdTask = target as AdTask
        task.handleReady()
        val info = task.info
        val platform = info.platform
        // Only platforms 11, 6 and 14 apply info.price after handleReady; other platforms stop at
        // handleReady.
        if (platform == 11 || platform == 6 || platform == 14) {
            task.applyPrice(info.price)
        }
    }

    override fun forwardError(code: Int, message: String?) {
        (target as AdTask).handleError(code, message)
    }

    /**
     * Only the code is reported; both strings are dropped.
     */
    override fun forwardWithExtras(code: Int, first: String?, second: String?) {
        (target as AdTask).events.reportCode(code)
    }

    override fun forwardIndex(index: Int) {
        (target as AdTask).handleIndex(index)
    }

    /**
     * Only the two strings are reported; the code is dropped.
     */
    override fun forwardPair(code: Int, first: String?, second: String?) {
        (target as AdTask).events.reportPair(first, second)
    }

    /**
     * The catch also covers a target that is not a FrameLayout, so a mismatched kind hides nothing
     * and throws nothing.
     */
    override fun hideView() {
        try {
            (target as FrameLayout).visibility = View.GONE
        } catch (e: Exception) {
        }
    }

    override fun forwardText(text: String?) {
        (target as AdTask).events.reportText(text)
    }

    override fun forwardValue(value: Double) {
        (target as AdTask).events.reportValue(value)
    }

    override fun forwardScaled(value: Double, scale: Int) {
        (target as AdTask).events.reportScaled(value, scale)
    }

    override fun forwardStatus(status: Int) {
        (target as AdTask).events.reportStatus(status)
    }

    /**
     * Only value is reported; index and extra are dropped.
     */
    override fun forwardSelection(value: String?, index: Int, extra: String?) {
        (target as AdTask).events.reportSelection(value)
    }

    @Suppress("UNCHECKED_CAST")
    override fun transform(error: CorruptionError): Any? {
        // Kind 4 stores the function, and its result, null included, is returned as the
        // replacement.
        return (target as (CorruptionError) -> Any?).invoke(error)
    }

    override fun forwardString(value: String?) {
        val target = this.target
        // Kind 5 passes the string to the activity's b, then sends it as the "appdetail"
        // unclickable event with E0 and F0. Every other kind reports it through AdTask.events.
        when (kind) {
            5 -> {
                val activity = target as InnerActivity
                activity.b(value)
                activity.w.sendUnClickable(activity.E0, activity.F0, "appdetail", value)
            }
            else -> (target as AdTask).events.reportString(value)
        }
    }

    private fun noOp() {}

    private fun noOpSecond() {}

    override fun onBidWin(info: AdRequestInfo?) {
        when (kind) {
            // Kind 10 reports a win at price 0.0, whatever info holds.
            10 -> (this.target as PAGRewardedAd).win(0.0)
            else -> {
                val bid = this.target as BidResponse
                // Null keys become empty and are then skipped, so a missing key fires nothing.
                val placementKey = bid.getPlacementKey() ?: ""
                val adSourceName = bid.getAdSourceName() ?: ""
                // With no info, or with no builder for its platform, the keys themselves are
                // fired.
                if (info == null) {
                    if (placementKey.length > 0) {
                        TrackingPinger.fire(placementKey)
                    }
                    if (adSourceName.length > 0) {
                        TrackingPinger.fire(adSourceName)
                    }
                } else {
                    val builder = BidUrlBuilders.shared.forPlatform(info.platform)
                    if (builder == null) {
                        if (placementKey.length > 0) {
                            TrackingPinger.fire(placementKey)
                        }
                        if (adSourceName.length > 0) {
                            TrackingPinger.fire(adSourceName)
                        }
                    } else {
                        val price = info.price
                        // The reported price is random, from half the price up to but excluding
                        // the full price: a price of 2.0 gives a value in [1.0, 2.0). One value
                        // serves both URLs.
                        val rand = Random.nextDouble(0.5, 1.0) * price
                        if (placementKey.length > 0) {
                            val url = builder.withWinPrice(rand, placementKey)
                            // An empty URL from the builder is not fired.
                            if (url.length > 0) {
                                TrackingPinger.fire(url)
                            }
                        }
                        if (adSourceName.length > 0) {
                            val url = builder.withBillingPrice(rand, adSourceName)
                            if (url.length > 0) {
                                TrackingPinger.fire(url)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onEnd() {}

    override fun onDispatch(adRequestInfo: AdRequestInfo?, adRequestInfo2: AdRequestInfo?, auctionLossReason: AuctionLossReason?) {
        val target = this.target
        when (kind) {
            10 -> {
                // BID_WIN_NOT_SHOW maps to "2", INTERNAL and TIMEOUT map to "1", and every other
                // reason, null included, maps to "102".
                val lossCode = if (auctionLossReason == AuctionLossReason.BID_WIN_NOT_SHOW) {
                    "2"
                } else if (auctionLossReason != AuctionLossReason.INTERNAL && auctionLossReason != AuctionLossReason.TIMEOUT) {
                    "102"
                } else {
                    "1"
                }
                val bidding: PAGClientBidding = target as PAGRewardedAd
                if (adRequestInfo2 != null) {
                    val price = adRequestInfo2.price
                    val platform = adRequestInfo2.platform
                    // The winner's platform name comes from WordleStateMachine, except for
                    // platforms 4 and 11, which get fixed names.
                    var platformName = WordleStateMachine.platformName(platform)
                    if (platform == 4) {
                        platformName = "admob"
                    } else if (platform == 11) {
                        platformName = "fan"
                    }
                    bidding.loss(price, lossCode, platformName)
                } else {
                    // Without a winner, the loss is reported with price 0.0 and an empty name.
                    bidding.loss(0.0, lossCode, "")
                }
            }
            else -> {
                val bidResponse = target as BidResponse
                // An empty or null request id skips the whole loss report.
                if (!TextUtils.isEmpty(bidResponse.getRequestId())) {
                    if (adRequestInfo == null) {
                        TrackingPinger.fire(bidResponse.getRequestId())
                    } else {
                        val builder = BidUrlBuilders.shared.forPlatform(adRequestInfo.platform)
                        if (builder == null) {
                            TrackingPinger.fire(bidResponse.getRequestId())
                        } else {
                            // The winner's price is used when known. Otherwise the own price is
                            // raised by a random factor from 1.0 up to 1.8, so 1.0 becomes a value
                            // in [1.0, 1.8). The built URL is fired only if it is not empty.
                            val price = if (adRequestInfo2 != null) {
                                adRequestInfo2.price
                            } else {
                                adRequestInfo.price * Random.nextDouble(1.0, 1.8)
                            }
                            val url = builder.withLossReason(bidResponse.getRequestId(), price, auctionLossReason)
                            if (url.length > 0) {
                                TrackingPinger.fire(url)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun forwardEvent(result: BidResult2?) {
        (target as AdTask).handleBidResult(result)
    }

    override fun forwardRevenue(name: String?, extra: String?, amount: Double, precision: Int) {
        (target as AdTask).events.reportRevenue(amount, name)
    }


    override fun onMenuItemSelected(menu: ItemMenu, item: MenuItem): Boolean {
        val listener = (target as ActionMenuView).d0
        // Without a d0 listener, the item is never handled and the result is false.
        if (listener != null) {
            val toolbar = (listener as ToolbarItemClickListener).toolbar as Toolbar
            val providers = toolbar.k0.u as CopyOnWriteArrayList<*>
            // The providers sit in a CopyOnWriteArrayList, so the loop walks a snapshot and is not
            // broken by a provider being added or removed meanwhile. The first provider whose a.p
            // accepts the item ends the search with true.
            for (provider in providers) {
                if ((provider as W_2).a.p(item)) {
                    return true
                }
            }
            return false
        }
        return false
    }


    /**
     * A null V drops the change silently.
     */
    override fun onMenuChanged(menu: ItemMenu) {
        (target as ActionMenuView).V?.onMenuChanged(menu)
    }

    /**
     * Only the flag is reported; code, key and value are dropped.
     */
    override fun forwardFlag(code: Int, key: String?, value: String?, flag: Boolean) {
        (target as AdTask).events.reportFlag(flag)
    }

    /**
     * Same as forwardFlag, but through reportSwitch.
     */
    override fun forwardSwitch(code: Int, key: String?, value: String?, flag: Boolean) {
        (target as AdTask).events.reportSwitch(flag)
    }

    /**
     * Throws ClassCastException unless the flow holds a CacheState; kind 3 starts it with
     * UninitializedState.
     */
    fun getState(): CacheState {
        return (target as MutableStateFlow<*>).value as CacheState
    }

    override fun onAdClicked() {
        when (kind) {
            // Kind 12 goes to AdTask.handleClick. Other kinds reach the native ad's y, and a null
            // y drops the click.
            12 -> (target as AdTask).handleClick()
            else -> (target as PangleNativeAd).y?.reportAdClicked()
        }
    }

    @OptIn(DelicateCoroutinesApi::class)
    @Suppress("UNCHECKED_CAST")
    override fun onAdClosed() {
        val task: BaseAdTask = target as AdTask
        task.handleClose()
        // Platform 22 ends after handleClose. Any other platform launches AdTaskLambda with code
        // 13 on the main dispatcher in GlobalScope, outside any lifecycle.
        if (task.info.platform != 22) {
            GlobalScope.launch(
                Dispatchers.Main,
                block = AdTaskLambda(task, null, 13) as suspend CoroutineScope.() -> Unit
            )
        }
    }

    override fun onAdDismissed() {}

    override fun onAdShowed() {
        (target as PangleNativeAd).y?.reportAdImpression()
    }

    override fun onClose() {}

    override fun forwardProgress(value: Double) {
        val task: BaseAdTask = target as AdTask
        // Records the value against the task's current scene through info.recordRevenue.
        task.info.recordRevenue(value, task.scene)
    }

    /** Replaces the cached state unless the cached one is final or newer. */
    @Suppress("UNCHECKED_CAST")
    fun setState(newState: CacheState) {
        // A compare-and-set loop: whenever another writer changed the value in between, the update
        // is recomputed from a fresh read, so no concurrent update is lost. A DataState gives way
        // only to a strictly higher version: cached version 3 keeps out a new version 3 and yields
        // to 4. A cached state of any other type throws NoWhenBranchMatchedException.
        while (true) {
            val flow = target as MutableStateFlow<Any?>
            val current = flow.value
            val cached = current as CacheState
            val updated = when {
                cached is ReadFailedState || cached == UninitializedState -> newState
                cached is DataState -> if (newState.version > cached.version) newState else cached
                cached is FinalState -> cached
                else -> throw NoWhenBranchMatchedException()
            }
            if (flow.compareAndSet(current, updated)) {
                return
            }
        }
    }

    /** Builds the two download requests for the model's package, checked against the bundled metadata. */
    @Throws(ModelException::class)
    fun getModelDownloads(context: Context, model: TranslateModel): ArrayList<DownloadRequest> {
        val logger = target as TranslateLogger
        val modelName = ModelNames.forLanguage(model.languageCode)
        val metadata: String
        try {
            // The raw resource is read whole, since the \A delimiter makes the stream a single
            // token. An empty resource makes next throw NoSuchElementException, which neither
            // catch takes. A missing resource and a read error are logged and rethrown alike with
            // code 13.
            metadata = context.resources.openRawResource(2131886105).use { stream ->
                Scanner(stream).useDelimiter("\\A").next()
            }
        } catch (e: Resources.NotFoundException) {
            logger.logError(zzsc.METADATA_FILE_UNAVAILABLE, zzoq.ON_DEVICE_TRANSLATOR_DOWNLOAD)
            throw ModelException(13, "Translate metadata could not be located.", e)
        } catch (e: IOException) {
            logger.logError(zzsc.METADATA_FILE_UNAVAILABLE, zzoq.ON_DEVICE_TRANSLATOR_DOWNLOAD)
            throw ModelException(13, "Translate metadata could not be located.", e)
        }
        val metadataJson = try {
            zzcg.zzb(metadata).zzb()
        } catch (e: zzci) {
            logger.logError(zzsc.METADATA_JSON_INVALID, zzoq.ON_DEVICE_TRANSLATOR_DOWNLOAD)
            throw ModelException(13, "Translate metadata could not be parsed.", e)
        }
        // A name listed in both groups is taken from PKG_HIGH, both for the hash and for the path
        // group below.
        val highPackages = metadataJson.zzc("PKG_HIGH")
        val lowPackages = metadataJson.zzc("PKG_LOW")
        if (!highPackages.zzg(modelName) && !lowPackages.zzg(modelName)) {
            logger.logError(zzsc.METADATA_ENTRY_NOT_FOUND, zzoq.ON_DEVICE_TRANSLATOR_DOWNLOAD)
            throw ModelException("Could not locate the model metadata.", 13)
        }
        val hash: String
        try {
            hash = (if (highPackages.zzg(modelName)) highPackages.zza(modelName) else lowPackages.zza(modelName))
                .zzb().zzd("HASH").zze()
        } catch (e: RuntimeException) {
            // Only IllegalStateException, NullPointerException and ClassCastException count as a
            // missing hash; any other runtime error passes through unlogged.
            if (e !is IllegalStateException && e !is NullPointerException && e !is ClassCastException) {
                throw e
            }
            logger.logError(zzsc.METADATA_HASH_NOT_FOUND, zzoq.ON_DEVICE_TRANSLATOR_DOWNLOAD)
            throw ModelException(13, "Could not locate model's hash.", e)
        }
        // Both requests share the same name and hash and differ only in host. The redirector host
        // comes first. The path's package group is the one the hash was read from.
        val group = if (highPackages.zzg(modelName)) "high" else "low"
        val requests = ArrayList<DownloadRequest>(2)
        requests.add(
            DownloadRequest(
                Uri.parse("https://redirector.gvt1.com/edgedl/translate/offline/v5/${group}/r29/${modelName}.zip"),
                "COM.GOOGLE.BASE_TRANSLATE:" + modelName,
                hash
            )
        )
        requests.add(
            DownloadRequest(
                Uri.parse("https://dl.google.com/translate/offline/v5/${group}/r29/${modelName}.zip"),
                "COM.GOOGLE.BASE_TRANSLATE:" + modelName,
                hash
            )
        )
        return requests
    }

    override fun createHelper(): Any {
        // The context comes from the permission callback's owner, which must be a ContextHolder. A
        // new TranslateHelper is built on every call.
        val context = ((target as PermissionCallback).owner as ContextHolder).context
        return TranslateHelper(context)
    }
}
