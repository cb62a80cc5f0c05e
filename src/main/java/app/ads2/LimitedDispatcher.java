/*
 * Single shared AdStrategyHolder instance, INSTANCE, built with argument 9.
 */
package app.ads2;

import app.ads.strategy.AdStrategyHolder;

public final class LimitedDispatcher extends AdStrategyHolder {
    public static final LimitedDispatcher INSTANCE = new LimitedDispatcher(9);

    public LimitedDispatcher(int i) {
        super(i);
    }
}
