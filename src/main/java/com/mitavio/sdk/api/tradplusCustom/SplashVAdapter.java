package com.mitavio.sdk.api.tradplusCustom;

import app.ads2.SplashBiddingAdapter;
import app.ads2.C2SBidder;

/** Plain version of the mitavio SDK's TradPlus custom splash adapter (the "V" variant); bids through the app's SplashBiddingAdapter. */
public class SplashVAdapter extends SplashAdapter {
    @Override
    protected C2SBidder createBidder() {
        return new SplashBiddingAdapter(this, "");
    }
}
