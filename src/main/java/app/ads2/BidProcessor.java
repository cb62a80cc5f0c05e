package app.ads2;

import com.mitavio.sdk.api.toponCustom.ToponNotify;
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify;

/**
 * A loader's answer point for TopOn's custom-network bids (the mitavio strategies of com.mitavio.sdk.adWorker):
 * the request goes to the loader's strategy, or is refused when the loader has none or is not ready.
 */
public final class BidProcessor {
    private final AdLoader loader;

    public BidProcessor(AdLoader loader) {
        this.loader = loader;
    }

    /** Strategy 0 (keyed by the server's unit id). */
    public void startBid(ToponNotify notify) {
        LoadStrategy strategy = loader.getStrategy();
        if (strategy != null && loader.ready) {
            strategy.notifyTopon(notify);
        } else {
            notify.onToponCustomUnReady();
        }
    }

    /** Strategy 1 (keyed by the app's own load id). */
    public void startBidStrategy1(ToponStrategy1Notify notify) {
        LoadStrategy strategy = loader.getStrategy();
        if (strategy != null && loader.ready) {
            strategy.notifyToponStrategy(notify);
        } else {
            notify.onToponCustomUnReady();
        }
    }
}
