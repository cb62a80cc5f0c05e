/*
 * Loads a Meta NativeAd for a placement and later shows its headline, body and call-to-action
 * texts in the caller's layout. load keeps the ad in nativeAd and sends its events through
 * FacebookNativeBannerListener to this adapter's notify methods. showInContainer works only after
 * that load has finished, and destroy releases the ad and clears the field.
 */
package app.ads2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.NativeAd;
import com.mitavio.sdk.api.nativead.NativeAdLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Meta native adapter (networks 11 and 20, and the fallback of unknown networks): loads a NativeAd from the
 * bid payload and shows its texts in the caller's NativeAdLayout.
 */
public final class FacebookNativeAdapter extends AbstractSplashAd {
    public NativeAd nativeAd;

    public FacebookNativeAdapter(AdEventListener listener) {
        super(listener);
    }

    @Override
    public void load(String placementId, HashMap<String, Object> params) {
        Context context = ActivityHolder.getContext();
        // Without a current context no NativeAd can be built, so the load fails at once with
        // -10008.
        if (context == null) {
            notifyError(-10008, "ERROR_LOAD_NULL");
            return;
        }
        NativeAd ad = new NativeAd(context, placementId);
        this.nativeAd = ad;
        try {
            // Any exception while building or starting the load is reported as -10007 instead of
            // being thrown; nativeAd stays set.
            ad.loadAd(ad.buildLoadAdConfig().withBid(String.valueOf(params.get("nAAcM0eS"))).withAdListener(new FacebookNativeBannerListener(placementId, this)).build());
        } catch (Throwable th) {
            notifyError(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public boolean showInContainer(ViewGroup container, NativeAdLayout layout) {
        NativeAd ad = this.nativeAd;
        // Returns false without touching the container until the ad has loaded and a layout is
        // given.
        if (ad == null || !ad.isAdLoaded() || layout == null) {
            return false;
        }
        List<View> clickViews = new ArrayList<>();
        bind(layout.getTitleView(), ad.getAdHeadline(), clickViews);
        bind(layout.getDescView(), ad.getAdBodyText(), clickViews);
        bind(layout.getCallToActionView(), ad.getAdCallToAction(), clickViews);
        // A view can have only one parent, so the layout is first detached from any earlier
        // container.
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        container.addView(layout);
        // Only the non-null views bound above become clickable.
        ad.registerViewForInteraction(layout, clickViews);
        return true;
    }

    private static void bind(View view, String text, List<View> clickViews) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
        if (view != null) {
            clickViews.add(view);
        }
    }

    @Override
    public void destroy() {
        NativeAd ad = this.nativeAd;
        if (ad != null) {
            ad.unregisterView();
            ad.destroy();
        }
        this.nativeAd = null;
    }

    @Override
    public boolean canRetryLoad() {
        // True only while no ad is held: before any load, or after destroy.
        return this.nativeAd == null;
    }
}
