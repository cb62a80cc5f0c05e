/* Stand-in for the Mintegral SDK: MBridgeSDKImpl (see com.mbridge.msdk.out.MBStandIn). */
package com.mbridge.msdk.system;

import android.content.Context;

import com.mbridge.msdk.out.MBStandIn;

import java.util.HashMap;
import java.util.Map;

public class MBridgeSDKImpl {
    public Map<String, String> getMBConfigurationMap(String appId, String appKey) {
        Map<String, String> map = new HashMap<>();
        map.put("appId", appId);
        map.put("appKey", appKey);
        return map;
    }

    /**
     * Only stores the application context; the real SDK's init also sets the SDK up, which this
     * stub skips.
     */
    public void init(Map<String, String> config, Context context) {
        MBStandIn.appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }
}
