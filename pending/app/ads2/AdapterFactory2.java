package app.ads2;

import registry.ProviderBase;

/**
 * Shared factory where each created AdLoader starts in AdStatus.DEFAULT. RewardBiddingAdapter
 * reads its entries by bid token.
 */
public final class AdapterFactory2 extends ProviderBase {
    public static final AdapterFactory2 INSTANCE = new AdapterFactory2(4);

    public AdapterFactory2(int i) {
        super(i);
    }

    @Override // registry.ProviderBase
    public final AdLoader createAdapter(String str) {
        return new AdLoader(str, AdStatus.DEFAULT, 4);
    }
}
