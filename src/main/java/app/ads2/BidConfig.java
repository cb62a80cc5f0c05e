/*
 * Gson model for a bid config with a priority, a list of integer ids, an expiry time and a label,
 * bound to keys pm, pn, po and pp. Each field defaults to zero or null when its key is absent.
 * Only ids and expiry have setters, and priority has no getter.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class BidConfig {

    @SerializedName("pm")
    private int priority = 0;

    @SerializedName("pn")
    @Nullable
    private List<Integer> ids = null;

    @SerializedName("po")
    private long expireTime = 0;

    @SerializedName("pp")
    @Nullable
    private String label = null;

    public final String getLabel() {
        return this.label;
    }

    public final void setExpireTime(long j) {
        this.expireTime = j;
    }

    public final void setIds(List<Integer> list) {
        this.ids = list;
    }

    public final List<Integer> getIds() {
        return this.ids;
    }

    /** Other name of {@link #getIds()}: the format ids (AdFormat.id) the creative extraction runs for. */
    public final List<Integer> getEnabledFormats() {
        return this.ids;
    }

    public final long getExpireTime() {
        return this.expireTime;
    }
}
