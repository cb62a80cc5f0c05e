/*
 * Singleton PreloadManager that forwards availability checks and preload starts to the Google
 * Mobile Ads InterstitialAdPreloader, keyed by the string it is given.
 */
package app.ads2;

import com.google.android.gms.ads.interstitial.InterstitialAdPreloader;
import com.google.android.gms.ads.preload.PreloadConfiguration;

public final class InterstitialPreloaderHolder extends PreloadManager {
    public static final InterstitialPreloaderHolder instance = new InterstitialPreloaderHolder();

    public static InterstitialPreloaderHolder getInstance() {
        return instance;
    }

    @Override
    public final boolean isPreloaded(String str) {
        return InterstitialAdPreloader.isAdAvailable(str);
    }

    @Override
    public final boolean startPreload(String str, PreloadConfiguration preloadConfiguration, EmptyPreloadCallback emptyPreloadCallback) {
        // Returns the preloader's own result unchanged.
        return InterstitialAdPreloader.start(str, preloadConfiguration, emptyPreloadCallback);
    }
}
