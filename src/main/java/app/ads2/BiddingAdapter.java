/*
 * Answers bid-token requests for a placement through the AdLoader that AdapterFactory2 holds under
 * bidToken. A missing or not-ready loader clears ready and reports a failed bid. Otherwise a
 * C2STokenNotify wrapping this adapter and the listener is handed to the loader's notifyBid, and
 * isAdReady reports the ready flag.
 */
package app.ads2;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.RewardAdapter;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class BiddingAdapter extends TradPlusBaseAdapter {
    public final String placementId;

    public BiddingAdapter(RewardAdapter rewardAdapter, String str) {
        super(rewardAdapter);
        this.placementId = str;
    }

    @Override
    public final void requestBidToken(Context context, Map map, Map map2, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        super.requestBidToken(context, map, map2, onC2STokenListener);
        // The lookup key is the bidToken set by the base class, not placementId.
        AdLoader adLoader = (AdLoader) ((HashMap) AdapterFactory2.instance.loaders).get(this.bidToken);
        if (adLoader == null || !adLoader.ready) {
            this.ready = false;
            // With a null listener the failure is silent.
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed("", "bid failed");
                return;
            }
            return;
        }
        adLoader.notifyBid(new C2STokenNotify(this, onC2STokenListener));
    }

    @Override
    public final boolean isAdReady() {
        return this.ready;
    }
}
