/* Stand-in for the TopOn / AnyThink SDK: ATNetworkConfirmInfo (see ATStandIn). */
package com.anythink.core.api;

public class ATNetworkConfirmInfo {
}
