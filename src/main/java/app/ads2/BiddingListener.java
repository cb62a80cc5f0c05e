/*
 * Forwards TradPlus bidding and per-layer loading events to the AdEventListener of its owner
 * adapter, adding the owner's placement id. kind decides how owner is cast and which field
 * supplies the placement id. kind 0 uses a SplashAdapter2 and its uxConfig; any other value uses a
 * TradPlusInterstitial and its jsConfig. A callback forwards nothing when the ad info is null or
 * the owner has no listener.
 */
package app.ads2;

import app.ads2.AdEventBase;

import com.tradplus.ads.base.bean.TPAdError;
import com.tradplus.ads.base.bean.TPAdInfo;

public final class BiddingListener extends LoadListenerAdapter {
    // 0: owner is a SplashAdapter2, otherwise a TradPlusInterstitial
    public final int kind;
    public final AdEventBase owner;

    public BiddingListener(String adapterName, AdEventBase adapter, String adSourceId, int variant) {
        super();
        kind = variant;
        owner = adapter;
    }

    @Override
    public final void onBiddingEnd(TPAdInfo adInfo, TPAdError error) {
        switch (kind) {
            case 0:
                // The base handler runs first in both branches, before the null checks on adInfo.
                super.onBiddingEnd(adInfo, error);
                SplashAdapter2 splashAdapter2 = (SplashAdapter2) owner;
                // A bid counts as won only when an error object is present with code 0. For
                // example, a null error leads to onBidFailed, code 0 to onBidSuccess, and code 3
                // to onBidFailed.
                if (error == null || error.getErrorCode() != 0) {
                    if (adInfo != null) {
                        String adSourceId = adInfo.adSourceId;
                        // adNetworkId arrives as a string and is parsed; a non-numeric value makes
                        // parseInt throw NumberFormatException out of this callback.
                        int adNetworkId = Integer.parseInt(adInfo.adNetworkId);
                        String placementId = splashAdapter2.uxConfig;
                        AdEventListener listener = (AdEventListener) splashAdapter2.listener;
                        if (listener != null) {
                            // onBidFailed takes the source id, the network id, then the placement
                            // id, an order that differs from onBidSuccess and onBidStart.
                            listener.onBidFailed(adSourceId, adNetworkId, placementId);
                        }
                    }
                } else if (adInfo != null) {
                    // ecpm is parsed as a double, so "1.25" gives a price of 1.25; a non-numeric
                    // string throws NumberFormatException before the listener is reached.
                    double price = Double.parseDouble(adInfo.ecpm);
                    String adSourceId2 = adInfo.adSourceId;
                    int adNetworkId2 = Integer.parseInt(adInfo.adNetworkId);
                    String placementId2 = splashAdapter2.uxConfig;
                    AdEventListener listener2 = (AdEventListener) splashAdapter2.listener;
                    if (listener2 != null) {
                        // onBidSuccess takes the source id, placement id, price and network id, in
                        // that order.
                        listener2.onBidSuccess(adSourceId2, placementId2, price, adNetworkId2);
                    }
                }
                return;
            default:
                // Same rules as kind 0, except the owner is a TradPlusInterstitial and jsConfig is
                // the placement id.
                super.onBiddingEnd(adInfo, error);
                TradPlusInterstitial tpInterstitial = (TradPlusInterstitial) owner;
                if (error == null || error.getErrorCode() != 0) {
                    if (adInfo != null) {
                        String adSourceId4 = adInfo.adSourceId;
                        int adNetworkId4 = Integer.parseInt(adInfo.adNetworkId);
                        String placementId4 = tpInterstitial.jsConfig;
                        AdEventListener listener4 = (AdEventListener) tpInterstitial.listener;
                        if (listener4 != null) {
                            listener4.onBidFailed(adSourceId4, adNetworkId4, placementId4);
                        }
                    }
                } else if (adInfo != null) {
                    double price2 = Double.parseDouble(adInfo.ecpm);
                    String adSourceId3 = adInfo.adSourceId;
                    int adNetworkId3 = Integer.parseInt(adInfo.adNetworkId);
                    String placementId3 = tpInterstitial.jsConfig;
                    AdEventListener listener3 = (AdEventListener) tpInterstitial.listener;
                    if (listener3 != null) {
                        listener3.onBidSuccess(adSourceId3, placementId3, price2, adNetworkId3);
                    }
                }
                return;
        }
    }

    @Override
    public final void onBiddingStart(TPAdInfo adInfo) {
        // A bidding start needs no error check; only adInfo and the listener are tested for null.
        switch (kind) {
            case 0:
                if (adInfo != null) {
                    String adSourceId = adInfo.adSourceId;
                    int adNetworkId = Integer.parseInt(adInfo.adNetworkId);
                    SplashAdapter2 splashAdapter2 = (SplashAdapter2) owner;
                    String placementId = splashAdapter2.uxConfig;
                    AdEventListener listener = (AdEventListener) splashAdapter2.listener;
                    if (listener != null) {
                        // onBidStart takes the network id first, then the source id and placement
                        // id.
                        listener.onBidStart(adNetworkId, adSourceId, placementId);
                    }
                }
                return;
            default:
                if (adInfo != null) {
                    String adSourceId2 = adInfo.adSourceId;
                    int adNetworkId2 = Integer.parseInt(adInfo.adNetworkId);
                    TradPlusInterstitial tpInterstitial = (TradPlusInterstitial) owner;
                    String placementId2 = tpInterstitial.jsConfig;
                    AdEventListener listener2 = (AdEventListener) tpInterstitial.listener;
                    if (listener2 != null) {
                        listener2.onBidStart(adNetworkId2, adSourceId2, placementId2);
                    }
                }
                return;
        }
    }

    @Override
    public final void oneLayerLoadStart(TPAdInfo adInfo) {
        switch (kind) {
            case 0:
                if (adInfo != null) {
                    // isBiddingNetwork is passed on as the last argument, so the listener knows
                    // whether this layer is a bidding source.
                    boolean bidFlag = adInfo.isBiddingNetwork;
                    String adSourceId = adInfo.adSourceId;
                    int adNetworkId = Integer.parseInt(adInfo.adNetworkId);
                    SplashAdapter2 splashAdapter2 = (SplashAdapter2) owner;
                    String placementId = splashAdapter2.uxConfig;
                    AdEventListener listener = (AdEventListener) splashAdapter2.listener;
                    if (listener != null) {
                        listener.onLayerLoadStart(adNetworkId, adSourceId, placementId, bidFlag);
                    }
                }
                return;
            default:
                if (adInfo != null) {
                    boolean bidFlag2 = adInfo.isBiddingNetwork;
                    String adSourceId2 = adInfo.adSourceId;
                    int adNetworkId2 = Integer.parseInt(adInfo.adNetworkId);
                    TradPlusInterstitial tpInterstitial = (TradPlusInterstitial) owner;
                    String placementId2 = tpInterstitial.jsConfig;
                    AdEventListener listener2 = (AdEventListener) tpInterstitial.listener;
                    if (listener2 != null) {
                        listener2.onLayerLoadStart(adNetworkId2, adSourceId2, placementId2, bidFlag2);
                    }
                }
                return;
        }
    }
}
