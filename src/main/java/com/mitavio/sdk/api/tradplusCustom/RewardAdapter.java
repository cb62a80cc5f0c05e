package com.mitavio.sdk.api.tradplusCustom;

import app.ads2.BiddingAdapter;
import app.ads2.C2SBidder;

/** Plain version of the mitavio SDK's TradPlus custom reward adapter; bids through the app's BiddingAdapter. */
public class RewardAdapter extends TradplusCustomAdapter {
    @Override
    protected C2SBidder createBidder() {
        return new BiddingAdapter(this, "");
    }
}
