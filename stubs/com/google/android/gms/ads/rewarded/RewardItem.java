/* Stand-in for Google Mobile Ads: RewardItem (see com.google.android.gms.ads.StandInAds). */
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}
