/*
 * Preload callback shared by three adapters, with kind deciding how owner is cast: 0 for
 * AppOpenAdapter, 1 for GooglePreloadInterstitialAdapter, anything else for RewardVideoAdapter. A
 * failed preload forwards the SDK error code and message to the owner's notifyError. A successful
 * preload looks up the average cached price for the stored ad unit id and falls back to a fixed
 * default for its kind when that price is zero or negative. It then reports progress with the
 * price, index 4 and completion, in that order. Exhausted notifications and the log helpers do
 * nothing.
 */
package app.ads2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.preload.PreloadCallbackV2;

import app.ads2.AdEventBase;

// kind=0: AppOpenAdapter, kind=1: GooglePreloadInterstitialAdapter, 其他: RewardVideoAdapter
public final class PreloadCallback extends PreloadCallbackV2 {
    /**
     * kind must match the real class of owner, or the casts below throw ClassCastException.
     */
    public final int kind;
    /** 广告单元 ID（用于价格查询） */
    public final String adUnitId;
    public final AdEventBase owner;

    public PreloadCallback(int kind, AdEventBase owner, String adUnitId) {
        super();
        this.kind    = kind;
        this.adUnitId = adUnitId;
        this.owner   = owner;
    }

    private void logPreloadStart(String adUnitId) {
    }

    private void logPreloadEnd(String adUnitId) {
    }

    private void logPreloadCancel(String adUnitId) {
    }

    @Override
    public void onAdFailedToPreload(String adUnitId, AdError error) {
        switch (this.kind) {
            case 0: {
                int code = error.getCode();
                String adInfo = error.getMessage();
                ((AppOpenAdapter) this.owner).notifyError(code, adInfo);
                return;
            }
            case 1: {
                int code = error.getCode();
                String adInfo = error.getMessage();
                ((GooglePreloadInterstitialAdapter) this.owner).notifyError(code, adInfo);
                return;
            }
            default: {
                int code = error.getCode();
                String adInfo = error.getMessage();
                ((RewardVideoAdapter) this.owner).notifyError(code, adInfo);
            }
        }
    }

    @Override
    public void onAdPreloaded(String adUnitId, ResponseInfo info) {
        AdEventBase owner = this.owner;
        // The price lookup uses the adUnitId given at construction, not the id passed in by the
        // SDK callback.
        String adInfo = this.adUnitId;
        switch (this.kind) {
            case 0: {
                double it2 = PriceCache.getAveragePrice(adInfo);
                // Example: with no cached price (0.0) the app-open path reports 800.0; the
                // interstitial path reports 900.0 and the reward path 1000.0.
                if (it2 <= 0.0) {
                    it2 = 800.0;
                }

                // The progress call carries the price and comes before notifyIndex and
                // notifyCompleted, so the owner has the price by the time completion is reported.
                double price1 = it2;
                ((AppOpenAdapter) owner).notifyProgress(price1);
                ((AppOpenAdapter) owner).notifyIndex(4);
                ((AppOpenAdapter) owner).notifyCompleted();
                return;
            }
            case 1: {
                double it3 = PriceCache.getAveragePrice(adInfo);
                if (it3 <= 0.0) {
                    it3 = 900.0;
                }

                double price1 = it3;
                ((GooglePreloadInterstitialAdapter) owner).notifyProgress(price1);
                ((GooglePreloadInterstitialAdapter) owner).notifyIndex(4);
                ((GooglePreloadInterstitialAdapter) owner).notifyCompleted();
                return;
            }
            default: {
                double it = PriceCache.getAveragePrice(adInfo);
                if (it <= 0.0) {
                    it = 1000.0;
                }

                double price = it;
                ((RewardVideoAdapter) owner).notifyProgress(price);
                ((RewardVideoAdapter) owner).notifyIndex(4);
                ((RewardVideoAdapter) owner).notifyCompleted();
            }
        }
    }

    @Override
    public void onAdsExhausted(String adUnitId) {
    }
}
