/*
 * Loads one Mintegral native campaign and binds it to a caller's layout. load builds one anonymous
 * listener, then starts either a bid handler with the token or a plain handler. The listener keeps
 * the first campaign and reports load, error, click and impression. campaign is the shared state:
 * the listener sets it, showInContainer reads it, destroy clears it, and canRetryLoad is true
 * while it is null. showInContainer fills the texts, moves the layout into the container and
 * registers it with whichever handler exists, preferring the bid handler.
 */
package app.ads2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.MBBidNativeHandler;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;
import com.mitavio.sdk.api.nativead.NativeAdLayout;

import java.util.HashMap;
import java.util.List;

/**
 * Mintegral native adapter (network 14): loads a campaign (from the bid payload when there is one) and shows
 * its texts in the caller's NativeAdLayout, registered with the handler for clicks.
 */
public final class MintegralNativeAdapter extends AbstractSplashAd {
    public MBNativeHandler nativeHandler;
    public MBBidNativeHandler bidNativeHandler;
    public Campaign campaign;

    public MintegralNativeAdapter(AdEventListener listener) {
        super(listener);
    }

    @Override
    public void load(String unitId, HashMap<String, Object> params) {
        Context context = ActivityHolder.getContext();
        // Without a context no handler is created, and the load fails with the same error as the
        // interstitial adapter.
        if (context == null) {
            notifyError(-10008, "ERROR_LOAD_NULL");
            return;
        }
        NativeListener.NativeAdListener listener = new NativeListener.NativeAdListener() {
            @Override
            public void onAdLoaded(List<Campaign> campaigns, int template) {
                // Only the first campaign is kept. A null or empty list sets campaign to null,
                // replacing any earlier one, and reports no fill with code -1.
                campaign = campaigns == null || campaigns.isEmpty() ? null : campaigns.get(0);
                if (campaign == null) {
                    notifyError(-1, "no fill");
                } else {
                    setNetworkId(14);
                    notifyLoaded();
                }
            }

            @Override
            public void onAdLoadError(String message) {
                // The SDK's message is passed on with code -1.
                notifyError(-1, message);
            }

            @Override
            public void onAdClick(Campaign clicked) {
                notifyClicked();
            }

            @Override
            public void onLoggingImpression(int adSourceType) {
                // The logged impression is reported as the show.
                notifyShow();
            }
        };
        // The token rule matches the interstitial adapter: a missing entry gives an empty token,
        // and any non-empty text selects the bid path.
        Object bid = params.get("nAAcM0eS");
        String token = bid == null ? "" : bid.toString();
        if (token.length() > 0) {
            bidNativeHandler = new MBBidNativeHandler(MBNativeHandler.getNativeProperties("", unitId), context);
            bidNativeHandler.setAdListener(listener);
            // The bid path loads from the token, while the plain path below calls load with no
            // argument.
            bidNativeHandler.bidLoad(token);
        } else {
            nativeHandler = new MBNativeHandler(MBNativeHandler.getNativeProperties("", unitId), context);
            nativeHandler.setAdListener(listener);
            nativeHandler.load();
        }
    }

    @Override
    public boolean showInContainer(ViewGroup container, NativeAdLayout layout) {
        // The campaign is read once, so the texts and the registration below use the same
        // campaign.
        Campaign shown = this.campaign;
        if (shown == null || layout == null) {
            return false;
        }
        // The texts go only into views that are TextViews; setText skips any other kind.
        setText(layout.getTitleView(), shown.getAppName());
        setText(layout.getDescView(), shown.getAppDesc());
        setText(layout.getCallToActionView(), shown.getAdCall());
        // A View can have only one parent, so the layout is detached first; addView would
        // otherwise throw.
        if (layout.getParent() instanceof ViewGroup) {
            ((ViewGroup) layout.getParent()).removeView(layout);
        }
        // The container is emptied and made visible, so the layout becomes its only child.
        container.removeAllViews();
        container.setVisibility(View.VISIBLE);
        container.addView(layout);
        // The bid handler is preferred when both exist.
        MBNativeHandler handler = bidNativeHandler != null ? bidNativeHandler : nativeHandler;
        if (handler != null) {
            // Registration happens after the layout is in the container. The method returns true
            // even when no handler exists to register with.
            handler.registerView(layout, shown);
        }
        return true;
    }

    private static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    @Override
    public void destroy() {
        if (nativeHandler != null) {
            // Both handlers are released when present, then all three fields are cleared, so a
            // later show returns false and canRetryLoad returns true.
            nativeHandler.release();
        }
        if (bidNativeHandler != null) {
            bidNativeHandler.release();
        }
        nativeHandler = null;
        bidNativeHandler = null;
        campaign = null;
    }

    @Override
    public boolean canRetryLoad() {
        // A retry is allowed only while no campaign is held.
        return this.campaign == null;
    }
}
