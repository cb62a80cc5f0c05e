/*
 * Gson model of a configuration response. It holds a top-level enabled flag and refresh interval,
 * plus an optional category block with placement lists and their ad unit settings, text labels,
 * and a ratio section with named options. Every class here exposes only getters, so values come
 * from Gson through the serialized keys. A key missing from the JSON leaves the field at its
 * initializer, and absent lists or nested objects stay null, so callers must null-check the
 * @Nullable getters.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConfigResponse2 {

    /**
     * Defaults to true when "bh52" is absent, so an empty object reads as enabled.
     */
    @SerializedName("bh52")
    private boolean enabled = true;

    @SerializedName("hsrg")
    @Nullable
    private ConfigCategories unitConfig;

    /**
     * Block read from "hsrg". Any of its three parts may be null when its key is missing.
     */
    public static final class ConfigCategories {

        @SerializedName("wawg")
        @Nullable
        private List<ConfigPlacement> placements;

        @SerializedName("vvpt")
        @Nullable
        private List<ConfigLabel> labels;

        @SerializedName("arbi")
        @Nullable
        private ConfigRatio ratioConfig;

        @Nullable
        public final List<ConfigLabel> getLabels() {
            return this.labels;
        }

        @Nullable
        public final List<ConfigPlacement> getPlacements() {
            return this.placements;
        }

        @Nullable
        public final ConfigRatio getRatioConfig() {
            return this.ratioConfig;
        }
    }

    public static final class ConfigLabel {

        /**
         * Shares the serialized key "le1c" with AdUnitConfig.maxLoadCount, and both default to 4
         * when it is absent.
         */
        @SerializedName("le1c")
        private int minVersion = 4;

        @SerializedName("shi7")
        @NotNull
        private String text = "";

        public final int getMinVersion() {
            return this.minVersion;
        }

        @NotNull
        public final String getText() {
            return this.text;
        }
    }

    /**
     * One ad unit inside a placement. The numeric fields without an initializer read as 0 when
     * their key is absent, and label reads as an empty string.
     */
    public static final class AdUnitConfig {

        @SerializedName("le1c")
        private int maxLoadCount = 4;

        @SerializedName("v4os")
        @NotNull
        private String label = "";

        @SerializedName("h6w7")
        private int timeoutMs;

        @SerializedName("xz0d")
        private int cacheTtl;

        @SerializedName("kboz")
        private double ratio;

        @SerializedName("itod")
        private long timestamp;

        @SerializedName("vuzh")
        private int maxAttempts;

        @SerializedName("vlli")
        private int priority;

        @SerializedName("r0d3")
        private int retryLimit;

        @NotNull
        public final String getLabel() {
            return this.label;
        }

        public final int getMaxLoadCount() {
            return this.maxLoadCount;
        }

        public final int getTimeoutMs() {
            return this.timeoutMs;
        }

        public final int getCacheTtl() {
            return this.cacheTtl;
        }

        public final double getRatio() {
            return this.ratio;
        }

        public final long getTimestamp() {
            return this.timestamp;
        }

        public final int getMaxAttempts() {
            return this.maxAttempts;
        }

        public final int getPriority() {
            return this.priority;
        }

        public final int getRetryLimit() {
            return this.retryLimit;
        }
    }

    public static final class ConfigOption {

        /**
         * Here the key "co4o" fills the limit; the same key in ConfigPlacement fills minCount.
         */
        @SerializedName("co4o")
        private int limit;

        @SerializedName("qswu")
        @NotNull
        private String name = "";

        public final int getLimit() {
            return this.limit;
        }

        @NotNull
        public final String getName() {
            return this.name;
        }
    }

    public static final class ConfigPlacement {

        @SerializedName("jim0")
        private int weight;

        /**
         * Null when the placement has no "lqic" key, which differs from an empty list.
         */
        @SerializedName("lqic")
        @Nullable
        private List<AdUnitConfig> units;

        /**
         * minCount and maxCount both default to 2, so a placement without these keys reads as 2
         * and 2.
         */
        @SerializedName("co4o")
        private int minCount = 2;

        @SerializedName("vw4o")
        private int maxCount = 2;

        @SerializedName("b8z2")
        @NotNull
        private String placementId = "";

        public final int getMinCount() {
            return this.minCount;
        }

        @Nullable
        public final List<AdUnitConfig> getUnits() {
            return this.units;
        }

        public final int getMaxCount() {
            return this.maxCount;
        }

        @NotNull
        public final String getPlacementId() {
            return this.placementId;
        }

        public final int getWeight() {
            return this.weight;
        }
    }

    public static final class ConfigRatio {

        /**
         * Defaults to 1.0 when "v31f" is absent, while options stays null.
         */
        @SerializedName("v31f")
        private double value = 1.0d;

        @SerializedName("llsf")
        @Nullable
        private List<ConfigOption> options;

        @Nullable
        public final List<ConfigOption> getOptions() {
            return this.options;
        }

        public final double getValue() {
            return this.value;
        }
    }

    /**
     * Reads as 0 when "mtmi" is missing.
     */
    @SerializedName("mtmi")
    private int refreshInterval;

    @Nullable
    public final ConfigCategories getUnitConfig() {
        return this.unitConfig;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    /** Seconds until the placement configs are asked again. */
    public final int getRefreshInterval() {
        return this.refreshInterval;
    }
}
