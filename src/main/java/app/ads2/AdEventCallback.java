/*
 * Receives ad lifecycle events and metric reports. The default methods let task-based calls reach
 * the abstract ones, while the click, show-failure and close-report calls do nothing unless
 * overridden.
 */
package app.ads2;

import app.ads2.AdRequestInfo;

public interface AdEventCallback {
    void onAdClosed(BaseAdTask ts);

    void onAdError(BaseAdTask ts, AdRequestInfo ri, int code, String msg);

    void onAdFailed(BaseAdTask ts, AdRequestInfo ri);

    void onAdLoadSuccess(AdRequestInfo ri);

    void onAdReady(AdRequestInfo ri);

    void onAdShown(BaseAdTask ts, AdRequestInfo ri);

    void onAdStarted(BaseAdTask ts);

    void reportAdSource(String adSource);

    void reportBoolFlag(boolean status);

    void reportCode(int code);

    void reportCount(int count);

    void reportFlag(boolean flag);

    void reportMessage(String message);

    void reportPair(String key, String value);

    void reportPrice(double price);

    void reportPriceLevel(double price, int level);

    void reportRevenue(double revenue, String currency);

    void reportScene(String scene);

    // The calls BaseAdTask makes, with the task that sent them; they forward to the methods above.

    default void onAdLoadSuccess(BaseAdTask ts, AdRequestInfo ri) {
        onAdLoadSuccess(ri);
    }

    default void onAdReady(BaseAdTask ts) {
        // Passes the task's own adData, so the request info comes from the task rather than from
        // the caller.
        onAdReady(ts.adData);
    }

    default void onBidResult(BaseAdTask ts, BidResult2 result) {
        // Only price and rank reach the implementer; a bid with price 1.2 and rank 3 becomes
        // reportPriceLevel(1.2, 3).
        reportPriceLevel(result.price, result.rank);
    }

    default void onAdShowFailed(AdRequestInfo ri) {
    }

    default void onAdClicked(BaseAdTask ts) {
    }

    default void reportClose(AdRequestInfo ri) {
    }

    default void onAdImpression(BaseAdTask ts) {
        // An impression is reported as a start of the same task.
        onAdStarted(ts);
    }
}
