package app.ads2

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Passes a network adapter's events (AdEventBase.notify*) on to the task that created the adapter: loaded,
 * load failed, price, serving network, revenue, shown, show failed, clicked, closed. After a close the
 * network ad is released, since a shown full-screen ad cannot be shown again (TradPlus, network 22, keeps
 * and reloads its own ads). Source-level bidding reports go to the task's listener.
 */
class AdTaskRelay(private val task: BaseAdTask) : AdEventListener {

    override fun onCompleted() = task.onSuccess()

    override fun onError(code: Int, message: String?) = task.fail(code, message ?: "")

    override fun onProgress(price: Double) = task.updatePrice(price)

    override fun onIndex(networkId: Int) = task.updateStatus(networkId)

    override fun onEvent(result: BidResult2?) {
        if (result != null) task.applyResult(result)
    }

    override fun onPaused() = task.reportShow()

    override fun onCode(code: Int, message: String?) = task.onLoadError(code, message ?: "")

    override fun onAdClicked() = task.reportClick()

    override fun onAdClosed() {
        task.reportClose()
        if (task.adData.networkType != 22) {
            GlobalScope.launch(Dispatchers.Main) { task.onTimeout() }
        }
    }

    override fun onReward(amount: Double, code: Int) = task.onAdReward(code)

    override fun onMessage(message: String?) = task.listener.reportMessage(message)

    override fun notifyBiddingAttempt(networkFirmId: Int, adSourceId: String?, extra: String?) =
        task.listener.reportCount(networkFirmId)

    override fun notifyAttempt(networkFirmId: Int, adSourceId: String?, extra: String?, headerBidding: Boolean) =
        task.listener.reportCount(networkFirmId)

    override fun notifyBiddingFail(networkId: Int) = task.listener.reportCode(networkId)

    override fun onAdReady(networkId: Int, adSourceId: String?, placementId: String?, headerBidding: Boolean) =
        task.listener.reportPair(adSourceId, placementId)

    // TradPlus bidding sources (BiddingListener): besides the source reports above, the task's listener
    // hears each source by id (asked, priced, failed), which is how a TradPlus load's listener (BidCallback)
    // knows when to answer the custom adapter's bid.

    override fun onBidStart(networkId: Int, adSourceId: String?, placementId: String?) {
        super.onBidStart(networkId, adSourceId, placementId)
        task.listener.reportPair(adSourceId, placementId)
    }

    override fun onBidSuccess(adSourceId: String?, placementId: String?, price: Double, networkId: Int) {
        super.onBidSuccess(adSourceId, placementId, price, networkId)
        task.listener.reportRevenue(price, adSourceId)
    }

    override fun onBidFailed(adSourceId: String?, networkId: Int, placementId: String?) {
        super.onBidFailed(adSourceId, networkId, placementId)
        task.listener.reportScene(adSourceId)
    }

    // The interface's other names for the same events.

    override fun onShowStatus(code: Int) {
    }

    override fun onShowError(code: Int, msg: String?) = onCode(code, msg)

    override fun onStatusChanged(code: Int) = onIndex(code)

    override fun onLoadError(code: Int, msg: String?) = onError(code, msg)

    override fun onInvalidSource(uxConfig: String?) = onMessage(uxConfig)

    override fun onBidResult(info: BidResult2?) = onEvent(info)

    override fun onSourceChanged(source: String?) = onMessage(source)

    override fun onImpressionRevenue(value: Double) = onEvent(BidResult2(value, task.adData.status))

    override fun onRequestStart() {
    }

    override fun onPriceReceived(value: Double) = onProgress(value)

    override fun onSourceLoaded(sourceId: String?, platformId: Int, extra: String?) =
        task.listener.reportCount(platformId)

    override fun onRevenue(price: Double, rank: Int) = onEvent(BidResult2(price, rank))

    override fun onNetworkPrice(sourceId: String?, networkId: String?, price: Double, rank: Int) =
        task.listener.reportPriceLevel(price, rank)

    override fun onShowStart() = onPaused()

    override fun onRetry(code: Int) = task.listener.reportCode(code)

    override fun onNetworkLoadFinished(code: Int, networkId: String?, sourceId: String?, b2: Boolean) =
        task.listener.reportPair(networkId, sourceId)

    override fun onNetworkLoadError(code: Int, networkId: String?, msg: String?) = task.listener.reportCode(code)

    override fun onNetworkError(code: Int, sourceId: String?, msg: String?) = task.listener.reportCode(code)

    override fun onNetworkShowFinished(code: Int, networkId: String?, sourceId: String?, b2: Boolean) {
    }
}
