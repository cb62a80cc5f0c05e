package ads.display;

import app.ads.strategy.AdStrategyHolder;

/**
 * Holds the reward placement (SwitchSupplier 15). No screen shows reward ads, so it has no show path.
 */
public final class RewardAdRequest extends AdStrategyHolder {
    public RewardAdRequest(Object adsLoadOptions, int i) {
        super(adsLoadOptions, i);
    }
}
