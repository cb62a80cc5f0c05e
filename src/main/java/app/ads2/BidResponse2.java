/*
 * Gson-mapped bid response with a price and nullable strings for the request, placement, ad
 * source, session, ad type and bid token. Getters expose five of these fields, and toString
 * returns an empty string.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

/**
 * 竞价响应数据。
 */
public final class BidResponse2 {
    /**
     * price is a primitive, so it stays 0.0 when the JSON has no such field.
     */
    @SerializedName("oay1") private double price;
    @SerializedName("w5m3") @Nullable private String requestId;
    @SerializedName("i14j") @Nullable private String placementKey;
    @SerializedName("px9o") @Nullable private String adSourceName;
    @SerializedName("ssxz") @Nullable private String sessionId;
    @SerializedName("qlqg") @Nullable private String adType;
    @SerializedName("fogj") @Nullable private String bidToken;
    @Nullable public String getAdSourceName() {return adSourceName;}
    @Nullable public String getRequestId() {return requestId;}
    @Nullable public String getPlacementKey() {return placementKey;}
    @Nullable public String getSessionId() {return sessionId;}
    public double getPrice() {return price;}

    @Override public String toString() {
        return "";}
}
