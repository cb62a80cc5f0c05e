/*
 * Runs one of several ad actions, chosen by an integer kind, against an untyped target that each
 * branch casts to the type it expects. Most branches call a release, finish or timeout method.
 * Kinds 7 and 12 tear down banner views. Kind 10 initializes MobileAds once per process and
 * reports the outcome to a callback.
 */
package app.ads2

import android.view.ViewGroup
import com.google.android.gms.ads.MobileAds
import app.ads2.ActivityHolder
import app.ads2.AdRequestFactory as AdMobInitState
import app.ads2.AbstractSplashAd as AdAdapter
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The target must match the type that the kind's branch casts to, or invoke throws
 * ClassCastException. Any kind outside 0 to 12 falls to the else branch.
 */
class AdTaskLambda(
    private val target: Any,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    /** The form the Java callers use: (target, no continuation, kind). */
    constructor(target: Any, completion: Continuation<*>?, kind: Int) : this(target, kind)


    override suspend fun invoke(scope: CoroutineScope) {
        when (this.kind) {
            0 -> (this.target as AdSyncManager).loader.finish(true)
            1 -> (this.target as SplashAdapter2).release()
            2 -> (this.target as AdLoader2).onTimeout()
            3 -> (this.target as BidManager).adPool.finish(true)
            4 -> (this.target as BannerAdapter4).release()
            5 -> (this.target as AdRequestLoader).onTimeout()
            6 -> {
                val listener = (this.target as BannerAdapter3).listener
                if (listener is AdEventCallback) {
                }
            }
            7 -> {
                val adapter = this.target as BannerAdAdapter
                // Kind 7 clears bannerAd in finally, so the reference is dropped even when destroy
                // throws. That failure is only printed.
                try {
                    val bannerAd = adapter.bannerAd
                    if (bannerAd != null) {
                        bannerAd.destroy()
                    }
                } catch (e : Throwable) {
                    e.printStackTrace()
                } finally {
                    adapter.bannerAd = null
                }
            }
            8 -> (this.target as TradPlusInterstitial).release()
            9 -> (this.target as AdAdapter).release()
            10 -> {
                val callback = this.target as ResultCallback
                try {
                    val activity = ActivityHolder.getContext()
                    if (activity != null) {
                        // MobileAds is initialized only once per process
                        if (!AdMobInitState.initialized.getAndSet(true)) {
                            // getAndSet(true) flips the shared flag atomically, so only the first
                            // caller initializes. Later callers skip this block but still get
                            // onInitSuccess.
                            MobileAds.initialize(activity)
                            // This launches on GlobalScope, so the job is not tied to the scope
                            // that runs this lambda and outlives it.
                            GlobalScope.launch(block = MuteAdsBlock(2, null))
                        }
                        callback.onInitSuccess()
                    } else {
                        // A null activity and a thrown exception both report failure. The
                        // exception's message may be null.
                        callback.onInitFailed("init error by context is null")
                    }
                } catch (e : Throwable) {
                    callback.onInitFailed(e.message)
                }
            }
            11 -> (this.target as RewardVideoAdapter2).release()
            12 -> {
                val adapter = this.target as BannerAdapter2
                val adView = adapter.adView
                // This removes every child of the parent ViewGroup, not only adView, before the
                // view is destroyed.
                if (adView != null && adView.parent is ViewGroup) {
                    (adView.parent as ViewGroup).removeAllViews()
                }
                adapter.adView?.destroy()
                adapter.adView = null
            }
            else -> (this.target as AdRequestLoaderAlt).onTimeout()
        }
    }
}
