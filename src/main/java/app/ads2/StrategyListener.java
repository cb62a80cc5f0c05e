package app.ads2;

/**
 * Listener of the tasks a strategy starts: a loaded task goes into the placement's cache and its price into
 * the price records, a failed one is reported to the strategy. Subclasses add the waiting and bidding
 * bookkeeping of one load (they call super first). This is the ad-listener half of the merged class
 * app.ads.strategy.AdStrategyHolder (kinds 8 and 10; the strategy is {@link #value}).
 */
public class StrategyListener implements AdEventCallback {
    public final Object value;
    public final int kind;

    public StrategyListener(Object strategy, int kind) {
        this.value = strategy;
        this.kind = kind;
    }

    private LoadStrategy strategy() {
        return value instanceof LoadStrategy ? (LoadStrategy) value : null;
    }

    // Load results

    @Override
    public void onAdLoadSuccess(BaseAdTask ts, AdRequestInfo ri) {
        onAdLoaded(ts, ri);
    }

    /** A task loaded: cached by the strategy. */
    public void onAdLoaded(BaseAdTask ts, AdRequestInfo ri) {
        LoadStrategy strategy = strategy();
        if (strategy != null) {
            strategy.onTaskLoaded(ts);
        }
    }

    @Override
    public void onAdError(BaseAdTask ts, AdRequestInfo ri, int code, String msg) {
        LoadStrategy strategy = strategy();
        if (strategy != null) {
            strategy.onTaskFailed(ts, code, msg);
        }
        onAdFailed(ts, ri, code, msg);
    }

    public void onAdFailed(BaseAdTask ts, AdRequestInfo ri, int code, String msg) {
        onAdFailed(ts, ri);
    }

    @Override
    public void onAdFailed(BaseAdTask ts, AdRequestInfo ri) {
    }

    @Override
    public void onAdLoadSuccess(AdRequestInfo ri) {
    }

    @Override
    public void onAdReady(AdRequestInfo ri) {
    }

    // Show results

    @Override
    public void onAdShown(BaseAdTask ts, AdRequestInfo ri) {
        LoadStrategy strategy = strategy();
        if (strategy != null) {
            strategy.onTaskShown(ts);
        }
    }

    @Override
    public void onAdStarted(BaseAdTask ts) {
    }

    @Override
    public void onAdClosed(BaseAdTask ts) {
    }

    // Reports of the sources a mediation network (TradPlus, TopOn) asked while loading

    @Override
    public void reportAdSource(String adSource) {
    }

    @Override
    public void reportBoolFlag(boolean status) {
    }

    @Override
    public void reportCode(int code) {
    }

    @Override
    public void reportCount(int count) {
    }

    @Override
    public void reportFlag(boolean flag) {
    }

    @Override
    public void reportMessage(String message) {
    }

    @Override
    public void reportPair(String key, String value) {
    }

    @Override
    public void reportPrice(double price) {
    }

    @Override
    public void reportPriceLevel(double price, int level) {
    }

    @Override
    public void reportRevenue(double revenue, String currency) {
    }

    @Override
    public void reportScene(String scene) {
    }
}
