/*
 * Loads a Pangle rewarded ad for a placement id and picks one of two request paths based on the
 * options map. destroy and resetState do nothing, and canRetryLoad always returns false.
 */
package app.ads2;

import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedAd;
import com.bytedance.sdk.openadsdk.api.reward.PAGRewardedRequest;

import java.util.HashMap;

import app.ads2.AdRequestInfo;

public final class PangleRewardedAdapter extends AbstractSplashAd {

    @Override
    public final void destroy() {
    }

    @Override
    public final void resetState() {
    }

    @Override
    public final boolean canRetryLoad() {
        return false;
    }

    @Override
    public final void load(String str, HashMap hashMap) {
        Object obj;
        String str2 = null;
        Object obj2 = hashMap.get("nAAcM0eS");
        if (obj2 != null) {
            str2 = obj2.toString();
        }
        // A non-empty value under this key is sent as the request's ad string and goes to
        // PangleRewardListener; otherwise a plain request goes to PangleRewardListener2.
        if (str2 != null && str2.length() > 0) {
            PAGRewardedRequest pAGRewardedRequest = new PAGRewardedRequest();
            obj = hashMap.get("nAAcM0eS");
            String adString;
            // The map is read again, and a null entry or a null toString falls back to an empty ad
            // string.
            if (obj == null || (adString = obj.toString()) == null) {
                adString = "";
            }
            pAGRewardedRequest.setAdString(adString);
            PAGRewardedAd.loadAd(str, pAGRewardedRequest, new PangleRewardListener(str, this));
            return;
        }
        obj = hashMap.get("ad_info");
        AdRequestInfo adRequestInfo;
        // A missing entry or a value of any other type under ad_info gives the listener null
        // request info.
        if (obj instanceof AdRequestInfo) {
            adRequestInfo = (AdRequestInfo) obj;
        } else {
            adRequestInfo = null;
        }
        PAGRewardedAd.loadAd(str, new PAGRewardedRequest(), new PangleRewardListener2(str, this, adRequestInfo));
    }

    public PangleRewardedAdapter(AdEventListener iSplashAd) {
        super(iSplashAd);
    }
}
