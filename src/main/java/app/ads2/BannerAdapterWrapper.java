/*
 * Answers TradPlus client-to-server bid token requests for a banner through the AdLoader that
 * BannerAdFactory keeps under this adapter's bidToken.
 */
package app.ads2;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.BannerAdapter;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class BannerAdapterWrapper extends TradPlusBaseAdapter {
    public final String placement;

    public BannerAdapterWrapper(BannerAdapter bannerAdapter, String str) {
        super(bannerAdapter);
        this.placement = str;
    }

    @Override
    public final void requestBidToken(Context context, Map map, Map map2, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        super.requestBidToken(context, map, map2, onC2STokenListener);
        // The lookup runs after the super call and casts the registry to HashMap; an unregistered
        // bidToken yields null.
        AdLoader adLoader = (AdLoader) ((HashMap) BannerAdFactory.INSTANCE.loaders).get(this.bidToken);
        // A missing or unready loader marks this wrapper not ready; with a null listener the
        // failure is not reported to anyone.
        if (adLoader == null || !adLoader.ready) {
            this.ready = false;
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
