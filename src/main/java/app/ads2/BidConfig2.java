/*
 * Parses bid configuration from a JSON string. The outer object's bid-config key holds a string
 * that is itself a JSON object. Each of its keys maps to an object with an ad id and an optional
 * efficiency array, which becomes a BidInfo stored under that key in a ConcurrentHashMap.
 */
package app.ads2;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 竞价配置，从 JSON 字符串解析。
 */
public final class BidConfig2 extends BidConfig{

   public ConcurrentHashMap<String, BidInfo> bidInfos;

    public static BidConfig2 parse(String json){
        // The result is null for empty input, a missing or empty bid-config value, unparsable
        // outer JSON, or when no entry survives.
        if(TextUtils.isEmpty(json)){return null;}
        try{
            JSONObject obj = new JSONObject(json);
            String v = obj.optString(JsonKeys.KEY_BID_CONFIG);
            if(TextUtils.isEmpty(v)){return null;}

            ConcurrentHashMap<String,BidInfo> infos = new ConcurrentHashMap<>();
            JSONObject bidObj = new JSONObject(v);
            Iterator<String> it = bidObj.keys();
            while (it.hasNext()){
                // Each entry has its own try block, so a malformed efficiency string drops only
                // that entry and parsing moves on to the next key.
                try{
                    String key = it.next();
                    JSONObject bid = bidObj.optJSONObject(key);
                    // Values that are not JSON objects are skipped.
                    if(bid == null){continue;}

                    BidInfo bid1 = new BidInfo();
                    String adId = bid.optString(JsonKeys.KEY_AD_ID);
                    bid1.adId = adId;

                    String efficiencyRaw = bid.optString(JsonKeys.KEY_EFFICIENCY);
                    if(!TextUtils.isEmpty(efficiencyRaw)){
                        // If the efficiency string is absent or empty, no JSONArray is set on the
                        // BidInfo, but the entry is still kept.
                        JSONArray efficiency = new JSONArray(efficiencyRaw);
                        bid1.efficiency = efficiency;
                    }
                    infos.put(key,bid1);
                }catch (java.lang.Exception e){}
            }
            if(infos.isEmpty()){return null;}

            BidConfig2 ret = new BidConfig2();
            ret.bidInfos = infos;
            return ret;
        }catch (java.lang.Exception e){}

        return null;
    }

    @Override
    public String toString(){
        return "";
    }

}
