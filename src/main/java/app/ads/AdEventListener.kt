/*
 * Turns ad callbacks into app reactions for one slot: kinds 0 and 1 log banner events, and any
 * other kind logs native ones. Each callback branches on kind, passes load, failure and show
 * results to the AdOwner, logs an analytics event with the scene id, and on clicks updates
 * AdManager's click state. Impressions are recorded the same way for every kind, and request
 * callbacks do nothing.
 */
package app.ads

import android.os.SystemClock
import app.aderror.AdShowError as BooleanPreference
import app.ads.AdShowCallback as AdCallback
import app.ads2.OmAdInfo as AdData
import app.analytics.BannerEvent
import app.analytics.EventReporter
import app.analytics.NativeAdClickEvent
import app.reporting.PopupActivityRef
import app.tracking.AdImpressionRecorder
import app.util.AppUtils

/**
 * kind selects the branch in every callback; listener receives onAdLoaded, onAdFailed and
 * onAdShow.
 */
class AdEventListener(
    @JvmField val listener: AdOwner?,
    private val kind: Int
) : AdCallback {

    override fun onAdStatusChanged(statusEvent: AdData?) {
        when (kind) {

            0 -> {
                statusEvent?.let { AdImpressionRecorder.record(it) }
            }

            1 -> {
                statusEvent?.let { AdImpressionRecorder.record(it) }
            }

            else -> {
                statusEvent?.let { AdImpressionRecorder.record(it) }
            }
        }
    }


    private fun onAdFailedEvent(statusEvent: AdData?) {
    }

    private fun onAdClosedEvent(statusEvent: AdData?) {
    }

    private fun onAdRemovedEvent(statusEvent: AdData?) {
    }

    /**
     * Each failure logs its error code as a string under an event name chosen by kind, then tells
     * the owner the load failed.
     */
    override fun onAdLoadResult(statusEvent: AdData?, errorInfo: BooleanPreference) {
        when (kind) {

            0 -> {
                EventReporter.logEvent("bannersf", errorInfo.code.toString())
                listener?.onAdFailed()
            }

            1 -> {
                EventReporter.logEvent("bannernativesf", errorInfo.code.toString())
                listener?.onAdFailed()
            }

            else -> {
                EventReporter.logEvent("nativesf", errorInfo.code.toString())
                listener!!.onAdFailed()
            }
        }
    }

    /**
     * Readiness is checked again before the owner is told: kind 0 needs an ad in AdManager's
     * banner loader, the others need AdManager.canShowAd(), and otherwise the owner hears nothing.
     */
    override fun onAdReady() {
        when (kind) {

            0 -> {
                if (AdManager.bannerLoader().loadedAd() != null) {
                    listener?.onAdLoaded()
                }
            }

            1 -> {
                if (AdManager.canShowAd()) {
                    listener?.onAdLoaded()
                }
            }

            else -> {
                if (AdManager.canShowAd()) {
                    listener!!.onAdLoaded()
                }
            }
        }
    }

    override fun onAdRequested(statusEvent: AdData?) {
        when (kind) {

            0 -> {
            }

            1 -> {
            }

            else -> {
            }
        }
    }

    /**
     * A missing scene id is logged as an empty string. Every kind notifies AdManager and stamps
     * lastClickTime; kind 1 and the native branch also pass the ad to recordClickedAd, and only
     * the native branch posts a NativeAdClickEvent.
     */
    override fun onAdClicked(statusEvent: AdData?) {
        when (kind) {

            0 -> {
                AdManager.notifyAdClicked()
                EventReporter.logEvent("DT_banner_click", statusEvent?.sceneId ?: "")
                // Banner clicks are counted in bannerClicks and native clicks, below, in
                // nativeClicks.
                val repImpl = EventReporter.clickStats.bannerClicks as PopupActivityRef
                PopupActivityRef.recordClick(repImpl, statusEvent?.sceneId ?: "")
                AdManager.lastClickTime = SystemClock.elapsedRealtime()
            }

            1 -> {
                AdManager.notifyAdClicked()
                EventReporter.logEvent("DT_banner_click", statusEvent?.sceneId ?: "")
                val repImpl2 = EventReporter.clickStats.bannerClicks as PopupActivityRef
                PopupActivityRef.recordClick(repImpl2, statusEvent?.sceneId ?: "")
                AdManager.lastClickTime = SystemClock.elapsedRealtime()
                AdManager.recordClickedAd(statusEvent)
            }

            else -> {
                AdManager.notifyAdClicked()
                val sceneId = statusEvent?.sceneId ?: ""
                EventReporter.logEvent("DT_native_click", sceneId)
                val repImpl3 = EventReporter.clickStats.nativeClicks as PopupActivityRef
                PopupActivityRef.recordClick(repImpl3, sceneId)
                AppUtils.get(NativeAdClickEvent::class.java.name).post(NativeAdClickEvent(sceneId))
                AdManager.lastClickTime = SystemClock.elapsedRealtime()
                AdManager.recordClickedAd(statusEvent)
            }
        }
    }

    /**
     * Only the native branch posts a BannerEvent for the scene, after the owner is told and the
     * show is logged.
     */
    override fun onAdShown(statusEvent: AdData?) {
        when (kind) {

            0 -> {
                listener?.onAdShow()
                EventReporter.logEvent("DT_banner_show", statusEvent?.sceneId ?: "")
            }

            1 -> {
                listener?.onAdShow()
                EventReporter.logEvent("DT_banner_show", statusEvent?.sceneId ?: "")
            }

            else -> {
                listener!!.onAdShow()
                val sceneId = statusEvent?.sceneId ?: ""
                EventReporter.logEvent("DT_native_show", sceneId)
                AppUtils.get(BannerEvent::class.java.name)
                    .post(BannerEvent(sceneId))

            }
        }
    }
}
