/*
 * Receives Pangle rewarded ad load results for a PangleRewardedAdapter. For a loaded ad whose
 * media extra info holds a "price" of at least 1e-10, it reports that price as progress. When a
 * request info is present, it also stores an AdPriceInfo carrying a PangleBidNotifier there.
 * Network index 6 and completion are reported for every load, and load errors go straight to
 * notifyError.
 */
package app.ads2;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAdLoadListener;


public final class PangleRewardListener2 implements PAGRewardedAdLoadListener {

    public final PangleRewardedAdapter owner;
    public final AdRequestInfo callback;

    /**
     * The label argument is not stored.
     */
    public PangleRewardListener2(String label, PangleRewardedAdapter owner, AdRequestInfo callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public final void onAdLoaded(PAGRewardedAd value) {
        PAGRewardedAd ad = (PAGRewardedAd) value;
        PangleRewardedAdapter owner = this.owner;
        owner.getClass();

        int adId;
        Object obj;
        if (ad != null && ad.getMediaExtraInfo() != null) {
            try {
                // A non-Double price throws a ClassCastException, which is caught; like a missing
                // price, it counts as 0.
                obj = (Double) ad.getMediaExtraInfo().get("price");
            } catch (Exception unused) {
                obj = null;
            }
            Double d = (Double) obj;
            double d2 = d != null ? d.doubleValue() : 0.0d;
            // Example: a price of 0.8 is reported and attached, while 0 or a missing price skips
            // both steps.
            if (!(d2 < 1.0E-10d)) {
                owner.notifyProgress(d2);
                AdRequestInfo callback = this.callback;
                if (callback != null) {
                    callback.priceInfo = new AdPriceInfo(d2, "", new PangleBidNotifier(ad, 10));
                }
            }
        }
        // Index 6 and completion are reported even when no price was found.
        adId = 6;
        owner.notifyIndex(adId);
        owner.notifyCompleted();
    }

    @Override
    public final void onError(int code, String message) {
        this.owner.notifyError(code, message);
    }
}
