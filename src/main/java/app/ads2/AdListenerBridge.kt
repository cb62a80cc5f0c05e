/*
 * Sits between the TradPlus loading pipeline and another LoadAdListener. Each override pairs its
 * callback with a method name from the companion object and hands delegate, that name and the same
 * arguments to AdCacheHolder.dispatch. Apart from the three constructor values, the class keeps no
 * state of its own. onBiddingEnd is the only callback that branches: for waterfall ids "1" and "2"
 * it builds a TPAdInfo and calls a LoadAdEveryLayerListener that it reads by reflection from
 * owner. Whenever that path throws, it falls back to the normal forwarding.
 */
package app.ads2

import com.tradplus.ads.base.adapter.TPBaseAdapter
import com.tradplus.ads.base.bean.TPAdError
import com.tradplus.ads.base.bean.TPAdInfo
import com.tradplus.ads.base.common.NetworkSourceManager
import com.tradplus.ads.base.network.response.ConfigResponse
import com.tradplus.ads.core.cache.AdCache
import com.tradplus.ads.core.track.LoadAdListener
import com.tradplus.ads.core.track.LoadLifecycleCallback
import com.tradplus.ads.open.LoadAdEveryLayerListener

/**
 * Forwards every [LoadAdListener] callback to [delegate] by name. For bidding
 * results of waterfall ids "1" and "2" it reports to the owner's
 * [LoadAdEveryLayerListener] instead.
 */
