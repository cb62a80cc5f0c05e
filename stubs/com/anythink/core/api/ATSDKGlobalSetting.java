/* Stand-in for the TopOn / AnyThink SDK: ATSDKGlobalSetting (see ATStandIn). */
package com.anythink.core.api;

import java.util.List;

public final class ATSDKGlobalSetting {
    private ATSDKGlobalSetting() {
    }

    /**
     * Reviews the offered contents against the stand-in's test ad (priced ATStandIn.TEST_PRICE): the best priced
     * content wins when it reaches that price; else the first content (a string content carries -1.0) is returned.
     */
    public static ATCustomContentInfo customContentReviewResult(List<ATCustomContentInfo> contentInfos) {
        if (contentInfos == null || contentInfos.isEmpty()) {
            return null;
        }
        ATCustomContentInfo best = null;
        for (ATCustomContentInfo info : contentInfos) {
            if (info != null && info.customContentString == null && info.customContentDouble >= ATStandIn.TEST_PRICE
                    && (best == null || info.customContentDouble > best.customContentDouble)) {
                best = info;
            }
        }
        return best != null ? best : contentInfos.get(0);
    }
}
