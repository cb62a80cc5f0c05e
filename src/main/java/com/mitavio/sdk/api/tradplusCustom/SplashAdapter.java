package com.mitavio.sdk.api.tradplusCustom;

import app.ads2.SplashBidAdapter;
import app.ads2.C2SBidder;

/** Plain version of the mitavio SDK's TradPlus custom splash adapter; bids through the app's SplashBidAdapter. */
public class SplashAdapter extends TradplusCustomAdapter {
    @Override
    protected C2SBidder createBidder() {
        return new SplashBidAdapter(this, "");
    }
}
