/* Stand-in for the TopOn / AnyThink SDK: CustomRewardVideoAdapter, base of a custom network's adapters (see com.anythink.core.api.ATStandIn). */
package com.anythink.rewardvideo.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomRewardVideoAdapter extends ATBaseAdAdapter {
    public void show(android.app.Activity activity) {
    }
}
