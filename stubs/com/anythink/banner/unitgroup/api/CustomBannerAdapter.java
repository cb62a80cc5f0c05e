/* Stand-in for the TopOn / AnyThink SDK: CustomBannerAdapter, base of a custom network's adapters (see com.anythink.core.api.ATStandIn). */
package com.anythink.banner.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomBannerAdapter extends ATBaseAdAdapter {
    public abstract android.view.View getBannerView();
}
