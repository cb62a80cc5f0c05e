package com.mitavio.sdk.api.tradplusCustom;

import app.ads2.BannerAdapterWrapper;
import app.ads2.C2SBidder;

/** Plain version of the mitavio SDK's TradPlus custom banner adapter; bids through the app's BannerAdapterWrapper. */
public class BannerAdapter extends TradplusCustomAdapter {
    @Override
    protected C2SBidder createBidder() {
        return new BannerAdapterWrapper(this, "");
    }
}
