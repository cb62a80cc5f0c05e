/* Stand-in for Google Mobile Ads: AdapterResponseInfo (see StandInAds). */
package com.google.android.gms.ads;

public final class AdapterResponseInfo {
    private final String adSourceId;

    public AdapterResponseInfo(String adSourceId) {
        this.adSourceId = adSourceId;
    }

    public String getAdSourceId() {
        return adSourceId;
    }
}
