/* Stand-in for the TopOn / AnyThink SDK: ATAdConst (see ATStandIn). */
package com.anythink.core.api;

public final class ATAdConst {
    private ATAdConst() {
    }

    public enum CURRENCY {
        USD,
        RMB,
        RMB_CENT
    }
}
