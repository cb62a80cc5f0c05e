/*
 * Gson-mapped remote settings: a retry count defaulting to 0, an enabled flag defaulting to true,
 * and an optional AdListResponse. isEnabled and getEnabled return the same flag.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.Nullable;

public final class RemoteConfig {
    @SerializedName("mtmi") private int retryCount = 0;
    @SerializedName("bh52") private boolean enabled = true;
    @SerializedName("hsrg") @Nullable private AdListResponse config = null;
    @Nullable public AdListResponse getConfig() { return config; }
    public boolean isEnabled() { return enabled; }
    public boolean getEnabled() { return enabled; }
}
