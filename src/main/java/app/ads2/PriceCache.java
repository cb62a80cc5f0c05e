/*
 * Keeps one RollingAverage per key in an in-memory map, backed by MMKV as Gson JSON under a
 * prefixed key. getAveragePrice loads or creates the entry on first use and returns its current
 * average. saveSample writes an entry back, and RollingAverage calls it after each added sample.
 */
package app.ads2;

import app.ads2.HashUtil;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import app.ads2.ActivityHolder;

public abstract class PriceCache {
    public static final HashMap<String, RollingAverage> samples = new HashMap<>();

    /** Other name of samples. */
    public static final HashMap<String, RollingAverage> prices = samples;

    public static double getAveragePrice(String str) {
        HashMap hashMap = samples;
        RollingAverage rollingAverage = (RollingAverage) hashMap.get(str);
        // On a miss, the stored JSON is read only when a Context is available. If no value is
        // stored, the empty string is parsed, which Gson turns into null. A new average at 0.0 is
        // then created and saved.
        if (rollingAverage == null) {
            if (ActivityHolder.getContext() != null) {
                MMKV mmkv = AdCacheStore.getMmkv();
                String stored = AdCacheStore.getString("kPoBogBR" + str);
                String str2 = stored == null ? "" : stored;
                rollingAverage = (RollingAverage) GsonHolder.gson.fromJson(str2, TypeToken.get(RollingAverage.class));
            } else {
                rollingAverage = null;
            }
            if (rollingAverage == null) {
                rollingAverage = new RollingAverage(str);
                saveSample(str, rollingAverage);
            }
            // The entry is cached even when nothing could be read, so later calls for the same key
            // skip MMKV.
            hashMap.put(str, rollingAverage);
        }
        return rollingAverage.getAverage();
    }

    public static void saveSample(String str, RollingAverage rollingAverage) {
        if (ActivityHolder.getContext() != null) {
            MMKV mmkv = AdCacheStore.getMmkv();
            // The write uses the same prefix as the read in getAveragePrice, joined by
            // HashUtil.concat, and is skipped when there is no Context.
            AdCacheStore.putString(HashUtil.concat("kPoBogBR", str), GsonHolder.gson.toJson(rollingAverage));
        }
    }

    /** Other name of getAveragePrice. */
    public static double getPrice(String str) {
        return getAveragePrice(str);
    }

    /** A banner's bid price that did not load / that loaded (kept in MmkvBidCache). */
    public static void put(double price, String str) {
        MmkvBidCache.recordWinPrice(price, str);
    }

    public static void deliver(double price, String str) {
        MmkvBidCache.recordLossPrice(price, str);
    }
}
