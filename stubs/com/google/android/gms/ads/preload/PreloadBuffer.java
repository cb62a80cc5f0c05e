/*
 * Stand-in for Google Mobile Ads: the buffer behind the preloaders (see com.google.android.gms.ads.StandInAds). A
 * started preload keeps bufferSize test ads available; polling one refills the buffer.
 */
package com.google.android.gms.ads.preload;

import com.google.android.gms.ads.StandInAds;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

public final class PreloadBuffer<T> {
    private final Map<String, ArrayDeque<T>> buffers = new HashMap<>();
    private final Map<String, PreloadConfiguration> configs = new HashMap<>();
    private final Map<String, PreloadCallbackV2> callbacks = new HashMap<>();
    private final Function<String, T> factory;

    public PreloadBuffer(Function<String, T> factory) {
        this.factory = factory;
    }

    public synchronized boolean start(String preloadId, PreloadConfiguration config, PreloadCallbackV2 callback) {
        configs.put(preloadId, config);
        callbacks.put(preloadId, callback);
        buffers.computeIfAbsent(preloadId, k -> new ArrayDeque<>());
        refill(preloadId);
        return true;
    }

    private void refill(String preloadId) {
        PreloadConfiguration config = configs.get(preloadId);
        ArrayDeque<T> buffer = buffers.get(preloadId);
        if (config == null || buffer == null) {
            return;
        }
        // Refills at once to bufferSize, so polling never empties the buffer. As a result,
        // onAdsExhausted and onAdFailedToPreload are never called, unlike in Google Mobile Ads.
        while (buffer.size() < config.getBufferSize()) {
            buffer.add(factory.apply(config.getAdUnitId()));
        }
        PreloadCallbackV2 callback = callbacks.get(preloadId);
        if (callback != null) {
            StandInAds.post(() -> callback.onAdPreloaded(preloadId, StandInAds.testResponse()));
        }
    }

    public synchronized boolean isAdAvailable(String preloadId) {
        ArrayDeque<T> buffer = buffers.get(preloadId);
        return buffer != null && !buffer.isEmpty();
    }

    public synchronized int getNumAdsAvailable(String preloadId) {
        ArrayDeque<T> buffer = buffers.get(preloadId);
        return buffer == null ? 0 : buffer.size();
    }

    public synchronized T pollAd(String preloadId) {
        ArrayDeque<T> buffer = buffers.get(preloadId);
        T ad = buffer == null ? null : buffer.poll();
        if (ad != null) {
            refill(preloadId);
        }
        return ad;
    }
}
