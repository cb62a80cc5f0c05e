/*
 * Keeps one PriceLevelStore per key in memory and persists each to MMKV as Gson JSON under a fixed
 * prefix plus the key. load restores a saved store into the cache, get returns the cached store or
 * creates one, and each record method updates the store and writes it back. load should run before
 * the first record for a key, because a later successful load replaces the cached store and drops
 * what was recorded in it meanwhile.
 */
package app.ads2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tencent.mmkv.MMKV;

import java.util.HashMap;

import app.ads2.ActivityHolder;
import app.ads2.HashUtil;

public abstract class MmkvBidCache {
    public static final HashMap<String, PriceLevelStore> cache = new HashMap<>();

    public static void save(String str, PriceLevelStore priceLevelStore) {
        // Without a current activity nothing is written, though the in-memory store has already
        // been updated.
        if (ActivityHolder.getActivity() != null) {
            MMKV mmkv = AdCacheStore.getMmkv();
            AdCacheStore.putString(HashUtil.concat("G7asDMhE", str), GsonHolder.gson.toJson(priceLevelStore));
        }
    }

    public static PriceLevelStore get(String str) {
        HashMap<String, PriceLevelStore> hashMap = cache;
        if (hashMap.containsKey(str)) {
            return hashMap.get(str);
        }
        // A miss creates an empty store and caches it, so get never returns null.
        PriceLevelStore priceLevelStore = new PriceLevelStore(str);
        hashMap.put(str, priceLevelStore);
        return priceLevelStore;
    }

    public static void recordBidPrice(double d, String str) {
        try {
            // Any exception from lookup, recording or saving is printed and swallowed.
            PriceLevelStore priceLevelStore = get(str);
            if (priceLevelStore != null) {
                priceLevelStore.recordShown(d);
                save(str, priceLevelStore);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void recordLossPrice(double d, String str) {
        try {
            PriceLevelStore priceLevelStore = get(str);
            if (priceLevelStore != null) {
                priceLevelStore.recordImpression(d);
                save(str, priceLevelStore);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void recordWinPrice(double d, String str) {
        try {
            PriceLevelStore priceLevelStore = get(str);
            if (priceLevelStore != null) {
                priceLevelStore.recordClick(d);
                save(str, priceLevelStore);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public static void load(String str) {
        PriceLevelStore priceLevelStore;
        if (ActivityHolder.getActivity() != null) {
            MMKV mmkv = AdCacheStore.getMmkv();
            String string = AdCacheStore.getString("G7asDMhE" + str);
            // A missing entry becomes an empty string, which Gson parses to null, so the cache is
            // left as it was.
            if (string == null) {
                string = "";
            }
            Gson jVar = GsonHolder.gson;
            jVar.getClass();
            priceLevelStore = (PriceLevelStore) jVar.fromJson(string, TypeToken.get(PriceLevelStore.class));
        } else {
            priceLevelStore = null;
        }
        if (priceLevelStore != null) {
            cache.put(str, priceLevelStore);
        }
    }

    /** Other names of the record methods: a failed load (the price did not win), a loaded ad (it won). */
    public static void recordLoadFailure(double d, String str) {
        // Delegates to recordWinPrice, which calls recordClick on the store.
        recordWinPrice(d, str);
    }

    public static void recordLoadSuccess(double d, String str) {
        // Delegates to recordLossPrice, which calls recordImpression on the store.
        recordLossPrice(d, str);
    }
}
