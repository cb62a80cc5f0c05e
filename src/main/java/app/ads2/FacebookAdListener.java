/*
 * Forwards Audience Network ad events to one BannerAdAdapter2: a click goes to notifyClicked, a
 * load to notifyCompleted, an error's code and message to notifyError, and a logged impression to
 * notifyPaused.
 */
package app.ads2;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;

public final class FacebookAdListener implements AdListener {
    public final BannerAdAdapter2 callback;

    public FacebookAdListener(BannerAdAdapter2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onAdClicked(Ad ad) {
        this.callback.notifyClicked();
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        this.callback.notifyCompleted();
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        this.callback.notifyError(adError.getErrorCode(), adError.getErrorMessage());
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        this.callback.notifyPaused();
    }
}
