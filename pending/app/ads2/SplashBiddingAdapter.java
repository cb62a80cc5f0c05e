package app.ads2;

import android.content.Context;

import com.mitavio.sdk.api.tradplusCustom.SplashAdapter;
import com.mitavio.sdk.z8$a;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.HashMap;
import java.util.Map;

public final class SplashBiddingAdapter extends BaseBiddingAdapter {

    public final String placementId;

    public SplashBiddingAdapter(SplashAdapter adapter, String placementId) {
        super(adapter);
        this.placementId = placementId;
    }

    /**
     * After the base request, the bid is forwarded only when the session for bidToken exists and
     * is ready. Otherwise ready is cleared and the failure is reported to a non-null listener.
     */
    @Override
    public final void requestBid(Context context, Map mediationExtras, Map localExtras, TPBaseAdapter.OnC2STokenListener listener) {
        super.requestBid(context, mediationExtras, localExtras, listener);
        AdapterFactory factory = AdapterFactory.INSTANCE;
        HashMap map = (HashMap) factory.sessions;
        BidSession adapter = (BidSession) map.get(this.bidToken);
        if (adapter != null && adapter.ready) {
            adapter.notifyBid(new z8$a(this, listener));
            return;
        }
        this.ready = false;
        if (listener != null) {
            listener.onC2SBiddingFailed("", "bid failed");
        }
    }

    @Override
    public final boolean isAdReady() {
        return this.ready;
    }
}
