package app.ads2;

import java.util.HashMap;

/**
 * Base of the per-format loader factories: one AdLoader per placement id, created on first use. The
 * subclasses name their create method differently; each name hands over to the next.
 */
public abstract class AdLoaderFactory {
    public final int kind;
    /** Placement id to its loader. */
    public final HashMap<String, AdLoader> loaders = new HashMap<>();
    /** Other names of {@link #loaders}. */
    public final HashMap<String, AdLoader> entries = loaders;
    public final HashMap<String, AdLoader> requests = loaders;
    public final HashMap<String, AdLoader> sessions = loaders;

    public AdLoaderFactory(int kind) {
        this.kind = kind;
    }

    /** The loader of a placement, created when missing. */
    public synchronized AdLoader get(String placementId) {
        AdLoader loader = loaders.get(placementId);
        if (loader == null) {
            loader = createLoader(placementId);
            loaders.put(placementId, loader);
        }
        return loader;
    }

    public AdLoader createLoader(String placementId) {
        return createAdapter(placementId);
    }

    public AdLoader createAdapter(String placementId) {
        return createAd(placementId);
    }

    public AdLoader createAd(String placementId) {
        throw new IllegalStateException("no loader for kind " + kind);
    }
}
