package app.ads2;

import android.content.Context;

import com.tencent.mmkv.MMKV;

import java.util.concurrent.atomic.AtomicBoolean;

import app.util.AppUtils;
import app.platform.PlatformAdResolver;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

/**
 * Singleton factory. createAdapter returns null until init has stored an application context.
 */
public final class SdkManager implements AdNetworkFactory {
    public static Context appContext;
    public static final SdkManager INSTANCE = new SdkManager();

    @Override
    public final void setDebug(boolean z) {
    }

    @Override
    public final void init(Context context) {
        appContext = context.getApplicationContext();
        Context storedContext = appContext;
        if (storedContext != null) {
            AtomicBoolean initialized = MmkvHolder.initialized;
            // compareAndSet shares the flag with MmkvHolder, so MMKV is initialized at most once.
            // A failure clears the flag so a later caller can try again.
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
        // While AdConfigSync.refreshing is set, init launches no new AppsFlyerInitCoroutine.
        synchronized (iAdpango) {
            if (!AdConfigSync.refreshing.get()) {
                Job job = AdConfigSync.refreshJob;
                if (job != null) {
                    job.cancel(null);
                }
                BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AppsFlyerInitCoroutine(applicationContext, null));
            }
        }
    }

    @Override
    public final void setAppKey(String str) {
        AdConfigSync iAdpango = AdConfigSync.INSTANCE;
    }

    @Override
    public final BidInfo createAdapter(Object obj, AdPlatform platform, AdFormat format) {
        Context appContext = SdkManager.appContext;
        // A cached config is also required; without it every platform gets null.
        if (appContext == null || AdConfigSync.cachedConfig == null) {
            return null;
        }
        try {
            String adUnit = null;
            switch (PlatformMapping.$SwitchMap$app$ads2$AdPlatform[platform.ordinal()]) {
                case 1: {
                    return LanguageSupport.buildBidInfo(obj, format);
                }
                case 2: {
                    return d4.g_2.b(obj, format);
                }
                case 3: {
                    return AppUtils.findAdapter(obj, format);
                }
                case 4: {
                    // Platform 4 needs a String ad unit. Any other object yields null.
                    if (obj instanceof String) {
                        adUnit = (String) obj;
                    }
                    if (adUnit == null) {
                        return null;
                    }
                    return PlatformAdResolver.resolvePlatformAd(adUnit, format);
                }
            }
            return null;
        } catch (Throwable th) {
            Throwable failure = ((Result.Failure) ResultKt.createFailure(th)).exception;
            return null;
        }
    }
}
