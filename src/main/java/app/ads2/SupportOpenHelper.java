package app.ads2;

import app.util4.AdLoadOptions;

/**
 * One placement as the display layer holds it: its id, the factory of its loader and the format's cache of
 * loaded ads. acquire takes the best loaded ad out of the cache (null when there is none) and asks the
 * placement's loader for the next one. The subclasses log under different method names; all are no-ops here.
 */
public abstract class SupportOpenHelper {
    /** The placement id (also first, placementName and tag). */
    public final Object tag;
    public final Object first;
    public final Object placementName;
    /** The loader factory (AdLoaderFactory). */
    public final Object second;
    /** The cache of loaded ads (AdLoadOptions; also loadOptions). */
    public final Object third;
    public final Object loadOptions;

    public SupportOpenHelper(Object placementId, Object factory, Object options) {
        this.tag = placementId;
        this.first = placementId;
        this.placementName = placementId;
        this.second = factory;
        this.third = options;
        this.loadOptions = options;
    }

    public final String getPlacementId() {
        return (String) tag;
    }

    /** The placement's loader, created on first use. */
    public final AdLoader loader() {
        return ((AdLoaderFactory) second).get(getPlacementId());
    }

    /**
     * The best loaded ad of the placement, taken out of the cache, or null; a new load round is asked for in
     * either case. The listener is the caller's show listener and is set on the returned task.
     */
    public BaseAdTask acquire(Object listener) {
        AdLoader loader = loader();
        if (!loader.ready) {
            loader.setReady(true);
        }
        BaseAdTask task = ((AdLoadOptions) third).take(getPlacementId());
        if (task != null && listener instanceof AdShowListener) {
            task.adInfo = (AdShowListener) listener;
        }
        loader.scheduleCallback(true);
        return task;
    }

    public void logMessage(String message) {
    }

    public void log(String message) {
    }

    public void logEvent(String message) {
    }

    public void onLog(String message) {
    }
}
