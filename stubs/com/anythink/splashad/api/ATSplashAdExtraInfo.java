/* Stand-in for the TopOn / AnyThink SDK: ATSplashAdExtraInfo (see com.anythink.core.api.ATStandIn). */
package com.anythink.splashad.api;

public class ATSplashAdExtraInfo {
}
