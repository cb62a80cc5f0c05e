package app.ads2

import java.util.concurrent.atomic.AtomicBoolean

/**
 * Base of the network adapters: they report what their SDK tells them through these notify methods, which
 * pass it to [listener] (the task's relay, AdTaskRelay). This is the ad half of the merged class
 * ads.AdEventBase, which stays in pending/ with the other libraries' halves.
 *
 * The adapters were written against several names for the same event; each group below forwards to one
 * method: loaded, load failed, price, serving network, shown, show failed, clicked, closed, revenue.
 */
abstract class AdEventBase(listener: AdEventListener?) {
    @JvmField
    var listener: AdEventListener? = listener

    /** Set once the close was reported, so a second close event is dropped. */
    @JvmField
    var extra: Any? = AtomicBoolean(false)

    open fun notifyClicked() {
        listener?.onAdClicked()
    }

    open fun notifyClosed() {
        val closed = extra as? AtomicBoolean ?: AtomicBoolean(false).also { extra = it }
        if (closed.getAndSet(true)) return
        listener?.onAdClosed()
    }

    /** Show failed. */
    open fun notifyCode(code: Int, codeMessage: String?) {
        listener?.onCode(code, codeMessage)
    }

    /** Loaded. */
    open fun notifyCompleted() {
        listener?.onCompleted()
    }

    /** Load failed. */
    open fun notifyError(errorId: Int, reason: String?) {
        listener?.onError(errorId, reason)
    }

    /** Revenue of the shown ad. */
    open fun notifyEvent(eventType: BidResult2?) {
        listener?.onEvent(eventType)
    }

    /** Network that served the ad. */
    open fun notifyIndex(index: Int) {
        listener?.onIndex(index)
    }

    open fun notifyMessage(message: String?) {
        listener?.onMessage(message)
    }

    /** Shown (impression). */
    open fun notifyPaused() {
        listener?.onPaused()
    }

    /** Price of the loaded ad. */
    open fun notifyProgress(progress: Double) {
        listener?.onProgress(progress)
    }

    open fun notifyReward(reward: Double, notification: Int) {
        listener?.onReward(reward, notification)
    }

    open fun setVolume(volume: Double) {
        listener?.onVolume(volume)
    }

    // Loaded
    fun notifyLoaded() = notifyCompleted()

    // Load failed
    fun notifyLoadFailed(code: Int, message: String?) = notifyError(code, message)

    fun onLoadFailed(code: Int, message: String?) = notifyError(code, message)

    fun onLoadError(code: Int, message: String?) = notifyError(code, message)

    fun reportError(code: Int, message: String?) = notifyError(code, message)

    // Price
    fun setEcpm(price: Double) = notifyProgress(price)

    fun updatePrice(price: Double) = notifyProgress(price)

    fun updateEcpm(price: Double) = notifyProgress(price)

    fun setBidPrice(price: Double) = notifyProgress(price)

    // Serving network
    fun setNetworkId(networkId: Int) = notifyIndex(networkId)

    // Shown
    fun notifyShown() = notifyPaused()

    fun notifyShow() = notifyPaused()

    fun notifyImpression() = notifyPaused()

    /** Shown, with the revenue worked out for it. */
    fun notifyImpression(info: AdValueInfo) {
        notifyPaused()
        notifyEvent(BidResult2(info.value, info.platformId))
    }

    /** The show call is over (shown or failed); nothing to report by itself. */
    fun finishShowing() {
    }

    // Show failed
    fun notifyShowFailed(code: Int, message: String?) = notifyCode(code, message)

    // Clicked, closed
    fun notifyClick() = notifyClicked()

    fun notifyClose() = notifyClosed()

    // Revenue
    fun applyResult(result: BidResult2?) = notifyEvent(result)

    fun notifyPaid(result: BidResult2?) = notifyEvent(result)

    fun reportRevenue(result: BidResult2?) = notifyEvent(result)

    /** The mediation served the app's own custom network ([requestId]: that load's id), which does not count as a fill. */
    fun reportCustomFailure(requestId: String?) {
        listener?.onInvalidSource(requestId)
    }

    /** Revenue as price and serving network. */
    fun notifyProgress(price: Double, networkId: Int) = notifyEvent(BidResult2(price, networkId))

    fun notifyPrice(price: Double, networkId: Int) = notifyEvent(BidResult2(price, networkId))

    fun onBiddingFilled(price: Double, networkId: Int) = notifyEvent(BidResult2(price, networkId))

    fun reportShowRequest(extra: String?) = notifyMessage(extra)

    /** Interaction listeners of the display layer are not kept here. */
    fun setInteractionListener(interactionListener: Any?) {
    }
}
