package app.ads2;

import com.google.gson.annotations.SerializedName;

/** One bid of a bid server's reply (BidResult.bid): its price, the ad markup and the win/loss notice URLs. */
public final class BidEntry {
    @SerializedName("price")
    public double price;

    @SerializedName("adm")
    public String adm;

    @SerializedName("nurl")
    public String nurl;

    @SerializedName("lurl")
    public String lurl;
}
