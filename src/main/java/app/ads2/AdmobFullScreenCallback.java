/*
 * Forwards AdMob full-screen ad events to one of four adapter types, chosen by kind: 0 is
 * AdmobInterstitialAdapter, 1 AppOpenAdapter, 2 GooglePreloadInterstitialAdapter, and any other
 * value AdMobAppOpenProvider. Every event method switches on kind and casts target to that type,
 * so the pair must match or the first event throws ClassCastException. Dismissal maps to
 * notifyClosed, a failed show to notifyCode and an impression to notifyPaused, while the show
 * event maps to nothing.
 */
package app.ads2;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.ads2.AdEventBase;

public final class AdmobFullScreenCallback extends FullScreenContentCallback {
    /**
     * Fixed at construction; a new adapter type needs a new value here and a case in every switch
     * below.
     */
    public final int kind;
    public final AdEventBase target;

    /**
     * The argument order is target first, kind second; AdmobInterstitialAdapter passes kind 0.
     */
    public AdmobFullScreenCallback(AdEventBase adEventBase, int i3) {
        this.kind = i3;
        this.target = adEventBase;
    }

    @Override
    public final void onAdClicked() {
        switch (this.kind) {
            case 0:
                ((AdmobInterstitialAdapter) this.target).notifyClicked();
                break;
            case 1:
                ((AppOpenAdapter) this.target).notifyClicked();
                break;
            case 2:
                ((GooglePreloadInterstitialAdapter) this.target).notifyClicked();
                break;
            // Any kind other than 0, 1 or 2 lands here, so an out-of-range value is treated as an
            // app-open provider.
            default:
                ((AdMobAppOpenProvider) this.target).notifyClicked();
                break;
        }
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (this.kind) {
            case 0:
                ((AdmobInterstitialAdapter) this.target).notifyClosed();
                break;
            case 1:
                ((AppOpenAdapter) this.target).notifyClosed();
                break;
            case 2:
                ((GooglePreloadInterstitialAdapter) this.target).notifyClosed();
                break;
            default:
                ((AdMobAppOpenProvider) this.target).notifyClosed();
                break;
        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        // The AdMob error's code and message are passed through unchanged.
        switch (this.kind) {
            case 0:
                int iCode = adError.getCode();
                String strMessage = adError.getMessage();
                ((AdmobInterstitialAdapter) this.target).notifyCode(iCode, strMessage);
                break;
            case 1:
                int iCode2 = adError.getCode();
                String strMessage2 = adError.getMessage();
                ((AppOpenAdapter) this.target).notifyCode(iCode2, strMessage2);
                break;
            case 2:
                int iCode3 = adError.getCode();
                String strMessage3 = adError.getMessage();
                ((GooglePreloadInterstitialAdapter) this.target).notifyCode(iCode3, strMessage3);
                break;
            default:
                int iCode4 = adError.getCode();
                String strMessage4 = adError.getMessage();
                ((AdMobAppOpenProvider) this.target).notifyCode(iCode4, strMessage4);
                break;
        }
    }

    @Override
    public final void onAdImpression() {
        // An impression is forwarded as notifyPaused for each target type.
        switch (this.kind) {
            case 0:
                ((AdmobInterstitialAdapter) this.target).notifyPaused();
                break;
            case 1:
                ((AppOpenAdapter) this.target).notifyPaused();
                break;
            case 2:
                ((GooglePreloadInterstitialAdapter) this.target).notifyPaused();
                break;
            default:
                ((AdMobAppOpenProvider) this.target).notifyPaused();
                break;
        }
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        // Every branch is empty, so the show event reaches no adapter; only the later impression
        // callback notifies it.
        switch (this.kind) {
            case 0:
                break;
            case 1:
                break;
            case 2:
                break;
            default:
                break;
        }
    }

    private final void onAdClickedStub() {
    }

    private final void onShowEndStub() {
    }

    private final void onCallbackStub() {
    }

    private final void onCallbackResetStub() {
    }
}
