/*
 * Bid adapter for a splash placement. On a client-side token request it first runs the base
 * handling, then fails the bid if the params carry a custom bid price. Otherwise it looks up the
 * AdLoader registered under this adapter's bidToken. If that loader is ready, the listener is
 * handed to it through a C2STokenNotify; a missing or unready loader fails the bid. isAdReady
 * returns the ready flag, which both failure paths set to false.
 */
package app.ads2;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.SplashAdapter;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class SplashBidAdapter extends TradPlusBaseAdapter {

    public final String placementId;

    public SplashBidAdapter(SplashAdapter adapterImpl, String placementId) {
        super(adapterImpl);
        this.placementId = placementId;
    }

    @Override
    public void requestBidToken(Context context, Map params,
                                Map bidParams, TPBaseAdapter.OnC2STokenListener listener) {
        super.requestBidToken(context, params, bidParams, listener);
        // A custom bid price in the params ends the request before any registry lookup.
        if (TradPlusBaseAdapter.hasCustomBidPrice(params)) {
            this.ready = false;
            if (listener != null) {
                // With a null listener the failure is recorded only in ready and is not reported.
                listener.onC2SBiddingFailed("", "bid failed");
            }
            return;
        }
        AdLoader task = (AdLoader) ((HashMap) AdapterFactory.registry.loaders).get(this.bidToken);
        if (task != null && task.ready) {
            // From here the loader drives the outcome through C2STokenNotify; ready is not changed
            // on this path.
            task.notifyBid(new C2STokenNotify(this, listener));
        } else {
            this.ready = false;
            if (listener != null) {
                listener.onC2SBiddingFailed("", "bid failed");
            }
        }
    }

    @Override
    public boolean isAdReady() {
        return this.ready;
    }
}
