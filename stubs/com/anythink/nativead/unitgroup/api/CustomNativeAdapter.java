/* Stand-in for the TopOn / AnyThink SDK: CustomNativeAdapter, base of a custom network's adapters (see com.anythink.core.api.ATStandIn). */
package com.anythink.nativead.unitgroup.api;

import com.anythink.core.api.ATBaseAdAdapter;

public abstract class CustomNativeAdapter extends ATBaseAdAdapter {
}
