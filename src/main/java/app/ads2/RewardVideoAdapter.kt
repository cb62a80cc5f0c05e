/*
 * Loads and releases a rewarded video for one ad unit along one of two paths chosen by
 * platformCode. Code 0 hands the unit to a preloader under a preload id taken from the extras and
 * reports failures through notifyError. Any other code builds a Mintegral reward handler with a
 * listener built around this adapter and starts the load on the main thread. mbHandler carries
 * each path's state between load, destroy and canRetryLoad, and the registry's loadedUnitIds is
 * checked so that a unit listed there is not loaded again.
 */
package app.ads2

import app.ads2.AdPlatformRegistry
import app.ads2.MintegralRewardListener as CallbackBridge
import app.ads2.RewardHandlers as ActionRunnable
import com.google.android.gms.ads.rewarded.RewardedAdPreloader
import com.mbridge.msdk.out.MBBidRewardVideoHandler
import com.mbridge.msdk.out.MBRewardVideoHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.ads2.AdPlatformRegistry as PlatformRegistry
import app.ads2.ActivityHolder

/**
 * 激励视频适配器：platformCode 为 0 时走预加载，其余走 Mintegral（平台 14）。
 */
class RewardVideoAdapter(
    listener: AdEventListener,
    @JvmField
    val platformCode: Int,
) : AbstractSplashAd(listener) {

    /**
     * Last unit id given to load; on the Mintegral path it is the key checked in, and later
     * removed from, the registry's loadedUnitIds.
     */
    @JvmField
    var adUnitId: String? = null
    @JvmField
    var mbHandler: Any? = null   // 预加载 id，或 ActionRunnable（MBRewardVideoHandler / MBBidRewardVideoHandler）

    override fun load(adUnitId: String, extras: HashMap<String, Any?>) {
        when (platformCode) {
            0 -> {
                this.adUnitId = adUnitId
                // The preload id falls back to the unit id when the extras carry none, and
                // canRetryLoad later queries the preloader with it.
                mbHandler = extras["b8z2"]?.toString() ?: adUnitId
                // Without a current context the preload is not attempted, and -10008 is reported
                // instead of -10007.
                if (ActivityHolder.currentContext() != null) {
                    try {
                        PreloadAdapter.INSTANCE.preload(adUnitId, mbHandler as String, PreloadCallback(2, this, adUnitId))
                    } catch (_: Exception) {
                        notifyError(-10007, "ERROR_LOAD_EXCEPTION")
                    }
                } else {
                    notifyError(-10008, "ERROR_LOAD_NULL")
                }
            }
            else -> {
                this.adUnitId = adUnitId
                val isTemplateAdSource = extras["b8z2"] is String
                val platform = AdPlatformRegistry.platformFor(14) as? MintegralPlatform
                var loaded = false
                if (platform == null) {
                    notifyError(-10007, "load video exception, platformId= 14 error: adPlatform error adId: $adUnitId")
                } else {
                    val currentId = this.adUnitId
                    if (currentId != null) {
                        // A unit already in loadedUnitIds is refused with an error rather than
                        // loaded again, until destroy removes it.
                        loaded = PlatformRegistry.mintegral()?.loadedUnitIds?.contains(currentId) == true
                    }
                    if (loaded) {
                        notifyError(-10007, "load video exception, platformId= 14 error: ad has loaded adId: $adUnitId")
                    } else {
                        val activity = ActivityHolder.currentContext()
                        val bidToken = extras["nAAcM0eS"]?.toString() ?: ""
                        // 有 token 时走 bid 广告
                        val isBid = !bidToken.isBlank()
                        // A non-blank token selects the bid handler; the two branches differ only
                        // in handler type and in which holder field is set, the other field being
                        // left null.
                        if (isBid) {
                            val handler = MBBidRewardVideoHandler(activity, "", adUnitId)
                            handler.playVideoMute(if (AdConfigStore.DEBUG) 1 else 2)
                            handler.setRewardVideoListener(CallbackBridge(this, 9))
                            handler.setRewardPlus(true)
                            val holder = ActionRunnable(20)
                            holder.rewardVideo = null
                            holder.bidRewardVideo = handler
                            mbHandler = holder
                        } else {
                            val handler = MBRewardVideoHandler(activity, "", adUnitId)
                            handler.playVideoMute(if (AdConfigStore.DEBUG) 1 else 2)
                            handler.setRewardVideoListener(CallbackBridge(this, 9))
                            handler.setRewardPlus(true)
                            val holder = ActionRunnable(20)
                            holder.rewardVideo = handler
                            holder.bidRewardVideo = null
                            mbHandler = holder
                        }
                        // The load runs later on the main dispatcher and reads mbHandler at that
                        // time, so if destroy has already nulled it, the safe calls skip the load.
                        CoroutineScope(Dispatchers.Main).launch {
                            val holder = mbHandler as? ActionRunnable
                            if (isBid) {
                                (holder?.bidRewardVideo as? MBBidRewardVideoHandler)?.loadFromBid(bidToken)
                            } else {
                                (holder?.rewardVideo as? MBRewardVideoHandler)?.load()
                            }
                        }
                    }
                }
            }
        }
    }

    override fun destroy() {
        when (platformCode) {
            0 -> {}
            else -> {
                // Removing the id from loadedUnitIds lets a later load of the same unit pass the
                // duplicate check.
                adUnitId?.let { PlatformRegistry.mintegral()?.loadedUnitIds?.remove(it) }
                // On this path mbHandler only ever holds the holder or null, so the cast matches;
                // listeners on both handlers are cleared before the holder is released.
                val holder = mbHandler as ActionRunnable?
                if (holder != null) {
                    (holder.rewardVideo as MBRewardVideoHandler?)?.setRewardVideoListener(null)
                    (holder.bidRewardVideo as MBBidRewardVideoHandler?)?.setRewardVideoListener(null)
                }
                mbHandler = null
            }
        }
    }

    override fun canRetryLoad(): Boolean = when (platformCode) {
        // A retry is allowed only while the preloader has no ad available under this unit's
        // preload id. The Mintegral path never retries.
        0 -> !RewardedAdPreloader.isAdAvailable((mbHandler as? String) ?: adUnitId)
        else -> false
    }

    /**
     * Neither path resets anything here, so adUnitId and mbHandler stay set until the next load or
     * destroy.
     */
    override fun resetState() {
        when (platformCode) {
            0 -> Unit
            else -> Unit
        }
    }
}
