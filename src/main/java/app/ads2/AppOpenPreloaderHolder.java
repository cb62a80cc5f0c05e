package app.ads2;

import com.google.android.gms.ads.appopen.AppOpenAdPreloader;
import com.google.android.gms.ads.preload.PreloadConfiguration;

/** Sends preload checks and starts of an app-open unit to the Google Mobile Ads AppOpenAdPreloader. */
public final class AppOpenPreloaderHolder extends PreloadManager {
    public static final AppOpenPreloaderHolder instance = new AppOpenPreloaderHolder();

    @Override
    public final boolean isPreloaded(String str) {
        return AppOpenAdPreloader.isAdAvailable(str);
    }

    @Override
    public final boolean startPreload(String str, PreloadConfiguration preloadConfiguration, EmptyPreloadCallback emptyPreloadCallback) {
        return AppOpenAdPreloader.start(str, preloadConfiguration, emptyPreloadCallback);
    }
}
