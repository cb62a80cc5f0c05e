/* Stand-in for Google Mobile Ads: the shared part of the full-screen test ads (see StandInAds). */
package com.google.android.gms.ads;

import android.app.Activity;

public class FullScreenStandIn {
    private final String adUnitId;
    private FullScreenContentCallback contentCallback;
    private OnPaidEventListener paidListener;
    private boolean shown;

    protected FullScreenStandIn(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /**
     * Returns a fixed test response rather than that of the served ad, unlike Google Mobile Ads.
     */
    public ResponseInfo getResponseInfo() {
        return StandInAds.testResponse();
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.contentCallback = callback;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return contentCallback;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    protected void showStandIn(Activity activity, Runnable onShown) {
        if (shown) {
            if (contentCallback != null) {
                contentCallback.onAdFailedToShowFullScreenContent(new AdError(1, "The ad has already been shown.", "com.google.android.gms.ads"));
            }
            return;
        }
        shown = true;
        StandInAds.showFullScreen(activity, () -> {
            if (contentCallback != null) {
                contentCallback.onAdShowedFullScreenContent();
                contentCallback.onAdImpression();
            }
            if (paidListener != null) {
                paidListener.onPaidEvent(StandInAds.testValue());
            }
            if (onShown != null) {
                onShown.run();
            }
        }, () -> {
            if (contentCallback != null) {
                contentCallback.onAdClicked();
            }
        }, () -> {
            if (contentCallback != null) {
                contentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
