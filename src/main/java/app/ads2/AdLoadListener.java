package app.ads2;

public interface AdLoadListener {
    void onAdLoaded(AdRequestInfo request);
    /**
     * A failure reports the failed request, a second request and the loss reason.
     */
    void onAdFailed(AdRequestInfo failed, AdRequestInfo backup, AuctionLossReason reason);

    /** The bid won: same as onAdLoaded. */
    default void notifyWin(AdRequestInfo request) {
        onAdLoaded(request);
    }

    /** The bid lost: same as onAdFailed. */
    default void notifyLoss(AdRequestInfo failed, AdRequestInfo backup, AuctionLossReason reason) {
        onAdFailed(failed, backup, reason);
    }
}
