/* Stand-in for the Pangle SDK: PAGBannerAd, a test banner view (see com.bytedance.sdk.openadsdk.api.PAGStandIn). */
package com.bytedance.sdk.openadsdk.api.banner;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.PAGAdBase;
import com.bytedance.sdk.openadsdk.api.PAGStandIn;

public class PAGBannerAd extends PAGAdBase {
    private final Context context;
    private PAGBannerAdInteractionListener listener;
    private TextView view;

    PAGBannerAd(Context context) {
        this.context = context;
    }

    /**
     * Ignores the request and its banner size, and fails only when PAGSdk.init was never called;
     * the Pangle SDK builds the banner to the requested size.
     */
    public static void loadAd(String placementId, PAGBannerRequest request, PAGBannerAdLoadListener listener) {
        PAGStandIn.post(() -> {
            Context context = PAGStandIn.context();
            if (context == null) {
                listener.onError(-1, "no context");
            } else {
                listener.onAdLoaded(new PAGBannerAd(context));
            }
        });
    }

    public void setAdInteractionListener(PAGBannerAdInteractionListener listener) {
        this.listener = listener;
    }

    public View getBannerView() {
        if (view == null) {
            view = PAGStandIn.adView(context);
            view.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (listener != null) {
                        listener.onAdShowed();
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
        }
        return view;
    }

    public void destroy() {
        view = null;
        listener = null;
    }
}
