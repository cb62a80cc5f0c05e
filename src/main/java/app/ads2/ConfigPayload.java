/*
 * Gson model extending BidConfig. The ph key maps to a list of AdPayload placements and the pi key
 * to a list of PlacementGroup sources; both are exposed through plain getters.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class ConfigPayload extends BidConfig {

    @SerializedName("ph")
    @NotNull
    private List<AdPayload> placements;

    @SerializedName("pi")
    @NotNull
    private List<PlacementGroup> sources;

    @NotNull
    public final List<AdPayload> getPlacements() {
        return this.placements;
    }

    @NotNull
    public final List<PlacementGroup> getSources() {
        return this.sources;
    }

    @NotNull
    @Override
    public final String toString() {
        return "";
    }
}
