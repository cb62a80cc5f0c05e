/* Stand-in for the TradPlus SDK: TPBaseAdapter, the base of the custom-network adapters (see com.tradplus.ads.open.TPStandIn). */
package com.tradplus.ads.base.adapter;

import android.content.Context;

import java.util.Map;

public abstract class TPBaseAdapter {
    public TPLoadAdapterListener mLoadAdapterListener;
    public TPShowAdapterListener mShowListener;

    public interface OnC2STokenListener {
        void onC2SBiddingResult(double ecpm);

        void onC2SBiddingFailed(String code, String message);
    }

    public abstract void loadCustomAd(Context context, Map<String, Object> userParams, Map<String, String> tpParams);

    public abstract void clean();

    public abstract boolean isReady();

    public abstract String getNetworkName();

    public abstract String getNetworkVersion();

    public void getC2SBidding(Context context, Map<String, Object> userParams, Map<String, String> tpParams, OnC2STokenListener listener) {
        listener.onC2SBiddingFailed("", "no C2S bidding");
    }

    public void setAdapterListener(TPLoadAdapterListener listener) {
        this.mLoadAdapterListener = listener;
    }

    public void setShowListener(TPShowAdapterListener listener) {
        this.mShowListener = listener;
    }
}
