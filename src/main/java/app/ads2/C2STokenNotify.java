package app.ads2;

import com.mitavio.sdk.api.tradplusCustom.TradplusBidNotify;
import com.tradplus.ads.base.adapter.TPBaseAdapter;

/**
 * The answer of a placement's loader to one TradPlus C2S token request of a custom adapter: a price marks the
 * adapter ready and goes to TradPlus as the bid, a failure marks it not ready.
 */
public final class C2STokenNotify extends TradplusBidNotify {
    private final TradPlusBaseAdapter adapter;
    private final TPBaseAdapter.OnC2STokenListener listener;

    public C2STokenNotify(TradPlusBaseAdapter adapter, TPBaseAdapter.OnC2STokenListener listener) {
        super(adapter.requestId);
        this.adapter = adapter;
        this.listener = listener;
    }

    @Override
    public void onC2SSuccess(double price) {
        adapter.ready = true;
        if (listener != null) {
            listener.onC2SBiddingResult(price);
        }
    }

    @Override
    public void onC2SFailed() {
        adapter.ready = false;
        if (listener != null) {
            listener.onC2SBiddingFailed("", "bid failed");
        }
    }
}
