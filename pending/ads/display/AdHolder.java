package ads.display;

import app.ads.strategy.AdStrategyHolder;

import callbacks.AdListener;

/**
 * Holds the strategy, whether it was loaded and its listener; no field changes after construction.
 */
public final class AdHolder {

    public final AdStrategyHolder delegate;
    public final boolean loaded;
    public final AdListener listener;

    public AdHolder(AdStrategyHolder adStrategyHolder, boolean loaded, AdListener adCallback) {
        this.delegate = adStrategyHolder;
        this.loaded = loaded;
        this.listener = adCallback;
    }
}
