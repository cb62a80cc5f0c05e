/* Stand-in for the TopOn / AnyThink SDK: BaseAd, a custom adapter's cached ad (see ATStandIn). */
package com.anythink.core.api;

public class BaseAd {
}
