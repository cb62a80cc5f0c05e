/*
 * Gson model for a response whose list of RequestItem entries is read from the JSON key given in
 * SerializedName; the constructor keeps the list it is given.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public final class AdConfigResponse {
    @SerializedName("y71d")
    @NotNull
    private final List<RequestItem> items;

    public AdConfigResponse(List<RequestItem> arrayList) {
        this.items = arrayList;
    }
}
