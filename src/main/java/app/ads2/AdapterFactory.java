/*
 * A single shared factory, reachable under three static names, whose loaders are each built from
 * an ad unit id with the default AdConfig and 0.
 */
package app.ads2;

import app.ads2.AdLoaderFactory;

public final class AdapterFactory extends AdLoaderFactory {
    public static final AdapterFactory INSTANCE = new AdapterFactory(5);
    public static final AdapterFactory instance = INSTANCE;
    public static final AdapterFactory registry = INSTANCE;

    public AdapterFactory(int i) {
        super(i);
    }

    @Override
    public final AdLoader createLoader(String str) {
        return new AdLoader(str, AdConfig.DEFAULT, 0);
    }
}
