/* Stand-in for the TradPlus SDK: TPLoadAdapterListener, a custom adapter's load answer (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.base.adapter;

import com.tradplus.ads.base.bean.TPBaseAd;

public interface TPLoadAdapterListener {
    void loadAdapterLoaded(TPBaseAd ad);

    void loadAdapterLoadFailed(String error);
}
