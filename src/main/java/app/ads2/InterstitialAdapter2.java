/*
 * Pangle interstitial wrapper behind AbstractInterstitialAd. load starts a PAGInterstitialAd load,
 * either carrying a bid ad string or as a plain request, and hands the result to a listener object
 * built with this adapter. show sets showing, attaches a PangleInteraction listener and shows
 * interstitialAd. release clears that ad, after which show returns false.
 */
package app.ads2;

import android.app.Activity;

import app.ads2.AdRequestInfo;

import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAd;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialRequest;

import java.util.HashMap;

public final class InterstitialAdapter2 extends AbstractInterstitialAd {
    public PAGInterstitialAd interstitialAd;
    public boolean showing;

    public InterstitialAdapter2(AdEventListener adEventListener) {
        super(adEventListener);
    }

    @Override // app.ads2.AbstractInterstitialAd
    public final void close() {
    }

    @Override // app.ads2.AbstractInterstitialAd
    public final boolean isReady() {
        return false;
    }

    @Override // app.ads2.AbstractInterstitialAd
    public final void load(String str, HashMap hashMap) {
        String str2;
        AdRequestInfo adRequestInfo;
        // A non-empty value under "nAAcM0eS" is sent as the request's ad string, with
        // PangleInterstitialLoadListener as callback, and the method returns. A missing or empty
        // value falls through to the plain load below.
        Object obj = hashMap.get("nAAcM0eS");
        if (obj != null) {
            String adString = obj.toString();
            if (adString != null && adString.length() > 0) {
                PAGInterstitialRequest pAGInterstitialRequest = new PAGInterstitialRequest();
                Object obj2 = hashMap.get("nAAcM0eS");
                if (obj2 == null || (str2 = obj2.toString()) == null) {
                    str2 = "";
                }
                pAGInterstitialRequest.setAdString(str2);
                PAGInterstitialAd.loadAd(str, pAGInterstitialRequest, new PangleInterstitialLoadListener(str, this));
                return;
            }
        }
        // The plain load passes the "ad_info" entry to InterstitialLoadCallback only when it is an
        // AdRequestInfo; anything else becomes null.
        Object obj3 = hashMap.get("ad_info");
        if (obj3 instanceof AdRequestInfo) {
            adRequestInfo = (AdRequestInfo) obj3;
        } else {
            adRequestInfo = null;
        }
        PAGInterstitialAd.loadAd(str, new PAGInterstitialRequest(), new InterstitialLoadCallback(str, this, adRequestInfo));
    }

    @Override // app.ads2.AbstractInterstitialAd
    public final void release() {
        this.interstitialAd = null;
    }

    @Override // app.ads2.AbstractInterstitialAd
    public final boolean show(Activity activity) {
        PAGInterstitialAd pAGInterstitialAd = this.interstitialAd;
        // Returns false without setting showing when no ad is held or no Activity is given.
        if (pAGInterstitialAd == null || activity == null) {
            return false;
        }
        this.showing = true;
        // The interaction listener is attached before show(activity) is called on the ad.
        pAGInterstitialAd.setAdInteractionListener(new PangleInteraction(this, 14));
        PAGInterstitialAd pAGInterstitialAd2 = this.interstitialAd;
        if (pAGInterstitialAd2 != null) {
            pAGInterstitialAd2.show(activity);
        }
        return true;
    }
}
