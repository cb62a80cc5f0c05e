package com.mitavio.sdk.api.tradplusCustom;

import app.ads2.ApplovinLikeBidAdapter;
import app.ads2.C2SBidder;

/** Plain version of the mitavio SDK's TradPlus custom interstitial adapter; bids through the app's ApplovinLikeBidAdapter. */
public class InterstitialAdapter extends TradplusCustomAdapter {
    @Override
    protected C2SBidder createBidder() {
        return new ApplovinLikeBidAdapter(this, "");
    }
}
