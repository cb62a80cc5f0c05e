package app.ads2;

import admodel.AdRequestInfo;

public interface AdLoadListener {
    void onAdLoaded(AdRequestInfo request);
    /**
     * A failure reports the failed request, a second request and the loss reason.
     */
    void onAdFailed(AdRequestInfo failed, AdRequestInfo backup, AuctionLossReason reason);
}
