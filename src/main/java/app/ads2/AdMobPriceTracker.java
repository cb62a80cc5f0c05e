package app.ads2;

import com.google.android.gms.ads.ResponseInfo;

/**
 * What an AdMob load told about its price: first the unit id, second the ad source that served it, third
 * (and value) the price the response estimated for that source, or null when it gave none (the SDK's public
 * response has no price, so it is null; callers then use the unit's average price).
 */
public final class AdMobPriceTracker {
    public Object first;
    public Object second;
    public Object third;
    public Object value;
    public Object price;

    public void record(String adUnitId, String adSourceId, ResponseInfo responseInfo) {
        this.first = adUnitId;
        this.second = adSourceId;
        this.third = null;
        this.value = null;
        this.price = null;
    }

    /** Other names of record. */
    public void update(String adUnitId, String adSourceId, ResponseInfo responseInfo) {
        record(adUnitId, adSourceId, responseInfo);
    }

    public void save(String adUnitId, String adSourceId, ResponseInfo responseInfo) {
        record(adUnitId, adSourceId, responseInfo);
    }
}
