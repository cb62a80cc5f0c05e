/*
 * TradPlus reward bidder that answers a bid token request from an AdLoader cached by
 * AdapterFactory2. requestBidToken first lets TradPlusBaseAdapter fill bidToken from the server
 * params, then looks that token up in the factory's entries. A found, ready loader is told to
 * notify the bid through C2STokenNotify; otherwise ready is cleared and the listener, if any, gets
 * a bid failure.
 */
package app.ads2;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.RewardAdapter;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class RewardBiddingAdapter extends TradPlusBaseAdapter {
    public final String placementId;

    public RewardBiddingAdapter(RewardAdapter rewardAdapter, String str) {
        super(rewardAdapter);
        this.placementId = str;
    }

    @Override // app.ads2.C2SBidder
    public final boolean isAdReady() {
        return this.ready;
    }

    @Override // app.ads2.TradPlusBaseAdapter
    public final void requestBidToken(Context context, Map serverParams, Map localExtras, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        super.requestBidToken(context, serverParams, localExtras, onC2STokenListener);
        AdLoader adLoader = (AdLoader) ((HashMap) AdapterFactory2.INSTANCE.entries).get(this.bidToken);
        if (adLoader != null && adLoader.ready) {
            adLoader.notifyBid(new C2STokenNotify(this, onC2STokenListener));
            return;
        }
        this.ready = false;
        if (onC2STokenListener != null) {
            onC2STokenListener.onC2SBiddingFailed("", "bid failed");
        }
    }
}
