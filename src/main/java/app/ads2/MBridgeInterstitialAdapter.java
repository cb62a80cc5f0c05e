/*
 * Loads and shows one Mintegral interstitial through one of two SDK handlers, kept together in
 * adHolder. load picks the handler from the bid token and attaches a MintegralInterstitialListener
 * that turns SDK callbacks into this adapter's notify calls. It then launches the load coroutine
 * and returns before any result. show and isUnavailable read the same pair in the same order: the
 * bid handler in the secondary slot first, then the plain handler in the primary slot. destroy
 * only drops the pair, so after it show returns false and isUnavailable returns true.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;

import java.util.HashMap;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Mintegral interstitial adapter (network 14): a plain handler, or a bid handler when the request carries a
 * bid payload; MintegralLoadInterstitialCoroutine starts the load on the main thread.
 */
public final class MBridgeInterstitialAdapter extends AbstractInterstitialAd {
    public HandlerPair adHolder;
    public boolean bidding;

    public MBridgeInterstitialAdapter(AdEventListener listener) {
        super(listener);
    }

    @Override
    public void load(String unitId, HashMap<String, Object> params) {
        // Without a context no handler can be built, so the load fails at once and adHolder is
        // left as it was.
        Context context = ActivityHolder.getContext();
        if (context == null) {
            notifyError(-10008, "ERROR_LOAD_NULL");
            return;
        }
        // A missing entry gives an empty token, and any non-null value counts through its
        // toString, so a number would also select bidding.
        Object bid = params.get("nAAcM0eS");
        String token = bid == null ? "" : bid.toString();
        this.bidding = token.length() > 0;
        MintegralInterstitialListener listener = new MintegralInterstitialListener(this);
        // The bidding flag picks the handler type here and is also handed to the load coroutine.
        if (this.bidding) {
            MBBidNewInterstitialHandler handler = new MBBidNewInterstitialHandler(context, "", unitId);
            handler.setInterstitialVideoListener(listener);
            // The bid handler goes in the secondary slot, which show and isUnavailable test first.
            this.adHolder = new HandlerPair(null, handler);
        } else {
            MBNewInterstitialHandler handler = new MBNewInterstitialHandler(context, "", unitId);
            handler.setInterstitialVideoListener(listener);
            // The plain handler goes in the primary slot and leaves the secondary slot null.
            this.adHolder = new HandlerPair(handler, null);
        }
        // The load runs in MintegralLoadInterstitialCoroutine on the main dispatcher, so this
        // method returns before any load result exists.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new MintegralLoadInterstitialCoroutine(this.bidding, this, token, null));
    }

    @Override
    public boolean show(Activity activity) {
        // The field is read once, so the checks and the show below use the same pair even if
        // destroy clears the field in between.
        HandlerPair holder = this.adHolder;
        if (holder == null) {
            return false;
        }
        // While the bid handler is not ready, show returns false without showing, and the plain
        // slot is not tried.
        if (holder.secondary instanceof MBBidNewInterstitialHandler) {
            MBBidNewInterstitialHandler handler = (MBBidNewInterstitialHandler) holder.secondary;
            if (!handler.isBidReady()) {
                return false;
            }
            handler.showFromBid();
            return true;
        }
        if (holder.primary instanceof MBNewInterstitialHandler) {
            MBNewInterstitialHandler handler = (MBNewInterstitialHandler) holder.primary;
            if (!handler.isReady()) {
                return false;
            }
            handler.show();
            return true;
        }
        return false;
    }

    @Override
    public void destroy() {
        // The handlers are not released here. Dropping the pair makes show return false and
        // isUnavailable return true until the next load.
        this.adHolder = null;
    }

    @Override
    public boolean isUnavailable() {
        HandlerPair holder = this.adHolder;
        if (holder == null) {
            return true;
        }
        if (holder.secondary instanceof MBBidNewInterstitialHandler) {
            return !((MBBidNewInterstitialHandler) holder.secondary).isBidReady();
        }
        // This mirrors show: the ad is unavailable unless the handler that show would use reports
        // ready.
        return !(holder.primary instanceof MBNewInterstitialHandler) || !((MBNewInterstitialHandler) holder.primary).isReady();
    }
}
