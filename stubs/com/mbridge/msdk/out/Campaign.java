/* Stand-in for the Mintegral SDK: Campaign, a loaded native ad (see MBStandIn). */
package com.mbridge.msdk.out;

public class Campaign {
    public String getAppName() {
        return "Ad · " + MBStandIn.NETWORK;
    }

    public String getAppDesc() {
        return "Test ad";
    }

    public String getAdCall() {
        return "Open";
    }

    public String getIconUrl() {
        return null;
    }

    public String getImageUrl() {
        return null;
    }
}
