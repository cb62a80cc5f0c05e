/*
 * Adapts a splash source to TradPlus client-side bidding. After the base class handles
 * requestBidToken, it looks up an AdLoader session by bidToken in AdapterFactory. A ready session
 * is notified with a C2STokenNotify wrapping the listener. Otherwise, the adapter marks itself not
 * ready and reports a failed bid, and isAdReady returns that flag.
 */
package app.ads2;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.SplashAdapter;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class SplashBiddingAdapter extends TradPlusBaseAdapter {

    public final String placementId;

    public SplashBiddingAdapter(SplashAdapter adapter, String placementId) {
        super(adapter);
        this.placementId = placementId;
    }

    @Override
    public final void requestBidToken(Context context, Map mediationExtras, Map localExtras, TPBaseAdapter.OnC2STokenListener listener) {
        super.requestBidToken(context, mediationExtras, localExtras, listener);
        AdapterFactory factory = AdapterFactory.INSTANCE;
        HashMap map = (HashMap) factory.sessions;
        // A missing session under bidToken is treated the same as a session that is not ready.
        AdLoader adapter = (AdLoader) map.get(this.bidToken);
        if (adapter != null && adapter.ready) {
            adapter.notifyBid(new C2STokenNotify(this, listener));
            return;
        }
        this.ready = false;
        // With a null listener, the flag is still cleared but no failure callback is made.
        if (listener != null) {
            listener.onC2SBiddingFailed("", "bid failed");
        }
    }

    @Override
    public final boolean isAdReady() {
        return this.ready;
    }
}
