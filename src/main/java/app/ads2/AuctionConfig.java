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

    // Other names the creative extraction (AppUtils.findAdapter) reads: the filter chains that name the
    // network of a creative, then the per-format steps for AdMob ("pk") and Meta ("pl") creatives.

    public final List<List<BidItem>> getFilterChains() {
        return this.bidGroups;
    }

    public final List<PlacementGroup> getAdmobGroups() {
        return this.winItems;
    }

    public final List<PlacementGroup> getMetaGroups() {
        return this.lossItems;
    }

    public final String toString() {
        return "";
    }
}
