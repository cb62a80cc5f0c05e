/*
 * Gson model that extends BidConfig with two PlacementGroup lists, interstitial groups under "pl"
 * and reward groups under "pk", each read through its own getter. toString returns an empty
 * string, so printing it shows no content.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class PlacementsResponse extends BidConfig {

    @SerializedName("pl")
    @NotNull
    private List<PlacementGroup> interstitialPlacements;

    @SerializedName("pk")
    @NotNull
    private List<PlacementGroup> rewardPlacements;

    @NotNull
    public final List<PlacementGroup> getInterstitialGroups() {
        return this.interstitialPlacements;
    }

    @NotNull
    public final List<PlacementGroup> getRewardGroups() {
        return this.rewardPlacements;
    }

    @Override
    public final String toString() {
        return "";
    }
}
