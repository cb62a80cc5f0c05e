/*
 * Stand-in for Google Mobile Ads: NativeAdView, the container of a native ad's views; a set ad counts an
 * impression (and a paid event) and reports clicks on the registered views (see com.google.android.gms.ads.StandInAds).
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.gms.ads.StandInAds;

import java.util.ArrayList;
import java.util.List;

public class NativeAdView extends FrameLayout {
    private final List<View> assetViews = new ArrayList<>();

    public NativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
        assetViews.add(view);
    }

    public void setBodyView(View view) {
        assetViews.add(view);
    }

    public void setCallToActionView(View view) {
        assetViews.add(view);
    }

    public void setIconView(View view) {
        assetViews.add(view);
    }

    public void setNativeAd(NativeAd ad) {
        for (View view : assetViews) {
            if (view != null) {
                view.setOnClickListener(v -> {
                    if (ad.adListener != null) {
                        ad.adListener.onAdClicked();
                    }
                });
            }
        }
        if (ad.adListener != null) {
            ad.adListener.onAdImpression();
        }
        if (ad.paidListener != null) {
            ad.paidListener.onPaidEvent(StandInAds.testValue());
        }
    }

    public void destroy() {
        assetViews.clear();
    }
}
