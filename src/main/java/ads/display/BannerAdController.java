/*
 * Shows a cached banner for one placement in a given container. showBanner first checks whether
 * the scene is blocked. It then takes a loaded adapter for the listener, stamps the scene and
 * banner format onto its request data, and runs a chain of readiness checks. The first failing
 * check is reported through the adapter's onLoadError; otherwise display is launched
 * asynchronously on the main thread.
 */
package ads.display;

import app.ads2.AdFormat;
import app.ads2.AdRequestInfo;
import app.ads2.OmAdInfo;

import app.analytics.EventReporter;

import app.ads.AdEventListener;
import app.ads.AdOwner;
import app.ads.strategy.AdStrategyHolder;

import app.ads2.AbstractSplashAd;
import app.ads2.AdConfigStore;
import app.ads2.AdPlatformRegistry;
import app.ads2.BaseAdTask;
import app.ads2.LogEventAdapter;
import app.ads2.BannerAdapter3;
import app.ads2.BidAdapterBase;
import app.ads2.OmState;
import app.ads2.ShowInContainerCoroutine;

import app.util2.CompatUtils;
import app.util4.AdLoadOptions;

import androidx.fragment.app.FragmentActivity;

import android.view.ViewGroup;

import app.ads2.SupportOpenHelper;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

import kotlinx.coroutines.Dispatchers;

public final class BannerAdController extends AdStrategyHolder {
    public BannerAdController(Object adsLoadOptions, int i) {
        super(adsLoadOptions, i);
    }

    /** The best loaded banner of this placement, or null. */
    public final BaseAdTask loadedAd() {
        // value must be a LogEventAdapter, or this cast throws ClassCastException.
        SupportOpenHelper helper = (LogEventAdapter) value;
        return ((AdLoadOptions) helper.loadOptions).lookup((String) helper.placementName);
    }

	public final BannerAdapter3 showBanner(FragmentActivity activity, ViewGroup parent, String scene, AdEventListener listener) {
		AdFormat position = AdFormat.TYPE_BANNER;
        SupportOpenHelper helper = (LogEventAdapter) value;
		// A true result for this scene with type 1 blocks the show and leads to the last branch.
		if (!AdConfigStore.isPlacementEnabled(scene, 1)) {
			BannerAdapter3 adAdapter = (BannerAdapter3) helper.acquire(listener);
			if (adAdapter != null) {
				adAdapter.adInfo = listener;
				adAdapter.listener.onAdStarted(adAdapter);
				AdRequestInfo adRequest = adAdapter.adData;
				OmAdInfo adDisplayParams = adAdapter.omAdInfo;
				adRequest.scene = scene;
				adDisplayParams.scene = scene;
				adRequest.format = position;
				adRequest.enabled = true;
				adRequest.attach(adRequest.config, adDisplayParams);
				CompatUtils.logShowRequest(adRequest);
				BidAdapterBase showAdapterIfNeeded = AdPlatformRegistry.get(adRequest.networkType);
				// Checks run in this order and stop at the first failure: SDK adapter missing or
				// not ready gives -20008, OM state not successful gives -20009, ad expired gives
				// -20010, and no banner loader gives -20011.
				if (showAdapterIfNeeded != null && showAdapterIfNeeded.isReady()) {
					if (adAdapter.omState == OmState.OM_SUCCESS) {
						if (!adAdapter.isExpired()) {
							AbstractSplashAd bannerAd = adAdapter.bannerLoader;
							if (bannerAd == null) {
								adAdapter.onLoadError(-20011, "ERROR_AD_SHOW_NULL");
							} else {

								GlobalScope dispatcher = GlobalScope.INSTANCE;
								// The coroutine runs later on the main dispatcher, so showBanner
								// returns before the banner is in the container.
								BuildersKt.launch(dispatcher, Dispatchers.getMain(), CoroutineStart.DEFAULT, new ShowInContainerCoroutine(bannerAd, activity, parent, adAdapter, null));
							}
						} else {
							adAdapter.onLoadError(-20010, "ERROR_AD_SHOW_EXPIRED");
						}
					} else {
						adAdapter.onLoadError(-20009, "ERROR_AD_SHOW_NO_LOAD");
					}
				} else {
					adAdapter.onLoadError(-20008, "ERROR_AD_SHOW_SDK_NO_INIT");
				}
				AdLoadOptions adsLoadOptions = (AdLoadOptions) helper.loadOptions;
				// adAdapter is non-null in this branch, so it is registered whether display was
				// launched or an error was reported.
				if(adAdapter != null)
					adsLoadOptions.register(adAdapter);
				else
					adsLoadOptions.fail((String) helper.placementName, listener);
				return adAdapter;
			} else {
				AdLoadOptions adsLoadOptions = (AdLoadOptions) helper.loadOptions;
				// No adapter was available, so the placement's load options record a failure for
				// the listener and null is returned.
				if(adAdapter != null)
					adsLoadOptions.register(adAdapter);
				else
					adsLoadOptions.fail((String) helper.placementName, listener);
				return null;
			}
		} else {
			EventReporter.reportEvent("bannersf", "ERROR_AD_SHOW_SCENE_BLOCK");
			AdOwner owner = listener.listener;
			if (owner != null) {
				owner.release();
			}
			return null;
		}
	}
}
