package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Gson-bound auction setup. bidGroups is nested: an outer list of groups, each a list of BidItem.
 * The getters return the stored lists themselves.
 */
public final class AuctionConfig extends BidConfig {
    @SerializedName("pj")
    @NotNull
    private List<List<BidItem>> bidGroups;

    @SerializedName("pk")
    @NotNull
    private List<PlacementGroup> winItems;

    @SerializedName("pl")
    @NotNull
    private List<PlacementGroup> lossItems;

    public final List<PlacementGroup> getWinItems() {
        return this.winItems;
    }

    public final List<PlacementGroup> getLossItems() {
        return this.lossItems;
    }

    public final List<List<BidItem>> getBidGroups() {
        return this.bidGroups;
    }

    public final String toString() {
        return "";
    }
}
