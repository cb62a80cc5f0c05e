/*
 * Adapts an AnyThink ATInterstitial to the shared interstitial base. load creates the SDK object
 * on first use and attaches the source-status and ad listeners that relay its events, then starts
 * a load. show, isUnavailable and markShowAttempt consult readiness. Whenever the ad is seen not
 * ready or a show is attempted, unmarkLoaded removes the placement id from loadedIds of the
 * registry's platform-26 entry, when that entry is an AdSdkInitializer.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;

import app.ads2.ActivityHolder;
import app.ads2.LoadFlags;

import com.anythink.interstitial.api.ATInterstitial;

import java.util.HashMap;

public final class AnyThinkInterstitialAdapter extends AbstractInterstitialAd {
    public ATInterstitial interstitialAd;
    public String placementId;
    public double price;
    public String extraInfo;

    public AnyThinkInterstitialAdapter(AdEventListener eventListener) {
        super(eventListener);
    }

    @Override
    public final void load(String placementId, HashMap localExtras) {
        LoadFlags.setEnabled(false);
        this.placementId = placementId;

        // A missing or non-string uxjs value becomes an empty string, so extraInfo is non-null
        // once this step has run.
        Object uxjs = localExtras.get("uxjs");
        String uxjsString = uxjs instanceof String ? (String) uxjs : null;
        this.extraInfo = uxjsString == null ? "" : uxjsString;
        Object b8z2 = localExtras.get("b8z2");

        Context context = ActivityHolder.currentContext();
        if (context != null) {
            ATInterstitial interstitial = this.interstitialAd;
            // The SDK object is built once and reused, so a later load with another placement id
            // updates this.placementId but still loads the first placement.
            if (interstitial == null) {
                this.interstitialAd = new ATInterstitial(context, placementId);
                if (!this.interstitialAd.isAdReady()) {
                    this.unmarkLoaded();
                }

                if (this.interstitialAd != null) {
                    this.interstitialAd.setLocalExtra(localExtras);
                }
                if (this.interstitialAd != null) {
                    this.interstitialAd.setAdSourceStatusListener(new SourceStatusListener(2, this, placementId));
                }
                if (this.interstitialAd != null) {
                    this.interstitialAd.setAdListener(new TopOnInterstitialListener(this, placementId));
                }
            } else if (!interstitial.isAdReady()) {
                this.unmarkLoaded();
            }
            if (this.interstitialAd != null) {
                this.interstitialAd.load();
                return;
            }
        }
        // Reached only when no current context is available.
        this.notifyLoadFailed(-10008, "ERROR_LOAD_NULL");
    }

    @Override
    public final boolean show(Activity activity) {
        reportShowRequest(this.extraInfo);
        // The placement is unmarked before readiness is checked, so it is unmarked even when
        // nothing is shown; true means the SDK show call was made.
        this.unmarkLoaded();

        if (this.interstitialAd != null && this.interstitialAd.isAdReady()) {
            if (this.interstitialAd != null) {
                this.interstitialAd.show(activity);
            }
            return true;
        }
        return false;
    }

    @Override
    public final void destroy() {
        if (this.interstitialAd != null) {
            // The listener is cleared before the reference is dropped; the next load then builds a
            // new ATInterstitial.
            this.interstitialAd.setAdListener(null);
        }
        this.interstitialAd = null;
    }

    @Override
    public final boolean isUnavailable() {
        ATInterstitial interstitial = this.interstitialAd;
        if (interstitial != null) {
            if (!interstitial.isAdReady()) {
                this.unmarkLoaded();
            }
        }
        return this.interstitialAd == null || !this.interstitialAd.isAdReady();
    }

    @Override
    public final void markShowAttempt() {
        reportShowRequest(this.extraInfo);
        this.unmarkLoaded();
    }

    public final void unmarkLoaded() {
        BidAdapterBase holder = AdPlatformRegistry.forPlatform(26);
        if (holder instanceof AdSdkInitializer) {
            AdSdkInitializer initializer = (AdSdkInitializer) holder;
            String placementId = this.placementId;
            initializer.loadedIds.remove(placementId);
        }
    }
}
