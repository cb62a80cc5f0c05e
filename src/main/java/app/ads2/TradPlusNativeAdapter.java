/*
 * Loads a TradPlus native ad for a unit and renders it into a caller's container through
 * NativeAdRenderer. load records the unit id and the optional uxjs string, builds a TPNative from
 * the request params, and wires two listeners. One turns load, impression, click, close and
 * show-failure events into the base class's notifications. The other forwards bidding start and
 * end to the task listener together with extraJson. nativeAd is the shared state that
 * showInContainer, canRetryLoad and destroy read.
 */
package app.ads2;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mitavio.sdk.api.nativead.NativeAdLayout;
import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;
import com.tradplus.ads.base.bean.TPBaseAd;
import com.tradplus.ads.open.nativead.NativeAdListener;
import com.tradplus.ads.open.nativead.TPNative;

import java.util.HashMap;

/** TradPlus native adapter (network 22): loads a TPNative and renders it into the caller's NativeAdLayout. */
public final class TradPlusNativeAdapter extends AbstractSplashAd {
    public TPNative nativeAd;
    public String placementId = "";
    /**
     * Sent with every bidding callback; it is empty when params hold no String under "uxjs".
     */
    public String extraJson = "";

    public TradPlusNativeAdapter(AdEventListener listener) {
        super(listener);
    }

    @Override
    public void load(String adUnitId, HashMap<String, Object> params) {
        this.placementId = adUnitId;
        Object uxjs = params.get("uxjs");
        this.extraJson = uxjs instanceof String ? (String) uxjs : "";
        Context context = ActivityHolder.currentContext();
        if (context == null) {
            // Without a current context nothing is registered or created, and nativeAd keeps its
            // earlier value.
            notifyError(-10008, "ERROR_LOAD_NULL");
            return;
        }
        TradPlusUnits.register(adUnitId);
        TPNative ad = new TPNative(context, adUnitId);
        // The whole request map, uxjs included, goes to TradPlus as custom params.
        ad.setCustomParams(params);
        // A new unit takes its default config from the assets, as the other TradPlus formats do.
        if (EcpmResolver.isNewAdUnit(adUnitId)) {
            String config = EcpmResolver.readAssetText(context, adUnitId);
            if (config != null) {
                ad.setDefaultConfig(config);
            }
        }
        ad.setAdListener(new NativeAdListener() {
            @Override
            public void onAdLoaded(TPAdInfo info, TPBaseAd baseAd) {
                double ecpm = EcpmResolver.resolveEcpm(info);
                // Only a positive resolved eCPM sets the bid price; notifyLoaded fires regardless.
                if (ecpm > 0.0d) {
                    setBidPrice(ecpm);
                }
                if (info != null) {
                    setNetworkId(EcpmResolver.platformIdOf(info.adNetworkId == null ? "" : info.adNetworkId));
                }
                notifyLoaded();
            }

            @Override
            public void onAdLoadFailed(TPAdError error) {
                notifyError(error == null ? 0 : error.getErrorCode(), error == null ? null : error.getErrorMsg());
            }

            @Override
            public void onAdImpression(TPAdInfo info) {
                // Unlike the shared TradPlus listener helper, the impression is always sent with
                // price info, even when info is null.
                notifyImpression(EcpmResolver.toPriceInfo(EcpmResolver.resolveEcpm(info), info));
            }

            @Override
            public void onAdClicked(TPAdInfo info) {
                notifyClicked();
            }

            @Override
            public void onAdClosed(TPAdInfo info) {
                notifyClosed();
            }

            @Override
            public void onAdShowFailed(TPAdError error, TPAdInfo info) {
                notifyShowFailed(error == null ? 0 : error.getErrorCode(), error == null ? null : error.getErrorMsg());
            }
        });
        // The bidding start and end reach the task's listener, as TradPlusInterstitial's BiddingListener relays them.
        ad.setAllAdLoadListener(new LoadListenerAdapter() {
            @Override
            public void onBiddingStart(TPAdInfo info) {
                if (info != null && listener != null) {
                    // adNetworkId arrives as a string and is parsed to an int for the listener.
                    listener.onBidStart(Integer.parseInt(info.adNetworkId), info.adSourceId, extraJson);
                }
            }

            @Override
            public void onBiddingEnd(TPAdInfo info, TPAdError error) {
                // The base implementation runs before the null checks, so it sees every bidding
                // end.
                super.onBiddingEnd(info, error);
                if (info == null || listener == null) {
                    return;
                }
                // A bid counts as won only when an error object is present with code 0; a null
                // error or any other code goes to onBidFailed. For a won bid, the eCPM string is
                // parsed to a double.
                if (error != null && error.getErrorCode() == 0) {
                    listener.onBidSuccess(info.adSourceId, extraJson, Double.parseDouble(info.ecpm), Integer.parseInt(info.adNetworkId));
                } else {
                    listener.onBidFailed(info.adSourceId, Integer.parseInt(info.adNetworkId), extraJson);
                }
            }
        });
        // The ad is stored before loadAd, so canRetryLoad and destroy can reach it while it loads.
        this.nativeAd = ad;
        ad.loadAd();
    }

    @Override
    public boolean showInContainer(ViewGroup container, NativeAdLayout layout) {
        TPNative ad = this.nativeAd;
        if (ad == null || !ad.isReady() || layout == null) {
            return false;
        }
        // The container is made visible only after every check has passed, so a refused show
        // leaves it unchanged.
        container.setVisibility(View.VISIBLE);
        ad.showAd(container, new NativeAdRenderer(container, layout), "");
        return true;
    }

    @Override
    public void destroy() {
        TPNative ad = this.nativeAd;
        if (ad != null) {
            ad.onDestroy();
        }
        this.nativeAd = null;
    }

    @Override
    public boolean canRetryLoad() {
        // A retry is allowed when there is no ad or the current one is not ready yet.
        return this.nativeAd == null || !this.nativeAd.isReady();
    }
}
