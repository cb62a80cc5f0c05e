/*
 * Average of the most recent six price samples for one key, saved by Gson through PriceCache each
 * time a sample is added. sampleCount counts every sample ever added and picks the slot to
 * overwrite once six are held.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class RollingAverage {
    @SerializedName("i77w3F8q")
    private double average;
    @SerializedName("q3GswYRK")
    @NotNull
    private final String key;
    @SerializedName("G4QTTuGN")
    @NotNull
    private final ArrayList<Double> samples;
    @SerializedName("H23JM4Hz")
    private int sampleCount;

    public RollingAverage(String key) {
        this.key = key;
        this.samples = new ArrayList();
    }

    public final double getAverage() {
        return this.average;
    }

    // Keeps the last 6 samples, overwriting the oldest once full
    public final double addSample(double value) {
        // For example, after samples 1 to 6, the seventh sample sees sampleCount 6 and index 0, so
        // it replaces the first. The average of 7, 2, 3, 4, 5 and 6 is then 4.5.
        int index = this.sampleCount++ % 6;
        if (this.samples.size() < 6) {
            this.samples.add(value);
        } else {
            this.samples.set(index, value);
        }
        double total = 0.0;
        for (Number sample : this.samples) {
            total += sample.doubleValue();
        }
        // The list holds at least one value here, since one was just added, so the division never
        // divides by zero.
        this.average = total / (double) this.samples.size();
        HashMap cache = PriceCache.samples;
        // Each add writes the whole object through PriceCache, so the stored copy includes this
        // sample whenever a Context exists.
        PriceCache.saveSample(this.key, this);
        return this.average;
    }

    /** Other name of addSample. */
    public final double updateAndGetAverage(double value) {
        return addSample(value);
    }
}
