package app.ads2;

import android.net.Uri;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdLoadListener;
import com.google.ads.mediation.pangle.PangleConstants;
import com.google.ads.mediation.pangle.renderer.PangleNativeAd;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.mediation.MediationNativeAdCallback;

import pangle.NativeLoadRequest;

/**
 * Pangle native load listener for two callers: kind 0 feeds a NativeAdAdapter, kind 1 maps the ad
 * onto a mediation PangleNativeAd request.
 */
public final class PangleNativeLoadListener implements PAGNativeAdLoadListener {
    public final int kind;
    public final Object target;

    public PangleNativeLoadListener(String str, NativeAdAdapter nativeAdAdapter) {
        this.kind = 0;
        this.target = nativeAdAdapter;
    }

    public PangleNativeLoadListener(NativeLoadRequest request) {
        this.kind = 1;
        this.target = request;
    }

    @Override
    public final void onAdLoaded(Object obj) {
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
            default:
                PAGNativeAd pAGNativeAd2 = (PAGNativeAd) obj;
                NativeLoadRequest request = (NativeLoadRequest) this.target;
                PangleNativeAd pangleNativeAd = request.pangleNativeAd;
                pangleNativeAd.z = pAGNativeAd2;
                // Copies title, description and button text, the icon only when present, then the
                // media and logo views.
                PAGNativeAdData nativeAdData = pAGNativeAd2.getNativeAdData();
                pangleNativeAd.setHeadline(nativeAdData.getTitle());
                pangleNativeAd.setBody(nativeAdData.getDescription());
                pangleNativeAd.setCallToAction(nativeAdData.getButtonText());
                if (nativeAdData.getIcon() != null) {
                    pangleNativeAd.setIcon(new PangleNativeAd.PangleNativeMappedImage(Uri.parse(nativeAdData.getIcon().getImageUrl())));
                }
                pangleNativeAd.setOverrideClickHandling(true);
                pangleNativeAd.setMediaView(nativeAdData.getMediaView());
                pangleNativeAd.setAdChoicesContent(nativeAdData.getAdLogoView());
                PangleNativeAd pangleNativeAd2 = request.pangleNativeAd;
                // onSuccess is called only after every asset is set, so the mapped ad is complete
                // when handed over.
                pangleNativeAd2.y = (MediationNativeAdCallback) pangleNativeAd2.u.onSuccess(pangleNativeAd2);
                break;
        }
    }

    @Override
    public final void onError(int i3, String str) {
        switch (this.kind) {
            case 0:
                ((NativeAdAdapter) this.target).notifyError(i3, str);
                break;
            default:
                // Kind 1 turns the code and message into an AdMob SDK error before failing the
                // request.
                AdError adErrorCreateSdkError = PangleConstants.createSdkError(i3, str);
                adErrorCreateSdkError.toString();
                ((NativeLoadRequest) this.target).pangleNativeAd.u.onFailure(adErrorCreateSdkError);
                break;
        }
    }
}
