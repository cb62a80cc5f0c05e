/* Stand-in for the TradPlus SDK: InterstitialAdListener (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.open.interstitial;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public interface InterstitialAdListener {
    void onAdLoaded(TPAdInfo info);

    void onAdFailed(TPAdError error);

    void onAdImpression(TPAdInfo info);

    void onAdClicked(TPAdInfo info);

    void onAdClosed(TPAdInfo info);

    void onAdVideoError(TPAdInfo info, TPAdError error);

    default void onAdVideoStart(TPAdInfo info) {
    }

    default void onAdVideoEnd(TPAdInfo info) {
    }
}
