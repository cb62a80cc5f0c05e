/*
 * Holds one ad configuration entry that Gson fills from JSON. The JSON's short keys map to
 * priority, timeout, retry count, weight and an optional nested BidResult. Only the timeout and
 * the nested result have getters, and toString always returns an empty string.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class AdConfigEntry {

    @SerializedName("bwyl")
    private int priority;

    @SerializedName("itod")
    private long timeout;

    @SerializedName("nfgn")
    private int retryCount;

    @SerializedName("swck")
    private int weight;

    @SerializedName("hsrg")
    @Nullable
    private BidResult extraInfo;

    public final BidResult getExtraInfo() {
        return this.extraInfo;
    }

    public final long getTimeout() {
        return this.timeout;
    }

    @Override
    public final String toString() {
        return "";
    }
}
