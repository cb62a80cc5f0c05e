/*
 * Gson-mapped record of an integer list, an optional integer code, a name and a timestamp, each
 * stored under a short serialized key.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class PayloadData {
    @SerializedName("if6v")
    @Nullable
    private List<Integer> items = null;

    @SerializedName("le1c")
    @Nullable
    private final Integer code = null;

    @SerializedName("pqnt")
    @Nullable
    private String name = null;

    @SerializedName("eam5")
    private long timestamp;

    public PayloadData() {
        this.timestamp = 0L;
    }

    public final List<Integer> getItems() {
        return this.items;
    }

    public final void setTimestamp(long j) {
        this.timestamp = j;
    }

    public final void setName(String str) {
        this.name = str;
    }

    public final void setItems(List<Integer> list) {
        this.items = list;
    }

    public final Integer getCode() {
        return this.code;
    }

    public final String getName() {
        return this.name;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    /**
     * Always returns an empty string, so logging the object shows none of its fields.
     */
    @Override
    public final String toString() {
        return "";
    }
}
