/*
 * Gson-mapped pair of strings read from the JSON keys "pa" and "pb" and exposed only through
 * getters; Gson fills the private fields by reflection.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

public final class AdPayload {

    @SerializedName("pa")
    @NotNull
    private String primaryPart;

    @SerializedName("pb")
    @NotNull
    private String secondaryPart;

    public final String getPrimaryPart() {
        return this.primaryPart;
    }

    public final String getSecondaryPart() {
        return this.secondaryPart;
    }

    @Override
    public final String toString() {
        return "";
    }
}
