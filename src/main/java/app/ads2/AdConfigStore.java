package app.ads2;

import android.content.Context;

import app.ads2.AdRequestInfo;
import app.ads2.ActivityHolder;

import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Set;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Process-wide ad configuration state. Every field is static, so a write from any caller is seen
 * by all.
 */
public abstract class AdConfigStore {

    public static PlacementConfigCache configCache;

    public static boolean initialized;

    public static String appKey = "";
    public static String userAgent = "";
    public static String countryCode = "";
    public static String region = "";
    public static String sessionId = "";
    public static String deviceId = "";
    public static String mediaSource = "";
    public static boolean debugEnabled;

    public static String lastError = "";

    public static long lastSyncTime;

    public static Object adLoadManager;

    public static Object eventLogger;

    public static Object consentManager;

    public static NetworkKeys sessionTracker;

    public static NetworkKeys adRequestQueue;

    public static final HashMap<String, Integer> adEntries = new HashMap<>();

    /** Allowed ad types per placement id. */
    public static final LinkedHashMap placementMap = new LinkedHashMap();

    public static AdRequestInfo placementInfo = null;

    /** Where the ad layer's event reports go; none until the app sets one. */
    public static AdEventSink reporter;

    /** Time and request of the last ad click (reported when the app comes back within 5 s). */
    public static long lastClickTime;

    public static AdRequestInfo lastClickedAd;

    public static boolean isInBackground;

    /** Mutes video ads (Mintegral rewards) while set. */
    public static boolean DEBUG;

    /**
     * Returns null when there is no cache, no current context, or still no entries after the
     * stored copy and then a refresh are tried.
     */
    public static PlacementConfig getAdInfo(String adIdentity) {
        PlacementConfigCache cache = configCache;

        if (cache == null) {
            return null;
        }

        Context activity = ActivityHolder.getContext();

        if (activity == null) {
            return null;
        }

        HashMap entries = cache.configs;

        // Try the stored copy first and fetch only if that leaves the map empty.
        if (entries.isEmpty()) {
            cache.loadCached(activity);
        }

        if (entries.isEmpty()) {
            cache.refresh(activity, false);
        }

        if (entries.isEmpty()) {
            return null;
        }

        // An expired cache is refreshed, but the lookup below still reads the same map reference
        // taken above.
        if (PlacementConfigCache.isExpired(activity)) {
            Calendar calendar = Calendar.getInstance();
            // At the start of an hour the refresh runs in a coroutine instead of inline
            boolean shouldRefresh = initialized && calendar.get(Calendar.MINUTE) == 0;

            if (shouldRefresh) {
                // This refresh runs asynchronously, so this call returns whatever the map holds
                // now.
                BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new ConfigRefreshJob(cache, activity, null, 0));
            } else {
                cache.refresh(activity, false);
            }
        }

        return (PlacementConfig) entries.get(adIdentity);
    }

    /**
     * A type of -1 in the placement's set enables every type.
     */
    public static boolean isPlacementEnabled(String placementId, int type) {
        // An empty id is always rejected, and an id with no entry in placementMap also yields
        // false.
        if (placementId.length() == 0) {
            return false;
        }

        Set types = (Set) placementMap.get(placementId);

        return (types != null && types.contains(-1)) || (types != null && types.contains(type));
    }
}
