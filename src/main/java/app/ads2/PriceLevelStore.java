/*
 * Keeps, for one ad unit, a map from rounded price to FillRateTracker and picks prices from it;
 * Gson stores the fields under fixed names. The record methods round the price, create the level
 * on first use and count a success (recordShown, recordImpression) or a failure (recordClick).
 * getOptimalPrice and getTopPrice sort the keys with ComparatorByKey and return the first level
 * that meets a fill-rate bar, or 0.01 when none does. Each public method recreates a null map,
 * because a deserialized instance can hold null when the JSON omits the field.
 */
package app.ads2;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ads2.PriceFormat;

public final class PriceLevelStore {
    @SerializedName("pDffV1F1")
    @NotNull
    private String unitId;

    @SerializedName("EzQ04cvS")
    @Nullable
    private Map<Double, FillRateTracker> priceLevels;

    public PriceLevelStore(String str) {
        this.unitId = str;
        this.priceLevels = new HashMap();
    }

    /**
     * Returns null only when the map is null. Otherwise it returns the existing tracker, or a new
     * one stored under the exact Double key, so 1.0 and 1.0000001 are separate levels.
     */
    public final FillRateTracker getOrCreateLevel(double d) {
        Map<Double, FillRateTracker> map = this.priceLevels;
        if (map == null) {
            return null;
        }
        FillRateTracker fillRateTracker;
        if (map.containsKey(d)) {
            fillRateTracker = map.get(d);
        } else {
            fillRateTracker = new FillRateTracker(d);
            map.put(d, fillRateTracker);
        }
        return fillRateTracker;
    }

    public final double getOptimalPrice() {
        double d;
        FillRateTracker fillRateTracker;
        double d2;
        FillRateTracker fillRateTracker2;
        if (this.priceLevels == null) {
            this.priceLevels = new HashMap();
        }
        Map<Double, FillRateTracker> map = this.priceLevels;
        if (map != null) {
            // Levels are tried in ComparatorByKey(5) order, and the first one with a fill rate of
            // at least 0.35 decides the result.
            for (Number number : (List<Number>) CollectionsKt.sortedWith(new ArrayList(map.keySet()), new ComparatorByKey(5))) {
                d = number.doubleValue();
                if (map.containsKey(d)) {
                    fillRateTracker = map.get(d);
                    if (fillRateTracker != null) {
                        if (fillRateTracker.getFillRate() >= 0.35d) {
                            // An unhealthy qualifying level returns its own price; a healthy one
                            // steps up to the next mark of its band.
                            if (fillRateTracker.isHealthy()) {
                                // Worked steps: 45 gives 50, 30 gives 32, 10 gives 12, 6 gives 7,
                                // 2 gives 2.5 and 0.2 gives 0.5. If PriceFormat.round(100) is at
                                // least 80, 100 gives 110. Only this top band tests the rounded
                                // price; the others test the raw one.
                                if (PriceFormat.round(d) >= 80.0d) {
                                    d2 = (int) ((d + 10.0d) / 10.0d) * 10;
                                } else if (d >= 40.0d) {
                                    d2 = (int) ((d + 5.0d) / 5.0d) * 5;
                                } else if (d >= 24.0d) {
                                    d2 = (int) ((d + 4.0d) / 4.0d) * 4;
                                } else if (d >= 9.0d) {
                                    d2 = (int) ((d + 3.0d) / 3.0d) * 3;
                                } else if (d >= 5.0d) {
                                    d2 = (int) (d + 1.0d);
                                } else {
                                    d2 = 0.5d * ((int) ((d + 0.5d) / 0.5d));
                                }
                                // Only a negative price can fall below this floor: -0.6 steps to
                                // 0.0 and is lifted to 0.01.
                                if (d2 < 0.01d) {
                                    d2 = 0.01d;
                                }
                                // The step is taken only if the higher price is a new level, or
                                // its tracker exists and its cooldown is over; otherwise the
                                // current price is kept.
                                if (map.containsKey(Double.valueOf(d2)) && ((fillRateTracker2 = map.get(Double.valueOf(d2))) == null || !fillRateTracker2.isCooldownOver())) {
                                    return d;
                                }
                                return d2;
                            }
                            return d;
                        }
                    }
                }
            }
        }
        // Reached when no level has a fill rate of at least 0.35 or the map is empty.
        d = 0.01d;
        return d;
    }

    public final double getTopPrice() {
        if (this.priceLevels == null) {
            this.priceLevels = new HashMap();
        }
        Map<Double, FillRateTracker> map = this.priceLevels;
        if (map != null) {
            for (Number number : (List<Number>) CollectionsKt.sortedWith(new ArrayList(map.keySet()), new ComparatorByKey(6))) {
                double doubleValue = number.doubleValue();
                if (map.containsKey(doubleValue)) {
                    FillRateTracker fillRateTracker = map.get(doubleValue);
                    // The top price is the first level in ComparatorByKey(6) order with a fill
                    // rate of at least 0.7, else 0.01.
                    if (fillRateTracker != null && fillRateTracker.getFillRate() >= 0.7d) {
                        return doubleValue;
                    }
                }
            }
        }
        return 0.01d;
    }

    public final void recordShown(double d) {
        if (this.priceLevels == null) {
            this.priceLevels = new HashMap();
        }
        Map<Double, FillRateTracker> map = this.priceLevels;
        if (map != null) {
            // Rounding first makes the key match the rounded keys that the other record methods
            // use.
            FillRateTracker orCreateLevel = getOrCreateLevel(PriceFormat.round(d));
            if (orCreateLevel != null) {
                orCreateLevel.recordSuccess();
            }
        }
    }

    public final void recordClick(double d) {
        if (this.priceLevels == null) {
            this.priceLevels = new HashMap();
        }
        Map<Double, FillRateTracker> map = this.priceLevels;
        if (map != null) {
            FillRateTracker orCreateLevel = getOrCreateLevel(PriceFormat.round(d));
            if (orCreateLevel != null) {
                orCreateLevel.recordFailure();
            }
        }
    }

    public final void recordImpression(double d) {
        if (this.priceLevels == null) {
            this.priceLevels = new HashMap();
        }
        Map<Double, FillRateTracker> map = this.priceLevels;
        if (map != null) {
            FillRateTracker orCreateLevel = getOrCreateLevel(PriceFormat.round(d));
            if (orCreateLevel != null) {
                orCreateLevel.recordSuccess();
            }
        }
    }
}
