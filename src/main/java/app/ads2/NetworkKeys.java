package app.ads2;

/**
 * App keys of a mediation network. TopOn (AdConfigStore.sessionTracker): primary app id, secondary app key,
 * tertiary path of the local strategy asset. TradPlus (AdConfigStore.adRequestQueue): appKey is the app id.
 */
public final class NetworkKeys {
    public Object primary;
    public Object secondary;
    public Object tertiary;
    public String appKey;

    public NetworkKeys(Object primary, Object secondary, Object tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.appKey = primary instanceof String ? (String) primary : "";
    }
}
