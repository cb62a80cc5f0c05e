/* Stand-in for the Pangle SDK: PAGSdk (see com.bytedance.sdk.openadsdk.api.PAGStandIn). */
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

import com.bytedance.sdk.openadsdk.api.PAGStandIn;

public final class PAGSdk {
    private static volatile boolean initSuccess;

    private PAGSdk() {
    }

    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    /**
     * Always reports success after a short delay, whatever the app ID, while the Pangle SDK can
     * call fail.
     */
    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        PAGStandIn.register(context);
        PAGStandIn.post(() -> {
            initSuccess = true;
            if (callback != null) {
                callback.success();
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static String getBiddingToken() {
        return "pangle-test-token";
    }

    public static void getBiddingToken(Context context, BiddingTokenCallback callback) {
        callback.onBiddingTokenCollected(getBiddingToken());
    }
}
