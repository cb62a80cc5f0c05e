/*
 * Starts the Mintegral SDK for the ad layer. init reports failure through the callback at once
 * when there is no context. Otherwise it builds the SDK's configuration map from the app id and
 * key and passes the SDK, map, context and callback to InitSdkLambda on the main dispatcher. init
 * returns before that coroutine runs. The platform also holds the set of loaded reward units.
 */
package app.ads2;

import android.content.Context;

import com.mbridge.msdk.system.MBridgeSDKImpl;

import java.util.Collections;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

/**
 * Mintegral (network 14): initialises the MBridge SDK with the app id and key from BidAdManage;
 * loadedUnitIds are the reward units whose video is loaded.
 */
public final class MintegralPlatform extends BidAdapterBase {
    /**
     * The set is synchronized because MintegralRewardListener adds to it on video load and removes
     * from it on close, from SDK callbacks.
     */
    public final Set<String> loadedUnitIds = Collections.synchronizedSet(new HashSet<>());

    @Override
    public void init(ResultCallback callback) {
        Context context = ActivityHolder.getContext();
        if (context == null) {
            callback.onInitFailed("init error by context is null");
            return;
        }
        MBridgeSDKImpl sdk = new MBridgeSDKImpl();
        Map<String, String> params = sdk.getMBConfigurationMap(BidAdManage.getMintegralAppId(), BidAdManage.getMintegralAppKey());
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new InitSdkLambda(sdk, params, context, callback, null));
    }

    @Override
    public String getBidToken() {
        // An empty token is always returned for this network.
        return "";
    }
}
