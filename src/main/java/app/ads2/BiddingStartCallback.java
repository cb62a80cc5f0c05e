/*
 * A TradPlus load listener holding an index, whose onBiddingStart override reads the index and
 * makes no further calls or state changes.
 */
package app.ads2;

import com.tradplus.ads.base.bean.TPAdInfo;

public final class BiddingStartCallback extends LoadListenerAdapter {
    public final int index;

    public BiddingStartCallback(int i) {
        index = i;
    }

    @Override
    public final void onBiddingStart(TPAdInfo info) {
        int index = this.index;
    }

    private final void onBiddingStartPrimary(TPAdInfo info) {
    }

    private final void onBiddingStartSecondary(TPAdInfo info) {
    }

    private final void onBiddingStartTertiary(TPAdInfo info) {
    }
}
