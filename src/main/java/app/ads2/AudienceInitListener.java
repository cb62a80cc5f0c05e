/*
 * Routes the init callbacks of both Audience Network and TradPlus to one ResultCallback. A
 * TradPlus success is forwarded directly. An Audience Network success is forwarded, and any
 * exception the delegate throws is printed and swallowed; a failure passes its message to
 * onInitFailed.
 */
package app.ads2;

import com.facebook.ads.AudienceNetworkAds;
import com.tradplus.ads.open.TradPlusSdk;

public final class AudienceInitListener implements AudienceNetworkAds.InitListener, TradPlusSdk.TradPlusInitListener {
    public final ResultCallback delegate;

    public AudienceInitListener(ResultCallback resultCallback) {
        this.delegate = resultCallback;
    }

    @Override
    public void onInitSuccess() {
        this.delegate.onInitSuccess();
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult initResult) {
        if (initResult.isSuccess()) {
            try {
                this.delegate.onInitSuccess();
                return;
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        }
        this.delegate.onInitFailed(initResult.getMessage());
    }
}
