/*
 * Shared base for TradPlus custom bidders. It wraps a TPBaseAdapter, records the bid token and
 * request id from the server parameters when a token is requested, and reports a finished load
 * through the wrapped adapter's load listener. Subclasses call requestBidToken through super
 * first, so bidToken is set before they use it.
 */
package app.ads2;

import android.content.Context;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.adapter.TPLoadAdapterListener;

import java.util.Map;

import kotlin.text.StringsKt;

public abstract class TradPlusBaseAdapter implements C2SBidder {

    public final TPBaseAdapter baseAdapter;

    public String bidToken;
    /** The id of the app's own load that TradPlus serves (the "uxjs" extra); "" when absent. */
    public String requestId = "";
    /**
     * Read by subclasses such as RewardBiddingAdapter for isAdReady; this class never sets it.
     */
    public boolean ready;

    public TradPlusBaseAdapter(TPBaseAdapter tPBaseAdapter) {
        this.baseAdapter = tPBaseAdapter;
        this.bidToken = "";
    }

    /**
     * True only when "customBidPrice" is a String that parses to a number above zero. A null map,
     * a missing or non-String value, and blank or unparsable text all give false. For example,
     * "0.35" gives true, while "0" and "abc" give false.
     */
    public static boolean hasCustomBidPrice(Map map) {
        String str;
        Object obj;
        if (map != null) {
            obj = map.get("customBidPrice");
        } else {
            obj = null;
        }
        if (obj instanceof String) {
            str = (String) obj;
        } else {
            str = null;
        }
        if (str == null) {
            str = "";
        } else if (StringsKt.isBlank(str)) {
            str = "";
        }
        Double price = StringsKt.toDoubleOrNull(str);
        return (price != null ? price.doubleValue() : 0.0d) > 0.0d;
    }

    @Override // app.ads2.C2SBidder
    public void requestBidToken(Context context, Map map, Map map2, TPBaseAdapter.OnC2STokenListener onC2STokenListener) {
        Object obj;
        if (map != null) {
            obj = map.get("b8z2");
        } else {
            obj = null;
        }
        // A missing "b8z2" key or a null map gives an empty token; a value that is not a String
        // makes this cast throw ClassCastException.
        String str = (String) obj;
        if (str == null) {
            str = "";
        }
        this.bidToken = str;
        Object uxjs = map != null ? map.get("uxjs") : null;
        this.requestId = uxjs instanceof String ? (String) uxjs : "";
    }

    public final void notifyLoaded() {
        // Does nothing when the wrapped adapter has no load listener; otherwise the load is
        // reported with a null argument.
        TPLoadAdapterListener mLoadAdapterListener = this.baseAdapter.mLoadAdapterListener;
        if (mLoadAdapterListener != null) {
            mLoadAdapterListener.loadAdapterLoaded(null);
        }
    }
}
