/*
 * Gson model of an error reply: a numeric code, an optional message and request id, a retryable
 * flag, and an optional ConfigResponse3 under "hsrg". Only the detail has a getter.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class ErrorResponse {

    @SerializedName("code")
    private int errorCode;

    @SerializedName("kls9")
    @Nullable
    private String message;

    @SerializedName("o7ou")
    @Nullable
    private String requestId;

    @SerializedName("hsrg")
    @Nullable
    private ConfigResponse3 detail;

    @SerializedName("bh52")
    private boolean retryable;

    @Nullable
    public final ConfigResponse3 getDetail() {
        return this.detail;
    }

    /**
     * Returns an empty string, so logging this object shows none of its fields.
     */
    @Override
    public final String toString() {
        return "";
    }
}
