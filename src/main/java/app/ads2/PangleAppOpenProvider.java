/*
 * Wraps a PAGAppOpenAd as a splash ad. load picks one of two request paths, depending on whether
 * the map carries a non-empty string under nAAcM0eS. With such a string, the string is set on the
 * request and PangleAppOpenListener handles the result. Without it, a plain request with a
 * 25-second timeout goes out, and PangleAppOpenLoadListener receives any AdRequestInfo found under
 * ad_info. showInActivity then attaches a PangleInteraction listener and shows the held ad.
 */
package app.ads2;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenAd;
import com.bytedance.sdk.openadsdk.api.open.PAGAppOpenRequest;

import java.util.HashMap;

import app.ads2.AdRequestInfo;

public final class PangleAppOpenProvider extends AbstractSplashAd {
    public PAGAppOpenAd appOpenAd;

    @Override
    public final void destroy() {
        this.appOpenAd = null;
    }

    @Override
    public final boolean canRetryLoad() {
        // Retrying is never offered for this provider, whatever its state.
        return false;
    }

    @Override
    public final void resetState() {
    }

    public PangleAppOpenProvider(AdEventListener adEventListener) {
        super(adEventListener);
    }

    @Override
    public final void load(String str, HashMap map) {
        AdRequestInfo adRequestInfo;
        Object obj = map.get("nAAcM0eS");
        String string = obj == null ? null : obj.toString();
        // A missing key, or one whose text is empty, takes the plain timed request path.
        if (string == null || string.length() <= 0) {
            Object obj2 = map.get("ad_info");
            if (obj2 instanceof AdRequestInfo) {
                adRequestInfo = (AdRequestInfo) obj2;
            } else {
                adRequestInfo = null;
            }
            PAGAppOpenRequest pAGAppOpenRequest = new PAGAppOpenRequest();
            // The timeout is 25000 ms, that is 25 seconds.
            pAGAppOpenRequest.setTimeout(25000);
            PAGAppOpenAd.loadAd(str, pAGAppOpenRequest, new PangleAppOpenLoadListener(str, this, adRequestInfo));
        } else {
            PAGAppOpenRequest pAGAppOpenRequest2 = new PAGAppOpenRequest();
            Object obj3 = map.get("nAAcM0eS");
            String string2 = obj3 != null ? obj3.toString() : null;
            if (string2 == null) {
                string2 = "";
            }
            pAGAppOpenRequest2.setAdString(string2);
            PAGAppOpenAd.loadAd(str, pAGAppOpenRequest2, new PangleAppOpenListener(str, this));
        }
    }

    @Override
    public final boolean showInActivity(Activity activity) {
        // A null activity also returns false, so no listener is attached and nothing is shown.
        if (this.appOpenAd == null || activity == null) {
            return false;
        }
        PAGAppOpenAd pAGAppOpenAd = this.appOpenAd;
        if (pAGAppOpenAd != null) {
            pAGAppOpenAd.setAdInteractionListener(new PangleInteraction(this, 7));
        }
        PAGAppOpenAd pAGAppOpenAd2 = this.appOpenAd;
        if (pAGAppOpenAd2 != null) {
            pAGAppOpenAd2.show(activity);
        }
        return true;
    }
}
