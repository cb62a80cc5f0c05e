package com.mitavio.sdk.api.tradplusCustom;

import app.ads2.NativeBidAdapter;
import app.ads2.C2SBidder;

/** Plain version of the mitavio SDK's TradPlus custom native adapter (the "V" variant); bids through the app's NativeBidAdapter. */
public class NativeVAdapter extends NativeAdapter {
    @Override
    protected C2SBidder createBidder() {
        return new NativeBidAdapter(this, "");
    }
}
