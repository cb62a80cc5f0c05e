/*
 * Tracks fill rate over the last 10 load outcomes, kept as 1 for success and 0 for failure in a
 * ring buffer, together with a cooldown stamp. Each record call writes its outcome, recomputes
 * fillRate as the share of ones, and increments impressions. A failure stamps lastShowTime with
 * the current time, while a success clears it to 0. isHealthy needs a rate of at least 0.6 over at
 * least 4 records. isCooldownOver is true once more than windowMillis (one day) has passed since
 * lastShowTime.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

import org.jetbrains.annotations.NotNull;

public final class FillRateTracker {
    @SerializedName("nA_hDKDp") private double fillRate;
    @NotNull @SerializedName("B301xD50y") private ArrayList<Integer> history;
    @SerializedName("IIhOHyaT") private long lastShowTime;
    @SerializedName("h7eFexLA") private double threshold;
    @SerializedName("y3qjAa0M") private final long windowMillis;
    @SerializedName("FVur6lhW") private int impressions;
    @SerializedName("MaM9AGV_") private final int windowSize;
    public FillRateTracker(double threshold) {
        this.threshold = threshold;
        this.windowMillis = 86400000L;
        this.windowSize = 10;
        history = new ArrayList<>();
    }
    /**
     * Example: three successes then one failure gives history [1,1,1,0], a rate of 0.75 and
     * impressions 4, so this returns true.
     */
    public boolean isHealthy() {return fillRate >= 0.6 && impressions >= 4;}

    public boolean isCooldownOver() {return System.currentTimeMillis() - lastShowTime > windowMillis;}

    public double getFillRate() {
        return fillRate;
    }

    public void recordFailure() {
        if (history == null) {
            history = new ArrayList<>();
        }
        lastShowTime = System.currentTimeMillis();
        int idx = impressions;
        impressions += 1;
        int i = idx % windowSize;
        // Until the list holds 10 entries, outcomes are appended; after that the slot impressions
        // mod 10 is overwritten. Example: the 12th record has idx 11 and replaces slot 1.
        if (history.size() < windowSize) {history.add(0);}
        else {history.set(i, 0);}

        Iterator iterator = history.iterator();

        double sum;
        Number it;
        for(sum = 0.0D; iterator.hasNext(); ) {
            it = (Number)iterator.next();
            if (it.intValue() == 1) {
                sum += 1.0D;
            }
        }

        // The rate is divided by the current list size, not by 10, so early values reflect only
        // the records seen so far.
        fillRate = sum / history.size();
    }

    public void recordSuccess() {
        if (history == null) {
            history = new ArrayList<>();
        }
        // Setting the stamp to 0 makes isCooldownOver true straight away, since the current time
        // minus 0 exceeds one day.
        lastShowTime = 0L;
        int idx = impressions;
        impressions += 1;
        int i = idx % windowSize;
        if (history.size() < windowSize) {history.add(1);}
        else {history.set(i, 1);}

        Iterator iterator = history.iterator();

        double sum;
        Number it;
        for(sum = 0.0D; iterator.hasNext(); ) {
            it = (Number)iterator.next();
            if (it.intValue() == 1) {
                sum += 1.0D;
            }
        }

        fillRate = sum / history.size();
    }
}
