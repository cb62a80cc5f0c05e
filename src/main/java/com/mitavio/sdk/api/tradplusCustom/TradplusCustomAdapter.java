package com.mitavio.sdk.api.tradplusCustom;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.Map;

import app.ads2.C2SBidder;

/**
 * Plain version of the mitavio SDK's TradPlus custom network (the SDK is not in the repo): the adapter TradPlus
 * instantiates by class name from the unit's config. Its only job is the C2S bid: the app's C2S bidder of the
 * format asks the loader of the placement ("b8z2" custom param) for its best price. A load after a won bid
 * reports the ad loaded (the app shows its own cached ad); show events are left to the app's ad.
 */
public abstract class TradplusCustomAdapter extends TPBaseAdapter {
    private C2SBidder bidder;

    /** The app's C2S bidder for this format. */
    protected abstract C2SBidder createBidder();

    private C2SBidder bidder() {
        if (bidder == null) {
            bidder = createBidder();
        }
        return bidder;
    }

    @Override
    public void getC2SBidding(Context context, Map<String, Object> userParams, Map<String, String> tpParams, OnC2STokenListener listener) {
        bidder().requestBidToken(context, userParams, tpParams, listener);
    }

    @Override
    public void loadCustomAd(Context context, Map<String, Object> userParams, Map<String, String> tpParams) {
        if (mLoadAdapterListener == null) {
            return;
        }
        if (bidder().isAdReady()) {
            mLoadAdapterListener.loadAdapterLoaded(null);
        } else {
            mLoadAdapterListener.loadAdapterLoadFailed("no bid");
        }
    }

    @Override
    public void clean() {
    }

    @Override
    public boolean isReady() {
        return bidder().isAdReady();
    }

    @Override
    public String getNetworkName() {
        return "mitavio";
    }

    @Override
    public String getNetworkVersion() {
        return "1.0";
    }
}
