package app.ads

import app.aderror.AdShowError
import app.ads2.AdShowListener
import app.ads2.OmAdInfo

/**
 * The show listener the screens hand to the show controllers (BaseAdTask.adInfo): the mediation core's
 * show events under the names AdEventListener (banner/native) and AdEventListener2 (insert/open)
 * override. Every event is optional.
 */
interface AdShowCallback : AdShowListener {
    fun onAdShown(info: OmAdInfo?) {}

    fun onAdRequested(info: OmAdInfo?) {}

    fun onAdReady() {}

    fun onAdCompleted() {}

    /** The task's info changed (paid price); AdEventListener records it, AdEventListener2 logs the revenue. */
    fun onAdStatusChanged(info: OmAdInfo?) {}

    fun logAdEvent(info: OmAdInfo?) {}

    /** A show failed; AdEventListener hears it as onAdLoadResult, AdEventListener2 as onAdReady(info, error). */
    fun onError(info: OmAdInfo?, error: AdShowError) {
        onAdLoadResult(info, error)
        onAdReady(info, error)
    }

    fun onAdLoadResult(info: OmAdInfo?, error: AdShowError) {}

    fun onAdReady(info: OmAdInfo?, error: AdShowError) {}

    override fun onAdShowed(info: OmAdInfo?) = onAdShown(info)

    override fun onAdShowFailed(info: OmAdInfo?, code: Int, message: String?) = onError(info, AdShowError(message ?: "", code))

    override fun onAdInfo(info: OmAdInfo?) {
        onAdStatusChanged(info)
        logAdEvent(info)
    }
}
