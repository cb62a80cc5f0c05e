/* Stand-in for Google Mobile Ads: PreloadConfiguration (see com.google.android.gms.ads.StandInAds). */
package com.google.android.gms.ads.preload;

/**
 * Built through Builder, whose buffer size stays 2 unless setBufferSize changes it.
 */
public final class PreloadConfiguration {
    private final String adUnitId;
    private final int bufferSize;

    PreloadConfiguration(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.bufferSize = builder.bufferSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public int getBufferSize() {
        return bufferSize;
    }

    public static final class Builder {
        final String adUnitId;
        int bufferSize = 2;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder setBufferSize(int bufferSize) {
            this.bufferSize = bufferSize;
            return this;
        }

        public PreloadConfiguration build() {
            return new PreloadConfiguration(this);
        }
    }
}
