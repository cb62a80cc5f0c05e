/*
 * Shows a cached full-screen interstitial for one placement. showInterstitial checks whether the
 * scene is blocked and acquires an adapter. It stamps the scene and position onto the adapter's
 * request data, then runs readiness checks whose first failure goes to the adapter's onLoadError.
 * When every check passes, a ScheduledShowCoroutine is launched on the main dispatcher.
 */
package ads.display;

import app.ads2.AdFormat;
import app.ads2.AdRequestInfo;
import app.ads2.OmAdInfo;

import app.ads.AdShowCallback;

import app.aderror.AdShowError;

import app.ads.strategy.AdStrategyHolder;

import app.ads2.AbstractInterstitialAd;
import app.ads2.AdConfig;
import app.ads2.AdConfigStore;
import app.ads2.AdPlatformRegistry;
import app.ads2.AdRequestLoaderAlt;
import app.ads2.AdapterFactory3;
import app.ads2.BaseAdTask;
import app.ads2.BidAdapterBase;
import app.ads2.LoggingTask;
import app.ads2.OmState;
import app.ads2.ScheduledShowCoroutine;

import app.util2.CompatUtils;
import app.util4.AdLoadOptions;

import android.app.Activity;

import app.ads2.SupportOpenHelper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import kotlinx.coroutines.Dispatchers;

public final class InterstitialAdController extends AdStrategyHolder {

    public InterstitialAdController(String placementId) {
        // The placement's task is built from the id with AdapterFactory3 and the default AdConfig,
        // and 11 is passed as the holder's int argument.
        super(new LoggingTask(placementId, AdapterFactory3.INSTANCE, AdConfig.DEFAULT), 11);
    }

    /** The best loaded ad of this placement, or null. */
    public final BaseAdTask getCachedAd() {
        SupportOpenHelper provider = (LoggingTask) value;
        return ((AdLoadOptions) provider.loadOptions).lookup((String) provider.placementName);
    }

	public final BaseAdTask showInterstitial(Activity activity, String scene, AdFormat position, AdShowCallback listener) {
		SupportOpenHelper provider = (LoggingTask) value;
		// Type 2 is the interstitial check; a true result blocks the show, and the listener gets
		// an AdShowError with code 4 instead.
		if (!AdConfigStore.isPlacementEnabled(scene, 2)) {
			AdRequestLoaderAlt interstitialAdapter = (AdRequestLoaderAlt) provider.acquire(listener);
			if (interstitialAdapter != null) {
				AbstractInterstitialAd adapter;
				interstitialAdapter.adInfo = listener;
				interstitialAdapter.listener.onAdStarted(interstitialAdapter);

				AdRequestInfo adRequest = interstitialAdapter.adData;
				OmAdInfo adDisplayParams = interstitialAdapter.omAdInfo;
				adRequest.scene = scene;
				adDisplayParams.scene = scene;
				adRequest.format = position;
				adRequest.enabled = true;
				adRequest.attach(adRequest.config, adDisplayParams);
				CompatUtils.logShowRequest(adRequest);

				BidAdapterBase showAdapterIfNeeded = AdPlatformRegistry.get(adRequest.networkType);
				// The first failure wins: platform adapter missing or not ready gives -20008, OM
				// state not successful gives -20009, expired gives -20010, and no underlying ad
				// gives -20011.
				if (showAdapterIfNeeded != null && showAdapterIfNeeded.isReady()) {
					if (interstitialAdapter.omState == OmState.OM_SUCCESS) {
						if (!interstitialAdapter.isExpired()) {
							adapter = interstitialAdapter.adapter;
							if (adapter != null) {
								BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ScheduledShowCoroutine(interstitialAdapter, activity, adapter, null));
							} else {
								interstitialAdapter.onLoadError(-20011, "ERROR_AD_SHOW_NULL");
							}
						} else {
							interstitialAdapter.onLoadError(-20010, "ERROR_AD_SHOW_EXPIRED");
						}
					} else {
						interstitialAdapter.onLoadError(-20009, "ERROR_AD_SHOW_NO_LOAD");
					}
				} else {
					interstitialAdapter.onLoadError(-20008, "ERROR_AD_SHOW_SDK_NO_INIT");
				}
                ((AdLoadOptions) provider.loadOptions).register(interstitialAdapter);
				return interstitialAdapter;
			} else {
				// With no adapter for this listener, null is returned without notifying the
				// listener or recording a failure.
				return null;
			}
		} else {
			listener.onError(null, new AdShowError("ERROR_AD_SHOW_SCENE_BLOCK", 4));
			return null;
		}
	}
}
