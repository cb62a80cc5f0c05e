package app.ads2;

/**
 * The owner of a loader (AdLoader.adapter, set by the layer that shows the ads): hears the result of a
 * finished load, the loaded task cached for the loader's placement or null (BidSuspendLambda).
 */
public interface AdCallback {
    void onResult(Object result);
}
