/*
 * An ad source that runs a bidding request reporting to an ATBiddingListener, tells whether its ad
 * is ready, and exposes network info, network placement id and banner view.
 */
package app.ads2;

import android.content.Context;
import android.view.View;

import com.anythink.core.api.ATBiddingListener;

import java.util.HashMap;
import java.util.Map;

public interface AdStrategy {
    void startBiddingRequest(Context ctx, Map localExtras, Map serverExtras, ATBiddingListener listener);
    boolean isAdReady();
    HashMap getNetworkInfoMap();
    String getNetworkPlacementId();
    View getBannerView();
}
