package app.ads2;

import app.util4.AdLoadOptions;

/**
 * The per-format caches of loaded ads (AdLoadOptions) that the loaders fill and the placement holders take
 * from. Loaders and holders of one format must use the same instance.
 */
public final class AdConfig {
    /** Open (splash) and interstitial loaders; their placement ids differ, so they share one cache. */
    public static final AdLoadOptions DEFAULT = new AdLoadOptions();
    public static final AdLoadOptions nativeAd = new AdLoadOptions();
    /** Other name of {@link #nativeAd}. */
    public static final AdLoadOptions defaultConfig = nativeAd;
    public static final AdLoadOptions reward = new AdLoadOptions();
    public static final AdLoadOptions banner = new AdLoadOptions();

    private AdConfig() {
    }
}
