package app.ads2;

/**
 * Adapters report through this interface. For example, onInvalidSource receives the adapter's
 * uxConfig when a load returns no ad source id.
 */
public interface AdEventListener {
    void onShowStatus(int code);
    void onShowError(int code, String msg);
    void onStatusChanged(int code);
    void onAdClosed();
    void onLoadError(int code, String msg);
    void onInvalidSource(String uxConfig);
    void onBidResult(BidResult2 info);
    void onSourceChanged(String source);
    void onImpressionRevenue(double value);
    void onRequestStart();
    void onPriceReceived(double value);
    void onSourceLoaded(String sourceId, int platformId, String extra);
    void onRevenue(double price, int rank);
    void onNetworkPrice(String sourceId, String networkId, double price, int rank);
    void onShowStart();
    void onRetry(int code);
    void onNetworkLoadFinished(int code, String networkId, String sourceId, boolean b2);
    void onNetworkLoadError(int code, String networkId, String msg);
    void onNetworkError(int code, String sourceId, String msg);
    void onNetworkShowFinished(int code, String networkId, String sourceId, boolean b2);
    void onAdClicked();

    // The events AdEventBase sends (the names the adapters' notify methods use).

    /** Show failed. */
    default void onCode(int code, String message) {
        onShowError(code, message);
    }

    /** Loaded. */
    default void onCompleted() {
        onRequestStart();
    }

    /** Load failed. */
    default void onError(int code, String message) {
        onLoadError(code, message);
    }

    /** Paid event / revenue of the shown ad (price, network id). */
    default void onEvent(BidResult2 result) {
        onBidResult(result);
    }

    /** Network that served the ad. */
    default void onIndex(int networkId) {
        onStatusChanged(networkId);
    }

    default void onMessage(String message) {
        onSourceChanged(message);
    }

    /** Shown (impression). */
    default void onPaused() {
        onShowStart();
    }

    /** Price of the loaded ad. */
    default void onProgress(double price) {
        onPriceReceived(price);
    }

    default void onReward(double amount, int code) {
        onRevenue(amount, code);
    }

    default void onVolume(double volume) {
    }

    /** A network source of the mediation started bidding / loading (TopOn source status). */
    default void notifyBiddingAttempt(int networkFirmId, String adSourceId, String extra) {
        onSourceLoaded(adSourceId, networkFirmId, extra);
    }

    default void notifyAttempt(int networkFirmId, String adSourceId, String extra, boolean headerBidding) {
        onSourceLoaded(adSourceId, networkFirmId, extra);
    }

    /** A network source's bid failed. */
    default void notifyBiddingFail(int networkId) {
        onRetry(networkId);
    }

    /** A network source was asked (network id, source id, placement, header bidding). */
    default void onAdSourceInfo(int networkId, String adSourceId, String placementId, boolean headerBidding) {
        notifyAttempt(networkId, adSourceId, placementId, headerBidding);
    }

    /** A network source filled (network id, source id, placement, header bidding). */
    default void onAdReady(int networkId, String adSourceId, String placementId, boolean headerBidding) {
        onNetworkLoadFinished(networkId, adSourceId, placementId, headerBidding);
    }

    // TradPlus bidding and layer events (BiddingListener): other names of the notifications above.

    default void onBidStart(int networkId, String adSourceId, String placementId) {
        notifyBiddingAttempt(networkId, adSourceId, placementId);
    }

    default void onBidFailed(String adSourceId, int networkId, String placementId) {
        notifyBiddingFail(networkId);
    }

    default void onBidSuccess(String adSourceId, String placementId, double price, int networkId) {
        onNetworkPrice(adSourceId, String.valueOf(networkId), price, 0);
    }

    default void onLayerLoadStart(int networkId, String adSourceId, String placementId, boolean headerBidding) {
        notifyAttempt(networkId, adSourceId, placementId, headerBidding);
    }
}
