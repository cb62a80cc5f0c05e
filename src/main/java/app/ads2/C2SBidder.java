package app.ads2;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPBaseAdapter;

import java.util.Map;

public interface C2SBidder {
    /**
     * Check if this bidder is ready to show an ad.
     */
    boolean isAdReady();

    /**
     * The token or failure comes back through callback; the method returns nothing.
     */
    void requestBidToken(Context context, Map serverExtrasMap, Map localExtrasMap, TPBaseAdapter.OnC2STokenListener callback);
}
