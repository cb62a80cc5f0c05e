package app.ads2;

import providers.ProviderBase;

/**
 * Every AdLoader created here gets AdConfig.DEFAULT and 2, the same value as this provider's id.
 */
public final class AdapterFactory3 extends ProviderBase {
    public static final AdapterFactory3 instance = new AdapterFactory3(2);

    @Override
    public final AdLoader createAdapter(String str) {
        return new AdLoader(str, AdConfig.DEFAULT, 2);
    }

    public AdapterFactory3(int i) {
        super(i);
    }
}
