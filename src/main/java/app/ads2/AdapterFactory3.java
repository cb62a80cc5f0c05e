/*
 * Singleton AdLoaderFactory, built with 2, whose createAdapter returns a new AdLoader for the
 * given id with AdConfig.DEFAULT; instance and INSTANCE refer to the same object.
 */
package app.ads2;

import app.ads2.AdLoaderFactory;

public final class AdapterFactory3 extends AdLoaderFactory {
    public static final AdapterFactory3 instance = new AdapterFactory3(2);
    public static final AdapterFactory3 INSTANCE = instance;

    @Override
    public final AdLoader createAdapter(String str) {
        return new AdLoader(str, AdConfig.DEFAULT, 2);
    }

    public AdapterFactory3(int i) {
        super(i);
    }
}
