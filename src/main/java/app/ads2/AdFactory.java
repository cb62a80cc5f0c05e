/*
 * Factory whose createAd builds an AdLoader for the given cache key with AdConfig.defaultConfig
 * and kind 3; defaultFactory and instance refer to the same object.
 */
package app.ads2;

import app.ads2.AdLoaderFactory;

/**
 * {@link AdLoader} 的工厂实现。
 */
public final class AdFactory extends AdLoaderFactory {

    public static final AdFactory defaultFactory = new AdFactory(3);
    public static final AdFactory instance = defaultFactory;

    public AdFactory(int kind) { super(kind); }

    @Override
    public AdLoader createAd(String cacheKey) {
        return new AdLoader(cacheKey, AdConfig.defaultConfig, 3);
    }
}
