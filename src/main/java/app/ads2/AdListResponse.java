/*
 * Gson model whose only field, the nullable ads list, binds to the serialized key y71d. It stays
 * null when the key is absent or the no-arg constructor runs.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class AdListResponse {
    @SerializedName("y71d")
    @Nullable
    private final List<PayloadData> ads;

    public AdListResponse() {
        this.ads = null;
    }

    public AdListResponse(List<PayloadData> ads) {
        this.ads = ads;
    }

    public final List<PayloadData> getAds() {
        return this.ads;
    }

    @Override
    public final String toString() {
        return "";
    }
}
