/* Stand-in for the Mintegral SDK: MBNativeHandler (see MBStandIn). */
package com.mbridge.msdk.out;

import android.content.Context;
import android.view.View;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MBNativeHandler {
    NativeListener.NativeAdListener listener;

    /**
     * Properties ignored here; the SDK takes placement and unit from them.
     */
    public MBNativeHandler(Map<String, Object> properties, Context context) {
    }

    public static Map<String, Object> getNativeProperties(String placementId, String unitId) {
        Map<String, Object> map = new HashMap<>();
        map.put("placement_id", placementId);
        map.put("unit_id", unitId);
        return map;
    }

    public void setAdListener(NativeListener.NativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports one fixed Campaign; the SDK fetches ads and can fail.
     */
    public boolean load() {
        MBStandIn.post(() -> {
            if (listener != null) {
                listener.onAdLoaded(Collections.singletonList(new Campaign()), 0);
            }
        });
        return true;
    }

    public void registerView(View view, Campaign campaign) {
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick(campaign);
            }
        });
        if (listener != null) {
            listener.onLoggingImpression(0);
        }
    }

    public void unregisterView(View view, Campaign campaign) {
        view.setOnClickListener(null);
    }

    public void release() {
        listener = null;
    }
}
