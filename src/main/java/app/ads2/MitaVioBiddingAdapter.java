/*
 * Answers TradPlus client-side bid token requests by looking up an AdLoader in the default
 * AdFactory under this adapter's bidToken.
 */
package app.ads2;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.NativeAdapter;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class MitaVioBiddingAdapter extends TradPlusBaseAdapter {
    public final String adKey;

    public MitaVioBiddingAdapter(NativeAdapter nativeAdapter, String str) {
        super(nativeAdapter);
        this.adKey = str;
    }

    @Override
    public final void requestBidToken(Context context, Map map, Map map2, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        super.requestBidToken(context, map, map2, onC2STokenListener);
        AdLoader adLoader = (AdLoader) ((HashMap) AdFactory.defaultFactory.loaders).get(this.bidToken);
        // A missing or not-ready loader clears the ready flag. When a listener exists, it also
        // fails the bid with an empty code and "bid failed".
        if (adLoader == null || !adLoader.ready) {
            this.ready = false;
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed("", "bid failed");
                return;
            }
            return;
        }
        C2STokenNotify callback = new C2STokenNotify(this, onC2STokenListener);
        // Otherwise the listener is wrapped in C2STokenNotify, and the loader answers the bid
        // through it.
        adLoader.notifyBid(callback);
    }

    @Override
    public final boolean isAdReady() {
        return this.ready;
    }
}
