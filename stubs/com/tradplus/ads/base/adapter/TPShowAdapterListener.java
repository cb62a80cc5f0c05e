/* Stand-in for the TradPlus SDK: TPShowAdapterListener, a custom adapter's show events (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.base.adapter;

public interface TPShowAdapterListener {
    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
