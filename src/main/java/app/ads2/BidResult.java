/*
 * Gson model of one bid result: id, currency, a BidEntry and an extra string. Only the bid and the
 * currency are read through getters; id and extra are filled only by Gson.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class BidResult {
    @SerializedName("qlqg")
    @Nullable
    private String extra;

    @SerializedName("bidid")
    @Nullable
    private String id;

    @SerializedName("cur")
    @Nullable
    private String currency;

    @SerializedName("bid")
    @Nullable
    private BidEntry bid;

    public final BidEntry getBid() {
        return this.bid;
    }

    public final String getCurrency() {
        return this.currency;
    }

    public final String toString() {
        return "";
    }
}
