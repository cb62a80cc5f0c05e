package app.ads2;

import app.text.HashUtil;

import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import vision.core.ActivityHolder;

public abstract class PriceCache {
    public static final HashMap samples = new HashMap();

    /**
     * Lookup order is the in-memory map, then the stored JSON under the fixed key prefix. If
     * neither yields a value, a new empty average is saved, cached and returns 0.0.
     */
    public static double getAveragePrice(String str) {
        HashMap hashMap = samples;
        RollingAverage rollingAverage = (RollingAverage) hashMap.get(str);
        if (rollingAverage == null) {
            if (ActivityHolder.getContext() != null) {
                MMKV mmkv = AdCacheStore.mmkv;
                String stored = AdCacheStore.getString("kPoBogBR" + str);
                // A missing entry becomes an empty string, which Gson parses to null. That sends
                // it to the new-instance branch.
                String str2 = stored == null ? "" : stored;
                rollingAverage = (RollingAverage) GsonHolder.gson.fromJson(str2, TypeToken.get(RollingAverage.class));
            } else {
                rollingAverage = null;
            }
            if (rollingAverage == null) {
                rollingAverage = new RollingAverage(str);
                // Without a context nothing is persisted, but the new instance is still cached for
                // this process.
                saveSample(str, rollingAverage);
            }
            hashMap.put(str, rollingAverage);
        }
        return rollingAverage.getAverage();
    }

    public static void saveSample(String str, RollingAverage rollingAverage) {
        if (ActivityHolder.getContext() != null) {
            MMKV mmkv = AdCacheStore.mmkv;
            AdCacheStore.putString(HashUtil.concat("kPoBogBR", str), GsonHolder.gson.toJson(rollingAverage));
        }
    }
}
