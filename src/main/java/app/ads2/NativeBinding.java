package app.ads2;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;

/**
 * The link between a shown Pangle native ad and its adapter: while active, Pangle's show events (shown,
 * clicked, dismissed) go to the adapter. NativeAdAdapter.destroy deactivates it and drops the adapter.
 */
public final class NativeBinding implements PAGNativeAdInteractionListener {
    public AdEventBase adapter;
    public boolean active;

    @Override
    public void onAdShowed() {
        if (active && adapter != null) {
            adapter.notifyShow();
        }
    }

    @Override
    public void onAdClicked() {
        if (active && adapter != null) {
            adapter.notifyClicked();
        }
    }

    @Override
    public void onAdDismissed() {
        if (active && adapter != null) {
            adapter.notifyClosed();
        }
    }
}
