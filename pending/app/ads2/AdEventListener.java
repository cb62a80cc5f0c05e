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
}
