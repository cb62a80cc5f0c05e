package com.mitavio.sdk.api.tradplusCustom;

import app.ads2.MitaVioBiddingAdapter;
import app.ads2.C2SBidder;

/** Plain version of the mitavio SDK's TradPlus custom native adapter; bids through the app's MitaVioBiddingAdapter. */
public class NativeAdapter extends TradplusCustomAdapter {
    @Override
    protected C2SBidder createBidder() {
        return new MitaVioBiddingAdapter(this, "");
    }
}
