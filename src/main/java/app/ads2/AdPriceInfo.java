/*
 * Immutable value that pairs a bid price with the ad unit id it belongs to and an AdLoadListener.
 */
package app.ads2;

public final class AdPriceInfo {
    public final double price;
    public final String adUnitId;
    public final AdLoadListener listener;

    public AdPriceInfo(double d, String str, AdLoadListener listener) {
        this.price = d;
        this.adUnitId = str;
        this.listener = listener;
    }

    /** The bid's win/loss notifier. */
    public AdLoadListener getNotifier() {
        return listener;
    }
}
