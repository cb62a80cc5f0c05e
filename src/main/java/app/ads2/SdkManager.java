/*
 * Sets up shared ad SDK state at startup and turns per-platform creative data into BidInfo
 * objects. init stores the application context, registers with ActivityHolder, fills in missing
 * network keys and the config cache, initializes MMKV through the flag shared with MmkvHolder, and
 * starts a config coroutine unless a refresh is already running. createAdapter dispatches on the
 * platform to a reader and returns null when the context or cached config is missing, the platform
 * does not match a case, or the reader throws.
 */
package app.ads2;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util.AppUtils;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

public final class SdkManager implements AdNetworkFactory {
    public static Context appContext;
    public static final SdkManager INSTANCE = new SdkManager();

    @Override
    public final void setDebug(boolean z) {
    }

    @Override
    public final void init(Context context) {
        // Stored first because MmkvHolder.getMmkv and createAdapter both read appContext.
        appContext = context.getApplicationContext();
        ActivityHolder.register(context);
        applyKeys();
        // Created only once, so a cache set earlier is kept.
        if (AdConfigStore.configCache == null) {
            AdConfigStore.configCache = new PlacementConfigCache();
        }
        Context storedContext = appContext;
        if (storedContext != null) {
            AtomicBoolean initialized = MmkvHolder.initialized;
            // Uses the same guard as MmkvHolder.getMmkv; a throw resets the flag so getMmkv can
            // retry later.
            if (initialized.compareAndSet(false, true)) {
                try {
                    MMKV.initialize(storedContext);
                } catch (Throwable ignored) {
                    initialized.set(false);
                }
            }
        }
        AdConfigSync iAdpango = AdConfigSync.INSTANCE;
        Context applicationContext = context.getApplicationContext();
        // Holding the lock on the AdConfigSync instance keeps two init calls from interleaving the
        // check, the cancel and the launch.
        synchronized (iAdpango) {
            if (!AdConfigSync.refreshing.get()) {
                Job job = AdConfigSync.refreshJob;
                if (job != null) {
                    // Any earlier refresh job is cancelled before the new coroutine is launched.
                    job.cancel(null);
                }
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppsFlyerInitCoroutine(applicationContext, null));
            }
        }
    }

    /** The TopOn and TradPlus app keys and local config assets from BidAdManage, unless the app set its own. */
    private static void applyKeys() {
        // Each value is filled only while it is unset, so repeated init calls keep the first keys.
        if (AdConfigStore.sessionTracker == null) {
            AdConfigStore.sessionTracker = new NetworkKeys(BidAdManage.getTopOnAppId(), BidAdManage.getTopOnAppKey(), BidAdManage.getTopOnStrategyAsset());
        }
        if (AdConfigStore.adRequestQueue == null) {
            // TradPlus gets only an app id; the other two fields are empty strings.
            AdConfigStore.adRequestQueue = new NetworkKeys(BidAdManage.getTradPlusAppId(), "", "");
        }
        if (AdConfigStore.lastError.isEmpty()) {
            AdConfigStore.lastError = BidAdManage.getTradPlusConfigDir();
        }
    }

    /** A creative block read by the app's extraction rules (AppUtils), as JSON text or object. */
    public static BidInfo createBidInfo(Object block, AdPlatform platform, AdFormat format) {
        try {
            // A JSONObject is used as is. Anything else is parsed from its toString, and text that
            // is not valid JSON returns null through the catch.
            if (block instanceof org.json.JSONObject) {
                return new BidInfo((org.json.JSONObject) block);
            }
            return block == null ? null : new BidInfo(new org.json.JSONObject(block.toString()));
        } catch (org.json.JSONException e) {
            return null;
        }
    }

    /** Other name of createBidInfo. */
    public static BidInfo createBid(Object block, AdPlatform platform, AdFormat format) {
        return createBidInfo(block, platform, format);
    }

    @Override
    public final void setAppKey(String str) {
        AdConfigSync iAdpango = AdConfigSync.INSTANCE;
    }

    @Override
    public final BidInfo createAdapter(Object obj, AdPlatform platform, AdFormat format) {
        Context appContext = SdkManager.appContext;
        // Nothing is built until init has stored a context and a config has been cached.
        if (appContext == null || AdConfigSync.cachedConfig == null) {
            return null;
        }
        try {
            String adUnit = null;
            // The switch map turns the enum ordinal into cases 1 to 4; platforms mapped to any
            // other value return null.
            switch (PlatformMapping.$SwitchMap$app$ads2$AdPlatform[platform.ordinal()]) {
                case 1: {
                    return CreativeReader.buildBidInfo(obj, format);
                }
                case 2: {
                    return CreativeReader.readMetaCreative(obj, format);
                }
                case 3: {
                    return AppUtils.findAdapter(obj, format);
                }
                case 4: {
                    // Case 4 needs a String ad unit; any other object gives null.
                    if (obj instanceof String) {
                        adUnit = (String) obj;
                    }
                    if (adUnit == null) {
                        return null;
                    }
                    return CreativeReader.resolvePlatformAd(adUnit, format);
                }
            }
            return null;
        } catch (Throwable th) {
            Throwable failure = ((Result.Failure) ResultKt.createFailure(th)).exception;
            return null;
        }
    }
}
