/*
 * Loads one AdMob native ad and shows it inside a NativeAdView. load first reads the optional
 * floor price and config key from params. It then builds an AdLoader: NativeLoadedCallback
 * receives the loaded ad, and an AdListener forwards failures, clicks and impressions.
 * showInContainer wraps the caller's layout in a NativeAdView and registers its title, body and
 * call-to-action views. The shared field is nativeAd, which this class only reads and releases;
 * canRetryLoad is true while it is null.
 */
package app.ads2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.mitavio.sdk.api.nativead.NativeAdLayout;

import java.util.HashMap;

/**
 * AdMob native adapter (network 4): loads with AdLoader, NativeLoadedCallback prices the loaded ad, and the
 * show puts the ad's texts into the caller's NativeAdLayout inside a NativeAdView.
 */
public final class NativeAdapter extends AbstractSplashAd {
    public NativeAd nativeAd;
    public String adSourceId = "";
    public final AdMobPriceTracker priceTracker = new AdMobPriceTracker();
    /** -1 until a load brings a floor price ("QDTnquXZ", in cents). */
    public double price = -1.0d;
    /**
     * This holds the raw floor text sent with the ad request. It is empty when no usable floor was
     * given.
     */
    public String priceText = "";
    public double normalizedPrice = -1.0d;
    /**
     * The config key comes from the uxjs entry; a missing or non-string entry gives an empty key.
     */
    public String configKey = "";

    public NativeAdapter(AdEventListener listener) {
        super(listener);
    }

    @Override
    public void load(String adUnitId, HashMap<String, Object> params) {
        try {
            // String.valueOf turns a missing entry into the text null, hence the check. For
            // example, 150 gives a price of 1.5. A text that fails to parse is caught, price stays
            // -1 and priceText keeps the unparsed text.
            this.priceText = String.valueOf(params.get("QDTnquXZ"));
            if (this.priceText.length() > 0 && !"null".equals(this.priceText)) {
                this.price = Double.parseDouble(this.priceText) / 100;
            } else {
                this.priceText = "";
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        Object uxjs = params.get("uxjs");
        this.configKey = uxjs instanceof String ? (String) uxjs : "";
        // Without a context the load fails before any AdLoader is built.
        Context context = ActivityHolder.currentContext();
        if (context == null) {
            notifyError(-10008, "ERROR_LOAD_NULL");
            return;
        }
        try {
            new com.google.android.gms.ads.AdLoader.Builder(context, adUnitId)
                    .forNativeAd(new NativeLoadedCallback(this, adUnitId))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            // AdMob's own error code and message are passed on unchanged.
                            notifyError(error.getCode(), error.getMessage());
                        }

                        @Override
                        public void onAdClicked() {
                            notifyClicked();
                        }

                        @Override
                        public void onAdImpression() {
                            // An impression is reported through notifyPaused, not notifyShow.
                            notifyPaused();
                        }
                    })
                    .build()
                    .loadAd(AdRequestFactory.buildDefaultAdRequest(this.priceText));
        } catch (Throwable th) {
            // Any throw while building or starting the load becomes error -10007. Failures that
            // arrive later go through onAdFailedToLoad instead.
            notifyError(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public boolean showInContainer(ViewGroup container, NativeAdLayout layout) {
        NativeAd ad = this.nativeAd;
        if (ad == null || layout == null) {
            return false;
        }
        // The texts are filled before wrapping; setText skips views that are not TextViews.
        setText(layout.getTitleView(), ad.getHeadline());
        setText(layout.getDescView(), ad.getBody());
        setText(layout.getCallToActionView(), ad.getCallToAction());
        NativeAdView adView = new NativeAdView(layout.getContext());
        // A View can have only one parent, so the layout is detached before it goes into the
        // NativeAdView.
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        adView.addView(layout);
        // Registering the asset views tells AdMob which views belong to the title, body and call
        // to action.
        adView.setHeadlineView(layout.getTitleView());
        adView.setBodyView(layout.getDescView());
        adView.setCallToActionView(layout.getCallToActionView());
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        container.addView(adView);
        // setNativeAd comes last, after the asset views are registered and the view is attached.
        adView.setNativeAd(ad);
        return true;
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    @Override
    public void destroy() {
        NativeAd ad = this.nativeAd;
        if (ad != null) {
            // The ad is destroyed before the field is cleared, so canRetryLoad returns true
            // afterwards.
            ad.destroy();
        }
        this.nativeAd = null;
    }

    @Override
    public boolean canRetryLoad() {
        return this.nativeAd == null;
    }
}