class AdListenerBridge(
    val owner: Any,
    val placementId: String,
    val delegate: LoadAdListener,
) : LoadAdListener() {

    /**
     * Each forwarding override passes delegate, then a name constant, then its own arguments in
     * declaration order. Renaming a constant or reordering the arguments changes what reaches the
     * delegate.
     */
    override fun oneLayerLoadStart(adapter: TPBaseAdapter) {
        AdCacheHolder.dispatch(delegate, KA_LOAD_START, adapter)
    }

    override fun oneLayerLoaded(cache: AdCache) {
        AdCacheHolder.dispatch(delegate, KA_LOADED, cache)
    }

    /**
     * The adapter is forwarded between the two strings, keeping the callback's order: msg,
     * adapter, err.
     */
    override fun oneLayerLoadFailed(
        msg: String,
        adapter: TPBaseAdapter,
        err: String,
    ) {
        AdCacheHolder.dispatch(delegate, KA_LOAD_FAILED, msg, adapter, err)
    }

    override fun onAdStartLoad() {
        AdCacheHolder.dispatch(delegate, KA_START_LOAD)
    }

    override fun onAdLoaded(cache: AdCache) {
        AdCacheHolder.dispatch(delegate, KA_LOAD, cache)
    }

    /**
     * msg may be null and is forwarded unchanged.
     */
    override fun onAdLoadFailed(msg: String?) {
        AdCacheHolder.dispatch(delegate, KA_LOAD_FAIL, msg)
    }

    override fun onAdVideoError(msg: String, adapter: TPBaseAdapter, err: String?) {
        AdCacheHolder.dispatch(delegate, KA_VIDEO_ERR, msg, adapter, err)
    }

    override fun onAdTapped(adapter: TPBaseAdapter) {
        AdCacheHolder.dispatch(delegate, KA_TAPPED, adapter)
    }

    /**
     * This one-argument onReward and the two overloads further down, which take (msg, repeat) or
     * ext, all send KA_REWARD. Only the argument list tells them apart.
     */
    override fun onReward(adapter: TPBaseAdapter) {
        AdCacheHolder.dispatch(delegate, KA_REWARD, adapter)
    }

    /**
     * Here and in most later callbacks the adapter is nullable, and a null adapter is still
     * forwarded rather than dropped.
     */
    override fun onAdAgainShow(adapter: TPBaseAdapter?) {
        AdCacheHolder.dispatch(delegate, KA_AGAIN_SHOW, adapter)
    }

    override fun onAdAgainVideoStart(adapter: TPBaseAdapter?) {
        AdCacheHolder.dispatch(delegate, KA_AGAIN_VIDEO_START, adapter)
    }

    override fun onAdAgainVideoEnd(adapter: TPBaseAdapter?) {
        AdCacheHolder.dispatch(delegate, KA_AGAIN_VIDEO_END, adapter)
    }

    override fun onAdAgainVideoClicked(adapter: TPBaseAdapter?) {
        AdCacheHolder.dispatch(delegate, KA_AGAIN_VIDEO_CLICK, adapter)
    }

    /**
     * eff (a Float) and bonus (a Double) are passed unchanged after the adapter.
     */
    override fun onAdProgress(adapter: TPBaseAdapter, eff: Float, bonus: Double) {
        AdCacheHolder.dispatch(delegate, KA_PROGRESS, adapter, eff, bonus)
    }

    override fun onAdShow(adapter: TPBaseAdapter?) {
        AdCacheHolder.dispatch(delegate, KA_SHOW, adapter)
    }

    override fun onAdPause(adapter: TPBaseAdapter?) {
        AdCacheHolder.dispatch(delegate, KA_PAUSE, adapter)
    }

    override fun onAdResume(adapter: TPBaseAdapter?) {
        AdCacheHolder.dispatch(delegate, KA_RESUME, adapter)
    }

    /**
     * sec is forwarded as received, with no range check.
     */
    override fun onCountDown(adapter: TPBaseAdapter?, sec: Int) {
        AdCacheHolder.dispatch(delegate, KA_COUNTDOWN, adapter, sec)
    }

    override fun onShowSkip(adapter: TPBaseAdapter?) {
        AdCacheHolder.dispatch(delegate, KA_SHOW_SKIP, adapter)
    }

    override fun onClickSkip(adapter: TPBaseAdapter?) {
        AdCacheHolder.dispatch(delegate, KA_CLICK_SKIP, adapter)
    }

    override fun onAdSkiped(adapter: TPBaseAdapter?) {
        AdCacheHolder.dispatch(delegate, KA_SKIPED, adapter)
    }

    /**
     * Shares KA_AGAIN_REWARD with the two onPlayAgainReward overloads below, so the delegate sees
     * the same method name for all three.
     */
    override fun onPlayAgainReward(adapter: TPBaseAdapter?) {
        AdCacheHolder.dispatch(delegate, KA_AGAIN_REWARD, adapter)
    }

    override fun onAdVideoStart(adapter: TPBaseAdapter?) {
        AdCacheHolder.dispatch(delegate, KA_VIDEO_START, adapter)
    }

    override fun onAdVideoEnd(adapter: TPBaseAdapter?) {
        AdCacheHolder.dispatch(delegate, KA_VIDEO_END, adapter)
    }

    override fun onAdClosed(adapter: TPBaseAdapter?) {
        AdCacheHolder.dispatch(delegate, KA_CLOSED, adapter)
    }

    override fun onZoomOutStart(adapter: TPBaseAdapter) {
        AdCacheHolder.dispatch(delegate, KA_ZOOM_OUT_START, adapter)
    }

    override fun onZoomOutEnd(adapter: TPBaseAdapter) {
        AdCacheHolder.dispatch(delegate, KA_ZOOM_OUT_END, adapter)
    }

    /**
     * The start, pause, finish, fail and installed download callbacks forward adapter, totalSize,
     * currentSize, fileName and appName in that order.
     */
    override fun onDownloadStart(
        adapter: TPBaseAdapter, totalSize: Long, currentSize: Long,
        fileName: String, appName: String,
    ) {
        AdCacheHolder.dispatch(
            delegate,
            KA_DL_START,
            adapter,
            totalSize,
            currentSize,
            fileName,
            appName
        )
    }

    /**
     * Only this download callback carries progress, which is appended after appName.
     */
    override fun onDownloadUpdate(
        adapter: TPBaseAdapter, totalSize: Long, currentSize: Long,
        fileName: String, appName: String, progress: Int,
    ) {
        AdCacheHolder.dispatch(
            delegate,
            KA_DL_UPDATE,
            adapter,
            totalSize,
            currentSize,
            fileName,
            appName,
            progress
        )
    }

    override fun onDownloadPause(
        adapter: TPBaseAdapter, totalSize: Long, currentSize: Long,
        fileName: String, appName: String,
    ) {
        AdCacheHolder.dispatch(
            delegate,
            KA_DL_PAUSE,
            adapter,
            totalSize,
            currentSize,
            fileName,
            appName
        )
    }

    override fun onDownloadFinish(
        adapter: TPBaseAdapter, totalSize: Long, currentSize: Long,
        fileName: String, appName: String,
    ) {
        AdCacheHolder.dispatch(
            delegate,
            KA_DL_FINISH,
            adapter,
            totalSize,
            currentSize,
            fileName,
            appName
        )
    }

    override fun onDownloadFail(
        adapter: TPBaseAdapter, totalSize: Long, currentSize: Long,
        fileName: String, appName: String,
    ) {
        AdCacheHolder.dispatch(
            delegate,
            KA_DL_FAIL,
            adapter,
            totalSize,
            currentSize,
            fileName,
            appName
        )
    }

    override fun onInstalled(
        adapter: TPBaseAdapter, totalSize: Long, currentSize: Long,
        fileName: String, appName: String,
    ) {
        AdCacheHolder.dispatch(
            delegate,
            KA_INSTALL,
            adapter,
            totalSize,
            currentSize,
            fileName,
            appName
        )
    }

    /**
     * callback and adapter may both be null and are forwarded together under the name onLoadBefor,
     * spelled as the callback spells it.
     */
    override fun onLoadBefor(callback: LoadLifecycleCallback?, adapter: TPBaseAdapter?) {
        AdCacheHolder.dispatch(delegate, KA_LOAD_BEFORE, callback, adapter)
    }

    override fun onPlayAgainReward(adapter: TPBaseAdapter?, msg: String?, repeat: Int) {
        AdCacheHolder.dispatch(delegate, KA_AGAIN_REWARD, adapter, msg, repeat)
    }

    override fun onPlayAgainReward(adapter: TPBaseAdapter?, ext: Map<Any, Any>?) {
        AdCacheHolder.dispatch(delegate, KA_AGAIN_REWARD, adapter, ext)
    }

    /**
     * Shares KA_CLICK with the one-argument onAdClicked below; this overload adds msg.
     */
    override fun onAdClicked(adapter: TPBaseAdapter?, msg: String?) {
        AdCacheHolder.dispatch(delegate, KA_CLICK, adapter, msg)
    }

    override fun onReward(adapter: TPBaseAdapter?, msg: String?, repeat: Int) {
        AdCacheHolder.dispatch(delegate, KA_REWARD, adapter, msg, repeat)
    }

    override fun onReward(adapter: TPBaseAdapter?, ext: Map<Any, Any>?) {
        AdCacheHolder.dispatch(delegate, KA_REWARD, adapter, ext)
    }

    override fun onAdClicked(adapter: TPBaseAdapter?) {
        AdCacheHolder.dispatch(delegate, KA_CLICK, adapter)
    }

    override fun onBiddingEnd(
        bean: ConfigResponse.WaterfallBean?, costMs: Long,
        isHeaderBidding: Boolean, platform: String?, reson: String?,
    ) {
        // Local copies of owner and delegate are used by both the reflective path and the catch
        // block.
        val target = owner
        val listener = delegate
        try {
            // The safe calls send a null bean to the else branch. Only a non-null bean whose id is
            // exactly "1" or "2" takes the reflective path; any other id, for example "3", is
            // forwarded to delegate like every other callback.
            if (bean?.id == "2" || bean?.id == "1") {
                // The network value is converted to a string and written to both ecpmExact and
                // ecpm, so on this path the two fields always hold the same text.
                val v = NetworkSourceManager.getNetworkValue(bean).toString()
                val info = TPAdInfo(placementId, bean, costMs, reson, isHeaderBidding)
                info.ecpmExact = v
                info.ecpm = v
                // getDeclaredField searches only the runtime class of owner, not its superclasses.
                // If no field named j is declared there, NoSuchFieldException lands in the catch.
                // A null value also throws, at the non-null cast.
                val k = target.javaClass.getDeclaredField("j").apply { isAccessible = true }
                    .get(target) as LoadAdEveryLayerListener
                // On this path delegate is not told about the bidding end. The every-layer
                // listener receives it instead, with platform wrapped in a TPAdError.
                k.onBiddingEnd(info, TPAdError(platform))
            } else {
                AdCacheHolder.dispatch(
                    listener,
                    KA_BIDDING_END,
                    bean,
                    costMs,
                    isHeaderBidding,
                    platform,
                    reson
                )
            }
        } catch (e: Exception) {
            // Any Exception from the reflective path ends up here and forwards the original
            // arguments to delegate. That includes an exception thrown inside the listener's own
            // onBiddingEnd, and in that case both listeners receive the event.
            AdCacheHolder.dispatch(
                listener,
                KA_BIDDING_END,
                bean,
                costMs,
                isHeaderBidding,
                platform,
                reson
            )
        }
    }

    /**
     * Both flags are forwarded as received.
     */
    override fun onAdAllLoaded(isBidding: Boolean, hasStatic: Boolean) {
        AdCacheHolder.dispatch(delegate, KA_ALL_LOADED, isBidding, hasStatic)
    }

    /**
     * Unlike onBiddingEnd, bidding start is never intercepted, whatever the waterfall id.
     */
    override fun onBiddingStart(bean: ConfigResponse.WaterfallBean?, msg: String?) {
        AdCacheHolder.dispatch(delegate, KA_BIDDING_START, bean, msg)
    }

    private companion object {
        // Names of the delegate's callbacks, invoked through AdCacheHolder.dispatch().
        const val KA_LOAD_START = "oneLayerLoadStart"
        const val KA_LOADED = "oneLayerLoaded"
        const val KA_LOAD_FAILED = "oneLayerLoadFailed"
        const val KA_START_LOAD = "onAdStartLoad"
        const val KA_LOAD = "onAdLoaded"
        const val KA_LOAD_FAIL = "onAdLoadFailed"
        const val KA_VIDEO_ERR = "onAdVideoError"
        const val KA_TAPPED = "onAdTapped"
        const val KA_REWARD = "onReward"
        const val KA_AGAIN_SHOW = "onAdAgainShow"
        const val KA_AGAIN_VIDEO_START = "onAdAgainVideoStart"
        const val KA_AGAIN_VIDEO_END = "onAdAgainVideoEnd"
        const val KA_AGAIN_VIDEO_CLICK = "onAdAgainVideoClicked"
        const val KA_PROGRESS = "onAdProgress"
        const val KA_SHOW = "onAdShow"
        const val KA_PAUSE = "onAdPause"
        const val KA_RESUME = "onAdResume"
        const val KA_COUNTDOWN = "onCountDown"
        const val KA_SHOW_SKIP = "onShowSkip"
        const val KA_CLICK_SKIP = "onClickSkip"
        const val KA_SKIPED = "onAdSkiped"
        const val KA_AGAIN_REWARD = "onPlayAgainReward"
        const val KA_VIDEO_START = "onAdVideoStart"
        const val KA_VIDEO_END = "onAdVideoEnd"
        const val KA_CLOSED = "onAdClosed"
        const val KA_ZOOM_OUT_START = "onZoomOutStart"
        const val KA_ZOOM_OUT_END = "onZoomOutEnd"
        const val KA_DL_START = "onDownloadStart"
        const val KA_DL_UPDATE = "onDownloadUpdate"
        const val KA_DL_PAUSE = "onDownloadPause"
        const val KA_DL_FINISH = "onDownloadFinish"
        const val KA_DL_FAIL = "onDownloadFail"
        const val KA_INSTALL = "onInstalled"
        /**
         * Spelled exactly like the callback it names. Changing the spelling here alone would break
         * the match with the delegate's onLoadBefor.
         */
        const val KA_LOAD_BEFORE = "onLoadBefor"
        const val KA_CLICK = "onAdClicked"
        /**
         * Used only by the else branch and the catch in onBiddingEnd.
         */
        const val KA_BIDDING_END = "onBiddingEnd"
        const val KA_ALL_LOADED = "onAdAllLoaded"
        const val KA_BIDDING_START = "onBiddingStart"
    }
}
