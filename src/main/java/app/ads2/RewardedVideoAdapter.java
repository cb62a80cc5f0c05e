/*
 * Audience Network rewarded-video adapter. load creates a RewardedVideoAd for the placement, keeps
 * it in rewardedAd and loads it with the bid from extras and a FacebookRewardListener. destroy
 * releases the ad and clears it.
 */
package app.ads2;

import android.content.Context;

import com.facebook.ads.RewardedVideoAd;

import java.util.HashMap;

import app.ads2.ActivityHolder;

public final class RewardedVideoAdapter extends AbstractSplashAd {
    public RewardedVideoAd rewardedAd;

    @Override
    public void load(String placementId, HashMap extras) {
        Context context = ActivityHolder.getContext();
        RewardedVideoAd rewardedVideoAd = new RewardedVideoAd(context, placementId);
        this.rewardedAd = rewardedVideoAd;
        try {
            // String.valueOf turns a missing key into the text "null" instead of throwing. Any
            // exception while building or loading is reported as error -10007, and rewardedAd
            // stays set.
            String bid = String.valueOf(extras.get("nAAcM0eS"));
            rewardedVideoAd.loadAd(rewardedVideoAd.buildLoadAdConfig().withBid(bid).withAdListener(new FacebookRewardListener(this)).withFailOnCacheFailureEnabled(true).build());
        } catch (Throwable e) {
            notifyError(-10007, "ERROR_LOAD_EXCEPTION");
        }
    }

    @Override
    public void destroy() {
        RewardedVideoAd rewardedVideoAd = this.rewardedAd;
        if (rewardedVideoAd != null) {
            rewardedVideoAd.destroy();
        }
        this.rewardedAd = null;
    }

    @Override
    public boolean canRetryLoad() {
        // A new load is allowed only before any load or after destroy has cleared the ad.
        return this.rewardedAd == null;
    }

    @Override
    public void resetState() {
    }

    public RewardedVideoAdapter(AdEventListener adEventListener) {
        super(adEventListener);
    }
}
