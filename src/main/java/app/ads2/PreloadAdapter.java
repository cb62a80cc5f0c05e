/*
 * Single PreloadManager instance that hands rewarded-ad preloading to RewardedAdPreloader.
 * isPreloaded asks whether an ad is available for the given id. startPreload starts preloading
 * with the given configuration and callback and returns the preloader's boolean.
 */
package app.ads2;

import com.google.android.gms.ads.preload.PreloadConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAdPreloader;

public final class PreloadAdapter extends PreloadManager {
    public static final PreloadAdapter INSTANCE = new PreloadAdapter();

    @Override // app.ads2.PreloadManager
    public final boolean isPreloaded(String str) {
        return RewardedAdPreloader.isAdAvailable(str);
    }

    @Override // app.ads2.PreloadManager
    public final boolean startPreload(String str, PreloadConfiguration preloadConfiguration, EmptyPreloadCallback emptyPreloadCallback) {
        return RewardedAdPreloader.start(str, preloadConfiguration, emptyPreloadCallback);
    }
}
