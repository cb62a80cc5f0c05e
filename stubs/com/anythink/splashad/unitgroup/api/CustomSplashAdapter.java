/* Stand-in for the TopOn / AnyThink SDK: CustomSplashAdapter, base of a custom network's adapters (see com.anythink.core.api.ATStandIn). */
package com.anythink.splashad.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomSplashAdapter extends ATBaseAdAdapter {
    public void show(android.app.Activity activity, android.view.ViewGroup container) {
    }
}
