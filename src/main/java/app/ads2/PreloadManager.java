/*
 * Starts Google Mobile Ads preloading with a buffer of three ads per ad id, skipping ids already
 * recorded in preloadedIds. It then launches an AdPreloadWaiter in GlobalScope with the manager,
 * both ids and the callback. The check and update of preloadedIds run under the instance lock.
 */
package app.ads2;

import com.google.android.gms.ads.preload.PreloadCallbackV2;
import com.google.android.gms.ads.preload.PreloadConfiguration;

import java.util.ArrayList;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public abstract class PreloadManager {
    public final ArrayList preloadedIds = new ArrayList();
    public abstract boolean isPreloaded(String placementId);
    public abstract boolean startPreload(String adId, PreloadConfiguration config, EmptyPreloadCallback callback);

    public final long timeoutMillis = 15000L;

    public final void preload(String placementId, String adId, PreloadCallbackV2 callback) {
        synchronized (this) {
            if (!preloadedIds.contains(adId)) {
                try {
                    PreloadConfiguration config = new PreloadConfiguration.Builder(adId).setBufferSize(3).build();
                    startPreload(adId, config, new EmptyPreloadCallback());
                    // The id is recorded only when startPreload returns without throwing, whatever
                    // boolean it returns; a thrown exception is swallowed, so a later call tries
                    // again.
                    preloadedIds.add(adId);
                } catch (Exception e) {
                }
            }
        }
        // The launch is outside the lock and happens on every call, including for ids already
        // preloading.
        GlobalScope dispatchers = GlobalScope.INSTANCE;
        BuildersKt.launch(dispatchers, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdPreloadWaiter(this, adId, placementId, callback, null));
    }
}
