package app.ads2;


import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;


/**
 * Pangle native load listener: kind 0 feeds a NativeAdAdapter. (Kind 1, the callbacks of AdMob's
 * Pangle mediation adapter that shared this class, is gone: the app does not use that adapter.)
 */
public final class PangleNativeLoadListener implements PAGNativeAdLoadListener {
    public final int kind;
    public final Object target;

    public PangleNativeLoadListener(String str, NativeAdAdapter nativeAdAdapter) {
        this.kind = 0;
        this.target = nativeAdAdapter;
    }


    @Override
    public final void onAdLoaded(PAGNativeAd obj) {
        switch (this.kind) {
            case 0:
                PAGNativeAd pAGNativeAd = (PAGNativeAd) obj;
                NativeAdAdapter nativeAdAdapter = (NativeAdAdapter) this.target;
                nativeAdAdapter.nativeAd = pAGNativeAd;
                // A success callback with a null ad counts as no fill and is reported as an error
                // with code -1.
                if (pAGNativeAd == null) {
                    nativeAdAdapter.notifyError(-1, "feedAdListener loaded success .but ad no fill ");
                    break;
                } else {
                    nativeAdAdapter.notifyCompleted();
                    break;
                }
        }
    }

    @Override
    public final void onError(int i3, String str) {
        switch (this.kind) {
            case 0:
                ((NativeAdAdapter) this.target).notifyError(i3, str);
                break;
        }
    }
}
