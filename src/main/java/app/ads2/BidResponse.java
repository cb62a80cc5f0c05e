/*
 * Gson model of a bid response: a list of Items and one ConfigData block, each field bound to a
 * short JSON key by @SerializedName. Gson fills the private fields by reflection when parsing, and
 * code that builds a response for serialization uses the setters instead. Item and ConfigData
 * reuse the same keys for height and width, which stay distinct because they sit in different JSON
 * objects.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class BidResponse {
    @Nullable
    @SerializedName("dhq8")
    private List<Item> items;

    @Nullable
    @SerializedName("izx7")
    private ConfigData config;

    /**
     * One returned ad entry: its ad unit id, URL, timestamp, height and width, with both sizes 0
     * when absent from the JSON.
     */
    public static final class Item {
        @Nullable
        @SerializedName("edfk")
        private String adUnitId;

        @Nullable
        @SerializedName("ei98")
        private String url;

        @SerializedName("itod")
        private long timestamp;

        @SerializedName("qlf3")
        private int height;

        @SerializedName("boxp")
        private int width;

        public Item() {
        }

        /**
         * The int argument is ignored; this builds the same empty Item as the no-argument
         * constructor.
         */
        public Item(int i) {
        }

        public final void setAdUnitId(String str) {
            this.adUnitId = str;
        }

        public final void setUrl(String str) {
            this.url = str;
        }

        public final void setHeight(int i) {
            this.height = i;
        }

        public final void setWidth(int i) {
            this.width = i;
        }

        public final void setTimestamp(long j) {
            this.timestamp = j;
        }

        public final String toString() {
            return "";
        }
    }

    /**
     * Request context that travels with the response. Only some fields have setters: deviceId,
     * adType, startTime and endTime are filled only by Gson, and timeout can otherwise only be
     * cleared.
     */
    public static final class ConfigData {
        @Nullable
        @SerializedName("sqt3")
        private String country;

        @Nullable
        @SerializedName("ivqz")
        private String language;

        @Nullable
        @SerializedName("gdz7")
        private String sdkVersion;

        @Nullable
        @SerializedName("lz6a")
        private String network;

        @SerializedName("qlf3")
        private int deviceHeight;

        @SerializedName("boxp")
        private int deviceWidth;

        @Nullable
        @SerializedName("esb3")
        private String osVersion;

        @Nullable
        @SerializedName("o939")
        private String bundleId;

        @Nullable
        @SerializedName("nibu")
        private String region;

        @SerializedName("byv7")
        private int timeout;

        @SerializedName("cqpm")
        private int priority;

        @Nullable
        @SerializedName("y0jc")
        private String appId;

        @Nullable
        @SerializedName("b8z2")
        private String adType;

        @SerializedName("f245")
        @Nullable
        private String deviceId;

        @SerializedName("kpd7")
        private long startTime;

        @SerializedName("w823")
        private long endTime;

        @SerializedName("lgnq")
        private int level;

        public ConfigData() {
        }

        /**
         * The int argument is ignored, as in Item(int).
         */
        public ConfigData(int i) {
        }

        public final void setAppId(String str) {
            this.appId = str;
        }

        public final void setBundleId(String str) {
            this.bundleId = str;
        }

        public final void setCountry(String str) {
            this.country = str;
        }

        public final void setDeviceHeight(int i) {
            this.deviceHeight = i;
        }

        public final void setDeviceWidth(int i) {
            this.deviceWidth = i;
        }

        public final void setLanguage(String str) {
            this.language = str;
        }

        public final void setLevel(int i) {
            this.level = i;
        }

        public final void setNetwork(String str) {
            this.network = str;
        }

        public final void setOsVersion(String str) {
            this.osVersion = str;
        }

        public final void setPriority(int i) {
            this.priority = i;
        }

        /**
         * Sets timeout back to 0, the same value an absent key leaves after parsing.
         */
        public final void resetTimeout() {
            this.timeout = 0;
        }

        public final void setRegion(String str) {
            this.region = str;
        }

        public final void setSdkVersion(String str) {
            this.sdkVersion = str;
        }

        public final String toString() {
            return "";
        }
    }

    public BidResponse() {
    }

    /**
     * Also ignores its argument; items and config start null.
     */
    public BidResponse(int i) {
    }

    /**
     * Returns the stored list itself, which is null when the JSON had no items key and setItems
     * was never called.
     */
    public final List<Item> getItems() {
        return this.items;
    }

    /**
     * Takes a raw ArrayList and stores that same reference, so later changes by the caller show
     * through getItems.
     */
    public final void setItems(ArrayList arrayList) {
        this.items = arrayList;
    }

    public final void setConfig(ConfigData configData) {
        this.config = configData;
    }

    public final String toString() {
        return "";
    }
}
