package com.mitavio.sdk.api.tradplusCustom;

import app.ads2.RewardBiddingAdapter;
import app.ads2.C2SBidder;

/** Plain version of the mitavio SDK's TradPlus custom reward adapter (the "V" variant); bids through the app's RewardBiddingAdapter. */
public class RewardVAdapter extends RewardAdapter {
    @Override
    protected C2SBidder createBidder() {
        return new RewardBiddingAdapter(this, "");
    }
}
