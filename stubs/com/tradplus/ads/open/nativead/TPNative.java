/* Stand-in for the TradPlus SDK: TPNative, a native ad the app renders with its TPNativeAdRender (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.open.nativead;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.open.TPFormatStandIn;
import com.tradplus.ads.open.TPStandIn;

public class TPNative extends TPFormatStandIn {
    private NativeAdListener listener;

    public TPNative(Context context, String unitId) {
        super(context, unitId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        startLoad(info -> {
            if (listener != null) {
                listener.onAdLoaded(info, null);
            }
        });
    }

    public void showAd(ViewGroup container, TPNativeAdRender render, String sceneId) {
        TPAdInfo info = consume();
        NativeAdListener l = listener;
        if (info == null) {
            if (l != null) {
                l.onAdShowFailed(notReady(), null);
            }
            return;
        }
        TPNativeAdView adView = new TPNativeAdView();
        adView.setTitle("Ad · " + TPStandIn.NETWORK);
        adView.setSubTitle("Test ad");
        adView.setCallToAction("Open");
        adView.setMediaView(TPStandIn.adView(container.getContext()));
        // The test ad's icon: a plain square, as a network's ad carries an icon image.
        android.graphics.drawable.ShapeDrawable icon = new android.graphics.drawable.ShapeDrawable();
        icon.getPaint().setColor(0xFF9E9E9E);
        int side = (int) (24 * container.getResources().getDisplayMetrics().density);
        icon.setIntrinsicWidth(side);
        icon.setIntrinsicHeight(side);
        adView.setIconImage(icon);
        // The rendered layout is never added to container in this stub, unlike the TradPlus SDK,
        // which shows the native ad inside the container passed in.
        render.createAdLayoutView();
        render.renderAdView(adView);
        for (View view : render.getClickViews()) {
            view.setOnClickListener(v -> {
                if (l != null) {
                    l.onAdClicked(info);
                }
            });
        }
        if (l != null) {
            l.onAdImpression(info);
        }
    }
}
