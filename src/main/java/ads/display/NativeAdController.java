/*
 * Shows a cached native ad for one placement inside a caller-supplied NativeAdLayout. showNativeAd
 * passes straight through to showNative. showNative runs the type 3 scene block check, acquires an
 * adapter for the listener, stamps the scene and format onto its request data, and then runs the
 * readiness checks. The first failed check is reported through onLoadError; otherwise a
 * ShowAdCoroutine binds the ad into the parent and layout on the main dispatcher.
 */
package ads.display;

import app.ads2.AdFormat;
import app.ads2.AdRequestInfo;
import app.ads2.OmAdInfo;

import com.mitavio.sdk.api.nativead.NativeAdLayout;

import app.ads.AdShowCallback;
import app.ads.AdEventListener;

import app.aderror.AdShowError;

import app.ads.strategy.AdStrategyHolder;

import app.ads2.AbstractSplashAd;
import app.ads2.AdConfigStore;
import app.ads2.AdPlatformRegistry;
import app.ads2.BidAdapterBase;
import app.ads2.CachedAdLoader;
import app.ads2.BaseAdTask;
import app.ads2.LogMessageHandler;
import app.ads2.OmState;
import app.ads2.ShowAdCoroutine;

import app.util2.CompatUtils;
import app.util4.AdLoadOptions;

import android.app.Activity;
import android.view.ViewGroup;

import app.ads2.SupportOpenHelper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import kotlinx.coroutines.Dispatchers;

public final class NativeAdController extends AdStrategyHolder {
    public NativeAdController(Object adsLoadOptions, int i) {
        super(adsLoadOptions, i);
    }

    /** The best loaded native ad of this placement, or null. */
    public final BaseAdTask loadedAd() {
        // value must be a LogMessageHandler, or the cast throws ClassCastException.
        SupportOpenHelper provider = (LogMessageHandler) value;
        return ((AdLoadOptions) provider.loadOptions).lookup((String) provider.placementName);
    }

    /** Other name of {@link #showNative} (the full-screen ad screens). */
    public final CachedAdLoader showNativeAd(Activity activity, ViewGroup parent, NativeAdLayout containerView, String scene, AdFormat format, AdShowCallback listener) {
        return showNative(activity, parent, containerView, scene, format, listener);
    }

	public final CachedAdLoader showNative(Activity activity, ViewGroup parent, NativeAdLayout containerView, String scene, AdFormat format, AdShowCallback listener) {
		SupportOpenHelper provider = (LogMessageHandler) value;
		// A true result for this scene and type 3 blocks the show; the listener then gets an
		// AdShowError with code 4.
		if (!AdConfigStore.isPlacementEnabled(scene, 3)) {
			CachedAdLoader adAdapterAlt2 = (CachedAdLoader) provider.acquire(listener);
			if (adAdapterAlt2 != null) {
				adAdapterAlt2.adInfo = listener;
				adAdapterAlt2.listener.onAdStarted(adAdapterAlt2);
				AdRequestInfo adParams = adAdapterAlt2.adData;
				OmAdInfo adDisplayParams = adAdapterAlt2.omAdInfo;
				adParams.scene = scene;
				adDisplayParams.scene = scene;
				adParams.format = format;
				adParams.enabled = true;
				adParams.attach(adParams.config, adDisplayParams);

				CompatUtils.logShowRequest(adParams);
				BidAdapterBase showAdapterIfNeeded = AdPlatformRegistry.get(adParams.networkType);
				// Checked in order, stopping at the first failure: platform adapter missing or not
				// ready gives -20008, OM state not successful gives -20009, expired gives -20010,
				// and no current ad gives -20011.
				if (showAdapterIfNeeded != null && showAdapterIfNeeded.isReady()) {
					if (adAdapterAlt2.omState == OmState.OM_SUCCESS) {
						if (!adAdapterAlt2.isExpired()) {
							AbstractSplashAd currentAdapter = adAdapterAlt2.currentAd;
							if (currentAdapter == null) {
								adAdapterAlt2.onLoadError(-20011, "ERROR_AD_SHOW_NULL");
							} else {
								GlobalScope dispatcher = GlobalScope.INSTANCE;
								// Launching returns at once; the ad is bound to the views later on
								// the main thread, after showNative has returned.
								BuildersKt.launch(dispatcher, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowAdCoroutine(currentAdapter, activity, parent, containerView, adAdapterAlt2, null));
							}
						} else {
							adAdapterAlt2.onLoadError(-20010, "ERROR_AD_SHOW_EXPIRED");
						}
					} else {
						adAdapterAlt2.onLoadError(-20009, "ERROR_AD_SHOW_NO_LOAD");
					}
				} else {
					adAdapterAlt2.onLoadError(-20008, "ERROR_AD_SHOW_SDK_NO_INIT");
				}
				AdLoadOptions quota = (AdLoadOptions) provider.loadOptions;
				// adAdapterAlt2 is non-null here, so it is registered whatever the checks decided.
				if(adAdapterAlt2 != null)
					quota.register(adAdapterAlt2);
				else
					quota.fail((String)provider.placementName, listener instanceof AdEventListener ? (AdEventListener) listener : null);
				return adAdapterAlt2;
			} else {
				AdLoadOptions quota = (AdLoadOptions) provider.loadOptions;
				// With no adapter, the placement records a failure; the listener is passed along
				// only if it is also an AdEventListener, otherwise null is passed.
				if(adAdapterAlt2 != null)
					quota.register(adAdapterAlt2);
				else
					quota.fail((String)provider.placementName, listener instanceof AdEventListener ? (AdEventListener) listener : null);
				return null;
			}
		} else {
			listener.onError(null, new AdShowError("ERROR_AD_SHOW_SCENE_BLOCK", 4));
			return null;
		}
	}

}
