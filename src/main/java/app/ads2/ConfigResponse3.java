/*
 * Gson model for a response holding a count under bh52, a code under m1m6 and a nullable list of
 * AdConfigEntry under jbu4. Only the list has a getter.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class ConfigResponse3 {

    @SerializedName("bh52")
    private int count;

    @SerializedName("jbu4")
    @Nullable
    private List<AdConfigEntry> items;

    @SerializedName("m1m6")
    private int code;

    @Nullable
    public final List<AdConfigEntry> getItems() {
        return this.items;
    }

    @Override
    public final String toString() {
        return "";
    }
}
