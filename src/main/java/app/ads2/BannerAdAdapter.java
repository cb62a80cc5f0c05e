/*
 * Banner adapter on top of AbstractSplashAd that loads a 320×50 PAGBannerAd, either from a bid
 * string in extras or as a plain request. It shows the ad by replacing a container's children with
 * the banner view. showInFragment returns false while bannerAd is null, and destroy hands its
 * cleanup to a coroutine on the main thread.
 */
package app.ads2;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.bytedance.sdk.openadsdk.api.banner.PAGBannerAd;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerRequest;
import com.bytedance.sdk.openadsdk.api.banner.PAGBannerSize;

import java.util.HashMap;

import app.ads2.AdRequestInfo;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import androidx.fragment.app.FragmentActivity;

public final class BannerAdAdapter extends AbstractSplashAd {
    public PAGBannerAd bannerAd;
    public boolean listenerAttached;

    @Override
    public void reportBid(String placementId, boolean goBack, HashMap extras) {
        // A non-empty value under nAAcM0eS selects a bid load: it becomes the request's ad string,
        // and the result goes to PangleBannerListener. Without it the load has no bid, and the
        // ad_info entry, if it is an AdRequestInfo, goes to PangleBannerLoadListener.
        Object bidObj = extras.get("nAAcM0eS");
        if (bidObj != null) {
            String bid = bidObj.toString();
            if (bid != null && bid.length() > 0) {
                PAGBannerRequest bannerRequest = new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50);
                Object bidForRequest = extras.get("nAAcM0eS");
                String adString;
                if (bidForRequest == null || (adString = bidForRequest.toString()) == null) {
                    adString = "";
                }
                bannerRequest.setAdString(adString);
                PAGBannerAd.loadAd(placementId, bannerRequest, new PangleBannerListener(placementId, this));
                return;
            }
        }
        Object adSlotObj = extras.get("ad_info");
        AdRequestInfo requestInfo = adSlotObj instanceof AdRequestInfo ? (AdRequestInfo) adSlotObj : null;
        PAGBannerAd.loadAd(placementId, new PAGBannerRequest(PAGBannerSize.BANNER_W_320_H_50), new PangleBannerLoadListener(placementId, this, requestInfo));
    }

    @Override
    public void destroy() {
        CoroutineDispatcher holder = Dispatchers.getDefault();
        // The cleanup runs in an AdTaskLambda launched in GlobalScope on the main dispatcher, so
        // it happens after destroy returns, not inline.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AdTaskLambda(this, null, 7));
    }

    @Override
    public boolean showInFragment(FragmentActivity host, ViewGroup viewGroup) {
        PAGBannerAd ad = this.bannerAd;
        if (ad == null) return false;
        this.listenerAttached = true;
        ad.setAdInteractionListener(new PangleInteraction(this, 13));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
        layoutParams.addRule(17);
        // Clears the container so the banner becomes its only child.
        viewGroup.removeAllViews();
        PAGBannerAd currentAd = this.bannerAd;
        viewGroup.addView(currentAd != null ? currentAd.getBannerView() : null);
        return true;
    }

    @Override
    public boolean canRetryLoad() {
        // This adapter never allows a retried load, and resetState does nothing.
        return false;
    }

    @Override
    public void resetState() {
    }

    public BannerAdAdapter(AdEventListener adEventListener) {
        super(adEventListener);
    }
}
