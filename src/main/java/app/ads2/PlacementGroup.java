/*
 * Gson model of a placement group: an int under "pc" and a list of BidItem under "pd". getFormatId
 * and getFilters return the same two fields as getCount and getItems, and toString returns an
 * empty string.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PlacementGroup {
    @SerializedName("pc")
    private int count;

    @SerializedName("pd")
    @NotNull
    private List<BidItem> items;

    @NotNull
    public final List<BidItem> getItems() {
        return this.items;
    }

    public final int getCount() {
        return this.count;
    }

    /** Other names the creative extraction (AppUtils.findAdapter) reads: the format id (AdFormat.id) and the steps. */
    public final int getFormatId() {
        return this.count;
    }

    @NotNull
    public final List<BidItem> getFilters() {
        return this.items;
    }

    @Override
    public final String toString() {
        return "";
    }
}
