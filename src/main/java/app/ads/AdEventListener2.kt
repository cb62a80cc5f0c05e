/*
 * Turns ad-show callbacks into shared ad state and analytics, with adKind choosing the path: 0
 * takes the interstitial path and any other value takes the open-ad path. Each callback updates
 * fields on AdManager and logs through EventReporter. The show and failure callbacks cast owner to
 * ValueHolder for kind 0 and to MultiHolder otherwise, so owner must implement the type that
 * matches adKind or the cast throws ClassCastException. For kind 0, insertShowing is set true on
 * show and cleared on failure or close.
 */
package app.ads

import android.os.SystemClock
import app.ads.AdShowCallback
import app.aderror.AdShowError
import app.ads2.OmAdInfo as CloseCameraJob
import app.analytics.EventReporter
import app.util.AppUtils
import app.holder.ValueHolder
import app.holder2.MultiHolder
import app.revenue.RevenueTracker
import app.analytics.AppViewModel

/**
 * adKind is checked in every callback, and owner is only read through a cast in onAdReady and
 * onAdShown.
 */
class AdEventListener2(val owner: AdOwner, val adKind: Int) : AdShowCallback {

    private fun ignoreEvent(ad: CloseCameraJob?) = Unit

    /**
     * Both kinds pass a non-null ad to RevenueTracker, and a null ad is dropped.
     */
    override fun logAdEvent(ad: CloseCameraJob?) {
        when (adKind) {
            0 -> if (ad != null) RevenueTracker.trackAdRevenue(ad)
            else -> if (ad != null) RevenueTracker.trackAdRevenue(ad)
        }
    }

    /**
     * Handled as a failed show: loader.code is logged and the owner's onAdFailed is called. For
     * kind 0, insertShowing is also cleared and an InsertNativeEvent is posted on the bus keyed by
     * that event's class name.
     */
    override fun onAdReady(ad: CloseCameraJob?, loader: AdShowError) {
        when (adKind) {
            0 -> {
                (owner as ValueHolder).onAdFailed()
                EventReporter.logEventWithArg("insertnativesf", loader.code.toString())
                AdManager.insertShowing = false
                AppUtils.internKey(app.analytics.InsertNativeEvent::class.java.name)
                    .post(app.analytics.InsertNativeEvent())
            }

            else -> {
                EventReporter.logEventWithArg("opennasf", loader.code.toString())
                (owner as MultiHolder).onAdFailed()
            }
        }
    }

    override fun onAdCompleted() {
        when (adKind) {
            0 -> {
                val _unused = AdManager.openAdSceneId
                AdManager.checkSessionAdLoad()
            }

            else -> {
                val _unused = AdManager.openAdSceneId
                AdManager.checkSessionAdLoad()
            }
        }
    }

    /**
     * Only kind 0 reacts to a close, and any other kind does nothing here.
     */
    override fun onAdClosed(ad: CloseCameraJob?) {
        when (adKind) {
            0 -> {
                AppUtils.internKey(app.analytics.InsertAdClosedEvent::class.java.name).post(app.analytics.InsertAdClosedEvent())
                AdManager.recordAdClose()
                AdManager.insertShowing = false
            }
        }
    }

    override fun onAdClicked(ad: CloseCameraJob?) {
        when (adKind) {
            0 -> {
                AdManager.recordAdClick()
                // A null ad logs an empty placement.
                EventReporter.logEventWithArg("DT_insert_click", ad?.placement ?: "")
                AppViewModel.trackClick(
                    EventReporter.signingConfig.insertViewModel as AppViewModel,
                    ad?.placement ?: ""
                )
                // Both branches stamp lastAdShowTime on click using elapsedRealtime, which
                // wall-clock changes cannot shift.
                AdManager.lastAdShowTime = SystemClock.elapsedRealtime()
                AdManager.logAdEvent(ad)
            }

            else -> {
                AdManager.recordAdClick()
                EventReporter.logEventWithArg("DT_open_click", AdManager.openAdSceneId)
                AppViewModel.trackClick(
                    EventReporter.signingConfig.openViewModel as AppViewModel,
                    AdManager.openAdSceneId
                )
                AdManager.lastAdShowTime = SystemClock.elapsedRealtime()
                AdManager.logAdEvent(ad)
            }
        }
    }

    override fun onAdShown(ad: CloseCameraJob?) {
        when (adKind) {
            0 -> {
                (owner as ValueHolder).onAdShow()
                val openAdSceneId = AdManager.openAdSceneId
                SystemClock.elapsedRealtime()
                AdManager.recordAdShow()
                AdManager.countSessionStart()
                EventReporter.logEventWithArg("DT_insert_show", ad?.placement ?: "")
                AdManager.lastInterstitialShowTime = SystemClock.elapsedRealtime()
                // insertShowing stays true until onAdClosed or onAdReady clears it.
                AdManager.insertShowing = true
            }

            else -> {
                (owner as MultiHolder).onAdShow()
                val _unused = AdManager.openAdSceneId
                // The open path stores its show time in lastInsertTime, not
                // lastInterstitialShowTime.
                AdManager.lastInsertTime = SystemClock.elapsedRealtime()
                SystemClock.elapsedRealtime()
                AdManager.recordAdShow()
                EventReporter.logEvent2("opennas", null)
                EventReporter.logEventWithArg("DT_open_show", AdManager.openAdSceneId)
                AppUtils.internKey(app.analytics.OpenAdEvent::class.java.name).post(app.analytics.OpenAdEvent())
            }
        }
    }
}
