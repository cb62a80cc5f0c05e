/*
 * Adds a client-to-server bid token step to a TradPlus custom adapter. After the base handling,
 * the AdLoader stored in AdapterFactory3's request map under bidToken is looked up. If it is
 * missing or not ready, ready is set false and the listener, when non-null, gets
 * onC2SBiddingFailed. Otherwise requestBid runs with a C2STokenNotify for the listener. isAdReady
 * just returns ready.
 */
package app.ads2;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.InterstitialAdapter;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class ApplovinLikeBidAdapter extends TradPlusBaseAdapter {
    public final String placementId;

    public ApplovinLikeBidAdapter(InterstitialAdapter interstitialAdapter, String placementId) {
        super(interstitialAdapter);
        this.placementId = placementId;
    }

    @Override
    public final void requestBidToken(Context context, Map localExtras, Map serverExtras, TPBaseAdapter.OnC2STokenListener listener) {
        super.requestBidToken(context, localExtras, serverExtras, listener);
        AdapterFactory3 factory = AdapterFactory3.instance;
        AdLoader request = (AdLoader) ((HashMap) factory.requests).get(this.bidToken);
        if (request == null || !request.ready) {
            this.ready = false;
            if (listener != null) {
                listener.onC2SBiddingFailed("", "bid failed");
            }
        } else {
            C2STokenNotify callback = new C2STokenNotify(this, listener);
            request.requestBid(callback);
        }
    }

    @Override
    public final boolean isAdReady() {
        return this.ready;
    }
}
