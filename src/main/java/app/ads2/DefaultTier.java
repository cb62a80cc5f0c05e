/*
 * Shared DefaultTier instance, DEFAULT, built by passing 9 to AdStrategyHolder.
 */
package app.ads2;

import app.ads.strategy.AdStrategyHolder;

public final class DefaultTier extends AdStrategyHolder {
    public static final DefaultTier DEFAULT = new DefaultTier(9);

    public DefaultTier(int i) {
        super(i);
    }
}
