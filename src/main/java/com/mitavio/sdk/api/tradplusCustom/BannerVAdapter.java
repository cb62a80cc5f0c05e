package com.mitavio.sdk.api.tradplusCustom;

import app.ads2.TradPlusBidAdapter;
import app.ads2.C2SBidder;

/** Plain version of the mitavio SDK's TradPlus custom banner adapter (the "V" variant); bids through the app's TradPlusBidAdapter. */
public class BannerVAdapter extends BannerAdapter {
    @Override
    protected C2SBidder createBidder() {
        return new TradPlusBidAdapter(this, "");
    }
}
