/* Stand-in for Meta Audience Network: BidderTokenProvider (see FBStandIn). */
package com.facebook.ads;

import android.content.Context;

public final class BidderTokenProvider {
    private BidderTokenProvider() {
    }

    public static String getBidderToken(Context context) {
        return "meta-test-token";
    }
}
