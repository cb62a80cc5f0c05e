/* Stand-in for Google Mobile Ads: BaseAdView, a banner that loads a test view (see StandInAds). */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseAdView extends FrameLayout {
    private AdListener adListener;
    private OnPaidEventListener paidListener;
    private ResponseInfo responseInfo;
    private String adUnitId;
    private AdSize adSize;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void setOnPaidEventListener(OnPaidEventListener listener) {
        this.paidListener = listener;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public ResponseInfo getResponseInfo() {
        return responseInfo;
    }

    /**
     * Ad unit ID and size go unchecked, while Google Mobile Ads throws when they are unset. The
     * impression and paid event fire as soon as the ad loads.
     */
    public void loadAd(AdRequest request) {
        StandInAds.post(() -> {
            responseInfo = StandInAds.testResponse();
            removeAllViews();
            android.widget.TextView view = StandInAds.adView(getContext());
            view.setOnClickListener(v -> {
                if (adListener != null) {
                    adListener.onAdClicked();
                    adListener.onAdOpened();
                }
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (adListener != null) {
                adListener.onAdLoaded();
                adListener.onAdImpression();
            }
            if (paidListener != null) {
                paidListener.onPaidEvent(StandInAds.testValue());
            }
        });
    }

    public void destroy() {
        removeAllViews();
        adListener = null;
        paidListener = null;
    }
}
