/*
 * Runs one of eleven ad tasks as a suspend function that takes a CoroutineScope: caseIndex picks
 * the branch, and firstArg and secondArg carry its inputs. Each branch casts those inputs to the
 * type it expects, so a wrong argument ends in a ClassCastException. Cases 0, 1, 4 and 9 report
 * OM_SUCCESS to an ad request's omListener, 2 attaches a banner, 3 starts PAGSdk, 5 to 7 start
 * preloads and 8 hands ad info to a listener. Any other index launches runAdSync in the given
 * scope.
 */
package app.ads2

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Resources
import android.text.TextUtils
import android.util.TypedValue
import android.view.ViewGroup
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import app.ads2.ActivityHolder as Utils
// The strategies, the platform callback and Mintegral's splash adapter under the names this file uses.
import app.ads2.AdBidStrategy as AppsFlyerInit
import app.ads2.AdLoadStrategy as AdWaterfall
import app.ads2.AdLoadStrategy as AdLoadManager
import app.ads2.ResultCallback as AdUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ads2.OmState as OmStatus

// Runs one of several ad tasks on a coroutine, chosen by caseIndex.
class AdCoroutine(
    private val caseIndex: Int,
    private val firstArg: Any?,
    private val secondArg: Any?
) : suspend (CoroutineScope) -> Unit {
    /** The form the Java callers use: (first, second, no continuation, case). */
    constructor(firstArg: Any?, secondArg: Any?, completion: kotlin.coroutines.Continuation<*>?, caseIndex: Int) : this(caseIndex, firstArg, secondArg)

    /**
     * Only cases 3, 6 and 7 catch failures, so an exception in any other branch goes to the
     * caller.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            // The safe call skips the report when the request has no omListener.
            0 -> ((firstArg as AppsFlyerInit).adRequest.omListener?.onOmResult(OmStatus.OM_SUCCESS))
            1 -> {
                val it = firstArg as AdWaterfall
                (it.adRequest.omListener?.onOmResult(OmStatus.OM_SUCCESS))
            }
            2 -> {
                // With no bannerView, nothing is shown and secondArg is never read.
                val ad = firstArg as BannerAdapter4
                val bv = ad.bannerView
                if (bv != null) {

                    // A view can have only one parent, and addView throws IllegalStateException
                    // for a child that still has one, so the banner is detached first.
                    if (bv.parent is ViewGroup) {
                        (bv.parent as ViewGroup).removeView(bv)
                    }

                    bv.showAd()
                    val rootLayout = secondArg as ViewGroup
                    // bannerWidth is read as dp and becomes the height in pixels, using the system
                    // display metrics: 50 at density 2.0 gives 100 px.
                    var params = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_DIP,
                            ad.bannerWidth.toFloat(),
                            Resources.getSystem().displayMetrics
                        ).toInt()
                    )
                    rootLayout.addView(bv, params);
                }
            }
            3 -> {
                val activity = firstArg as AdUtils
                try {
                    // A null context skips SDK setup and reports onInitError instead.
                    val applicationContext: Context? = Utils.getContext()
                    if (applicationContext != null) {
                        applicationContext.also {
                            val pangleBidAdapter2 = secondArg as PangleBidAdapter
                            try {
                                // The app's icon resource id goes into retryCount, which is passed
                                // as appIcon; if the lookup fails, retryCount keeps whatever it
                                // held before.
                                val uApplicationInfo = it!!.packageManager.getApplicationInfo(it.packageName, 0)
                                pangleBidAdapter2.retryCount = uApplicationInfo.icon
                            } catch (e: PackageManager.NameNotFoundException) {
                                e.printStackTrace()
                            }
                            // PangleInitCallback wraps the same callback that receives
                            // onInitError, so init results arrive at one place.
                            PAGSdk.init(
                                it,
                                PAGConfig.Builder().appId(BidAdManage.pangleConfig?.appId ?: "").appIcon(pangleBidAdapter2.retryCount)
                                    .useTextureView(true).supportMultiProcess(false).build(),
                                PangleInitCallback(activity)
                            )
                        }
                    } else {
                        activity.onInitError("init error by context is null")
                    }
                } catch (e: Throwable) {
                    // Any Throwable, including a failed cast of secondArg, is reported with its
                    // message, which may be null.
                    activity.onInitError(e.message)
                }
            }
            4 -> ((firstArg as AdLoadManager).adRequest.omListener?.onOmResult(OmStatus.OM_SUCCESS))
            5 -> {
                val token = firstArg as String?
                val kSplashAdHolder2 = secondArg as SplashAdHolder
                // TextUtils.isEmpty treats null and "" alike, so both load without a token;
                // splashHandler must be set or the !! throws.
                if (TextUtils.isEmpty(token)) {
                    kSplashAdHolder2.splashHandler!!.preLoad()
                } else {
                    kSplashAdHolder2.splashHandler!!.preLoadByToken(token)
                }
            }
            6 -> {
                val tradPlusAppOpenAdapter = firstArg as AppOpenAdapter
                val orientation = secondArg as String
                try {
                    // The callback is built with 0 here and with 1 in the interstitial case, and
                    // carries the adapter and orientation.
                    val tradplusCallback = PreloadCallback(0, tradPlusAppOpenAdapter, orientation)
                    AppOpenPreloaderHolder.instance.preload(
                        tradPlusAppOpenAdapter.adUnitId,
                        orientation,
                        tradplusCallback
                    )
                } catch (th: Exception) {
                    // Only Exception is caught, so an Error still propagates; other failures reach
                    // the adapter as -10007.
                    tradPlusAppOpenAdapter.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION")
                }
            }
            7 -> {
                val googlePreloadInterstitialAdapter = firstArg as GooglePreloadInterstitialAdapter
                val orientation2 = secondArg as String
                try {
                    val interstitialPreloadCallback =
                        PreloadCallback(1, googlePreloadInterstitialAdapter, orientation2)
                    InterstitialPreloaderHolder.getInstance()
                        .preload(googlePreloadInterstitialAdapter.adUnitId, orientation2, interstitialPreloadCallback)
                } catch (e2: Exception) {
                    googlePreloadInterstitialAdapter.onLoadFailed(-10007, "ERROR_LOAD_EXCEPTION")
                }
            }
            8 -> {
                // Only secondArg is used; firstArg is ignored in this case.
                val ado = secondArg as BaseAdTask
                ado.adListener?.onAdInfo(ado.omAdInfo)
            }
            9 -> ((firstArg as AdSyncManager).adRequest.omListener?.onOmResult(OmStatus.OM_SUCCESS))
            else -> {
                // runAdSync runs as a child coroutine, so invoke returns without waiting for it.
                val manager = secondArg as AdSyncManager
                scope.launch { runAdSync(manager) }
            }
        }
    }
}
