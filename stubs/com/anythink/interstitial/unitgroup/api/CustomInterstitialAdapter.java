/* Stand-in for the TopOn / AnyThink SDK: CustomInterstitialAdapter, base of a custom network's adapters (see com.anythink.core.api.ATStandIn). */
package com.anythink.interstitial.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomInterstitialAdapter extends ATBaseAdAdapter {
    public void show(android.app.Activity activity) {
    }
}
