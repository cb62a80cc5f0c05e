/* Stand-in for the TradPlus SDK: LoadAdEveryLayerListener (see TPStandIn). */
package com.tradplus.ads.open;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public interface LoadAdEveryLayerListener {
    void onAdAllLoaded(boolean isSuccess);

    void oneLayerLoadFailed(TPAdError error, TPAdInfo info);

    void oneLayerLoaded(TPAdInfo info);

    void onAdStartLoad(String unitId);

    default void oneLayerLoadStart(TPAdInfo info) {
    }

    default void onBiddingStart(TPAdInfo info) {
    }

    default void onBiddingEnd(TPAdInfo info, TPAdError error) {
    }

    default void onAdIsLoading(String unitId) {
    }
}
