/* Stand-in for the TopOn / AnyThink SDK: ATNativeMaterial, the texts and views of a test native ad (see com.anythink.core.api.ATStandIn). */
package com.anythink.nativead.api;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATStandIn;

/**
 * Every getter gives fixed test texts or null, unlike the SDK, which returns the ad source's own
 * material.
 */
public class ATNativeMaterial {
    private final Context context;

    ATNativeMaterial(Context context) {
        this.context = context;
    }

    public String getTitle() {
        return "Ad · " + ATStandIn.NETWORK;
    }

    public String getDescriptionText() {
        return "Test ad";
    }

    public String getCallToActionText() {
        return "Open";
    }

    public View getAdIconView() {
        return null;
    }

    public String getIconImageUrl() {
        return null;
    }

    public View getAdMediaView(Object... objects) {
        return ATStandIn.adView(context);
    }

    public String getMainImageUrl() {
        return null;
    }

    public String getAdFrom() {
        return null;
    }

    public String getDomain() {
        return null;
    }

    public String getWarning() {
        return null;
    }
}
