/*
 * Forwards a Facebook interstitial's callbacks to the owning FbInterstitialAdapter.
 */
package app.ads2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

public final class FbInterstitialListener implements InterstitialAdListener {
    public final FbInterstitialAdapter owner;

    public FbInterstitialListener(FbInterstitialAdapter fbInterstitialAdapter) {
        this.owner = fbInterstitialAdapter;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        this.owner.notifyClicked();
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        // Index 11 is passed before the loaded notification, so the owner sees it first.
        this.owner.notifyIndex(11);
        this.owner.notifyLoaded();
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        // The SDK's own error code and message are passed through unchanged.
        this.owner.notifyError(adError.getErrorCode(), adError.getErrorMessage());
    }

    @Override
    public final void onInterstitialDismissed(Ad ad) {
        this.owner.notifyClosed();
    }

    @Override
    public final void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        // An impression is reported to the owner as a pause; the displayed callback reports
        // nothing.
        this.owner.notifyPaused();
    }
}
