package app.ads2;

import app.ads2.AdLoaderFactory;

/**
 * Shared factory where each created AdLoader caches into AdConfig.reward. RewardBiddingAdapter
 * reads its entries by bid token.
 */
public final class AdapterFactory2 extends AdLoaderFactory {
    public static final AdapterFactory2 INSTANCE = new AdapterFactory2(4);
    public static final AdapterFactory2 instance = INSTANCE;

    public AdapterFactory2(int i) {
        super(i);
    }

    @Override
    public final AdLoader createAdapter(String str) {
        return new AdLoader(str, AdConfig.reward, 4);
    }
}
