package app.ads2;

/**
 * One ad source of a placement: which network to ask for which unit, at what price, and the state of the
 * request. The placement config keeps one per configured source; every load works on a copy (toRequest),
 * because tasks write status and price into it.
 *
 * <p>Names used for the same fields across the code: networkId, platformId, sourceType and code are
 * {@link #networkType}; unitId is {@link #adUnitId}; usePreload and isPreload are {@link #preload};
 * bidResponse and bidInfo are {@link #priceInfo}.</p>
 */
public class AdRequestInfo {
    /** Price key of the source (the price caches are kept per placementId). */
    public String placementId = "";
    /** The app's placement id (IAD_PUB_...), the key of the placement config. */
    public String unitKey = "";
    /** The unit id the network SDK loads. */
    public String adUnitId = "";
    /** The source's id in the config, reported with every event. */
    public String sourceId = "";
    public String adId = "";
    public String label = "";
    public String scene = "";
    public double price;
    public double ecpm;
    /** Sort key of ComparatorByKey(4) (highest first); nothing sets it yet, so that order keeps the list as is. */
    public double score;
    /** Network id: 4 AdMob, 6 Pangle, 11/20 Meta, 14 Mintegral, 22 TradPlus, 26 TopOn. */
    public int networkType;
    public int status;
    /** Loader kind: 0 open, 1 banner, 2 interstitial, 3 native, 4 reward. */
    public int adType;
    public int bannerType;
    /** Meta banners: load the native banner instead of the plain banner view. */
    public boolean bannerNative;
    public int weight;
    public int priority;
    public boolean preload;
    public boolean isBidding;
    public boolean exclusive;
    public boolean disabled;
    public boolean isDone;
    public boolean consumed;
    public boolean enabled = true;
    /** Bid payload ("adm") that the network loads from. */
    public Extra extra;
    /** Bid price and its win/loss notifier, set when a bid or a priced load came in. */
    public AdPriceInfo priceInfo;
    public AdFormat format;

    public static final class Extra {
        public String payload;

        public Extra(String payload) {
            this.payload = payload;
        }
    }

    /** The config the show path hands back to attach (the display controllers); null until attached. */
    public Object config;

    /** The network's answer to this request, when one came back (ping-backs report its code, 0 without one). */
    public Response response;

    public static final class Response {
        public int code;
    }
    /** The OM info of the task showing this request, bound by attach before the show is logged. */
    public OmAdInfo omAdInfo;

    /** Binds the request to the OM info of the task that shows it. */
    public void attach(Object config, OmAdInfo info) {
        this.config = config;
        this.omAdInfo = info;
    }

    /** A fresh copy for one load; the price info is not copied. */
    public AdRequestInfo toRequest() {
        AdRequestInfo copy = new AdRequestInfo();
        copy.placementId = placementId;
        copy.unitKey = unitKey;
        copy.adUnitId = adUnitId;
        copy.sourceId = sourceId;
        copy.adId = adId;
        copy.label = label;
        copy.scene = scene;
        copy.price = price;
        copy.ecpm = ecpm;
        copy.networkType = networkType;
        copy.status = status;
        copy.adType = adType;
        copy.bannerType = bannerType;
        copy.bannerNative = bannerNative;
        copy.weight = weight;
        copy.priority = priority;
        copy.preload = preload;
        copy.isBidding = isBidding;
        copy.exclusive = exclusive;
        copy.disabled = disabled;
        copy.enabled = enabled;
        copy.extra = extra;
        copy.format = format;
        return copy;
    }

    /** Sets the price and passes it on to the task's OM info. */
    public void applyPrice(double newPrice, OmAdInfo omAdInfo) {
        this.price = newPrice;
        this.ecpm = newPrice;
        if (omAdInfo != null) {
            omAdInfo.price = newPrice;
        }
    }

    /** Sources that get their price from a bid before they load (Pangle and Mintegral bidding units). */
    public boolean usesBidding() {
        return isBidding;
    }

    public int getNetworkId() {
        return networkType;
    }

    public void setNetworkId(int networkId) {
        this.networkType = networkId;
    }

    public int getPlatformId() {
        return networkType;
    }

    public int getSourceType() {
        return networkType;
    }

    public int getCode() {
        return networkType;
    }

    public String getUnitId() {
        return adUnitId;
    }

    public String getId() {
        return adId;
    }

    public boolean getUsePreload() {
        return preload;
    }

    public boolean isPreload() {
        return preload;
    }

    public AdPriceInfo getBidResponse() {
        return priceInfo;
    }

    public AdPriceInfo getBidInfo() {
        return priceInfo;
    }
}
