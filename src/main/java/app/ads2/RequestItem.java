package app.ads2;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of the /shell/ga/dinit request: a platform's section code, its level and the timestamp of the
 * section the app holds (0 for none), so the server sends only sections that changed.
 */
public final class RequestItem {
    @SerializedName("le1c")
    public final int code;

    @SerializedName("lgnq")
    public final int level;

    @SerializedName("eam5")
    public final long timestamp;

    public RequestItem(int code, int level, long timestamp) {
        this.code = code;
        this.level = level;
        this.timestamp = timestamp;
    }
}
