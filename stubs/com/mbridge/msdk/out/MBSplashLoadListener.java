/* Stand-in for the Mintegral SDK: MBSplashLoadListener (see MBStandIn). */
package com.mbridge.msdk.out;

public interface MBSplashLoadListener {
    void onLoadSuccessed(MBridgeIds ids, int requestType);

    void onLoadFailed(MBridgeIds ids, String error, int requestType);
}
