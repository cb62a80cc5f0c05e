/* Stand-in for Google Mobile Ads: NativeAd, a test native ad (see com.google.android.gms.ads.StandInAds). */
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.StandInAds;

public class NativeAd {
    final AdListener adListener;
    OnPaidEventListener paidListener;

    public NativeAd(AdListener adListener) {
        this.adListener = adListener;
    }

    public interface OnNativeAdLoadedListener {
        void onNativeAdLoaded(NativeAd nativeAd);
    }

    /**
     * Headline, body and call to action are fixed texts here, not the served ad's content.
     */
    public String getHeadline() {
        return "Ad · " + StandInAds.NETWORK;
    }

    public String getBody() {
        return "Test ad";
    }

    public String getCallToAction() {
        return "Open";
    }

    public ResponseInfo getResponseInfo() {
        return StandInAds.testResponse();
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public void destroy() {
        paidListener = null;
    }
}
