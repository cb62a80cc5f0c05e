/*
 * Forwards AnyThink native ad view events to one NativeAdHolder: clicks go to notifyClicked and
 * impressions to notifyPaused. The video, progress and deep-link callbacks are ignored.
 */
package app.ads2;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeEventExListener;

import app.ads2.ATHelper;

public final class NativeAdEventListener implements ATNativeEventExListener {
    public final NativeAdHolder owner;

    public NativeAdEventListener(NativeAdHolder topOnNativeAdapter) {
        this.owner = topOnNativeAdapter;
    }

    @Override
    public final void onAdClicked(ATNativeAdView view, ATAdInfo info) {
        this.owner.notifyClicked();
    }

    @Override
    public final void onAdImpressed(ATNativeAdView view, ATAdInfo info) {
        this.owner.notifyPaused();
        // Impression details are passed on, converted by ATHelper.fromAdInfo, only when the SDK
        // supplies ad info; the paused notice is sent either way.
        if (info != null) {
            this.owner.notifyEvent(ATHelper.fromAdInfo(info));
        }
    }

    @Override
    public final void onAdVideoEnd(ATNativeAdView view) {
    }

    @Override
    public final void onAdVideoStart(ATNativeAdView view) {
    }

    @Override
    public final void onDeeplinkCallback(ATNativeAdView view, ATAdInfo info, boolean success) {
    }

    @Override
    public final void onAdVideoProgress(ATNativeAdView view, int progress) {
    }
}
