/* Stand-in for Google Mobile Ads: AdRequest (see StandInAds). */
package com.google.android.gms.ads;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class AdRequest {
    /**
     * Targeting and extras are stored, but they change nothing about the test ad served.
     */
    final Map<String, String> customTargeting;
    final Map<Class<?>, Bundle> networkExtras;

    AdRequest(Builder builder) {
        this.customTargeting = builder.customTargeting;
        this.networkExtras = builder.networkExtras;
    }

    public static class Builder {
        final Map<String, String> customTargeting = new HashMap<>();
        final Map<Class<?>, Bundle> networkExtras = new HashMap<>();

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle extras) {
            networkExtras.put(adapterClass, extras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
