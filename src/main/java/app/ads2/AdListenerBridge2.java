/*
 * Forwards Facebook Audience Network native ad callbacks to an AdEventBase target. Clicks, loads,
 * errors and impressions each become the matching notify call. The kind field, fixed by the
 * constructor that was used, decides whether the target is cast to BannerAdAdapter2 or used as
 * AdEventBase. Both branches make the same calls, so behaviour does not differ between the two
 * kinds.
 */
package app.ads2;

import com.facebook.ads.AdError;
import com.facebook.ads.Ad;
import com.facebook.ads.NativeAdListener;

import app.ads2.AdEventBase;

public final class AdListenerBridge2 implements NativeAdListener {

    /**
     * Set to 1 by the constructor that takes a BannerAdAdapter2 and to 0 by the other; it never
     * changes afterward.
     */
    public final int kind;
    public final AdEventBase target;

    /**
     * The label argument is not stored.
     */
    public AdListenerBridge2(String label, BannerAdAdapter2 bridge) {
        this.kind = 1;
        this.target = bridge;
    }

    public AdListenerBridge2(AdEventBase bridge) {
        this.kind = 0;
        this.target = bridge;
    }

    private final void onAdapterMediaDownloaded(Ad ad) {
    }

    private final void onBannerMediaDownloaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (this.kind != 0) {
            ((BannerAdAdapter2) this.target).notifyClicked();
        } else {
            ((AdEventBase) this.target).notifyClicked();
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // A load reports index 11 through notifyIndex before notifyCompleted, so listeners see the
        // index before completion.
        if (this.kind != 0) {
            ((BannerAdAdapter2) this.target).notifyIndex(11);
            ((BannerAdAdapter2) this.target).notifyCompleted();
        } else {
            ((AdEventBase) this.target).notifyIndex(11);
            ((AdEventBase) this.target).notifyCompleted();
        }
    }

    @Override
    public void onError(Ad ad, AdError error) {
        // The SDK error's code and message are passed through unchanged.
        if (this.kind != 0) {
            ((BannerAdAdapter2) this.target).notifyError(error.getErrorCode(), error.getErrorMessage());
        } else {
            ((AdEventBase) this.target).notifyError(error.getErrorCode(), error.getErrorMessage());
        }
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        if (this.kind != 0) {
            ((BannerAdAdapter2) this.target).notifyImpression();
        } else {
            ((AdEventBase) this.target).notifyImpression();
        }
    }

    /**
     * Media downloads produce no notification for either kind.
     */
    @Override
    public void onMediaDownloaded(Ad ad) {
        if (this.kind != 0) {
            return;
        }
    }
}
