/*
 * Bidding adapter that answers a token request by looking up an AdLoader in
 * BannerAdFactory.loaders under bidToken, after the superclass has handled the request. A missing
 * or not-ready loader marks this adapter not ready and fails the bid through the listener.
 * Otherwise the loader notifies the bid through C2STokenNotify. isAdReady returns the ready flag
 * that results.
 */
package app.ads2;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.BannerAdapter;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class TradPlusBidAdapter extends TradPlusBaseAdapter {
    public final String adUnitId;

    public TradPlusBidAdapter(BannerAdapter bannerAdapter, String str) {
        super(bannerAdapter);
        this.adUnitId = str;
    }

    @Override
    public final void requestBidToken(Context context, Map map, Map map2, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        super.requestBidToken(context, map, map2, onC2STokenListener);
        AdLoader adLoaderC = (AdLoader) ((HashMap) BannerAdFactory.INSTANCE.loaders).get(this.bidToken);
        // A null onC2STokenListener still clears ready, but nothing is notified.
        if (adLoaderC == null || !adLoaderC.ready) {
            this.ready = false;
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed("", "bid failed");
                return;
            }
            return;
        }
        adLoaderC.notifyBid(new C2STokenNotify(this, onC2STokenListener));
    }

    @Override
    public final boolean isAdReady() {
        return this.ready;
    }
}
