/*
 * Pairs an ad strategy holder with a loaded flag and a show callback; all three fields are final
 * and set once.
 */
package ads.display;

import app.ads.strategy.AdStrategyHolder;

import app.ads.AdShowCallback;

public final class AdHolder {

    public final AdStrategyHolder delegate;
    public final boolean loaded;
    public final AdShowCallback listener;

    public AdHolder(AdStrategyHolder adStrategyHolder, boolean loaded, AdShowCallback adCallback) {
        this.delegate = adStrategyHolder;
        this.loaded = loaded;
        this.listener = adCallback;
    }
}
