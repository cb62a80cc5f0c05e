package app.ads2;

/**
 * What a shown or failed ad task reports to the OM session and to show listeners: the placement, the
 * source's price, network and status at that moment.
 */
public class OmAdInfo {
    public final String placementId;
    public final String unitKey;
    public double price;
    public final int networkType;
    public int status;
    /** The scene the ad is shown in; the show controllers set it before the show is logged. */
    public String scene = "";

    public OmAdInfo(String placementId, String unitKey, double price, int networkType, int status) {
        this.placementId = placementId;
        this.unitKey = unitKey;
        this.price = price;
        this.networkType = networkType;
        this.status = status;
    }

    /** Other names of {@link #placementId} (the ad listeners read sceneId and placement). */
    public final String getSceneId() {
        return placementId;
    }

    public final String getPlacement() {
        return placementId;
    }
}
