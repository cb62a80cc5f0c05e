/*
 * Forwards a tap on the AnyThink native ad's close button to its NativeAdHolder as notifyClosed;
 * the view and ad info are ignored.
 */
package app.ads2;

import com.anythink.core.api.ATAdInfo;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;

public final class NativeDislikeListener extends ATNativeDislikeListener {
    public final NativeAdHolder owner;

    public NativeDislikeListener(NativeAdHolder topOnNativeAdapter) {
        this.owner = topOnNativeAdapter;
    }

    @Override
    public final void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
        this.owner.notifyClosed();
    }
}
