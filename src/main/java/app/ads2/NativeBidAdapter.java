/*
 * TradPlus native adapter that answers bid-token requests through the AdLoader found in
 * AdFactory.defaultFactory.loaders under bidToken. A ready loader is asked to deliver the bid
 * through C2STokenNotify. A missing or unready loader clears ready and reports failure to the
 * listener, if there is one. isAdReady returns the ready flag.
 */
package app.ads2;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.NativeAdapter;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class NativeBidAdapter extends TradPlusBaseAdapter {
    public final String placement;

    public NativeBidAdapter(NativeAdapter nativeAdapter, String placement) {
        super(nativeAdapter);
        this.placement = placement;
    }

    @Override
    public boolean isAdReady() {
        return this.ready;
    }

    @Override
    public void requestBidToken(Context context, Map params, Map extras, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        super.requestBidToken(context, params, extras, onC2STokenListener);
        AdLoader adLoader = (AdLoader) ((HashMap) AdFactory.defaultFactory.loaders).get(this.bidToken);
        if (adLoader != null && adLoader.ready) {
            adLoader.notifyBid(new C2STokenNotify(this, onC2STokenListener));
        } else {
            this.ready = false;
            if (onC2STokenListener != null) {
                onC2STokenListener.onC2SBiddingFailed("", "bid failed");
            }
        }
    }
}
