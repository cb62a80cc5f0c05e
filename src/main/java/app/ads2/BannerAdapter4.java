/*
 * Wraps a TradPlus TPBanner as a banner ad source. reportBid works only when a current activity
 * exists. For a unit that EcpmResolver reports as new, it hands off to a BannerConfigCoroutine;
 * otherwise it calls loadBanner directly with no config key. loadBanner builds the banner, applies
 * an optional default config, wires listeners, turns off auto show and starts the load.
 * showInFragment places the loaded banner through an AdCoroutine on the main dispatcher, and
 * removeCachedAd drops this unit from the instances map of the TradPlus adapter registered as
 * platform 22.
 */
package app.ads2;

import android.content.Context;
import android.view.ViewGroup;

import com.tradplus.ads.open.banner.TPBanner;

import java.util.HashMap;

import kotlin.text.StringsKt;

import app.ads2.ActivityHolder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import androidx.fragment.app.FragmentActivity;

public final class BannerAdapter4 extends AbstractSplashAd {

    public double price;
    public float bannerWidth;
    public TPBanner bannerView;
    public String adUnit;
    public String extraConfig;

    public BannerAdapter4(AdEventListener listener) {
        super(listener);
    }

    @Override
    public final void reportBid(String placementId, boolean useCache, HashMap params) {
        // With no current activity, nothing is loaded and no error is reported.
        Context context = ActivityHolder.getCurrent();
        if (context != null) {
            EcpmResolver resolver = EcpmResolver.INSTANCE;
            boolean newUnit = EcpmResolver.isNewAdUnit(placementId);
            if (newUnit) {
                GlobalScope scope = GlobalScope.INSTANCE;
                BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
                        new BannerConfigCoroutine(context, placementId, this, useCache, params, null));
            } else {
                loadBanner(placementId, params, null);
            }
        }
    }

    @Override
    public final void destroy() {
        // The listener is cleared before onDestroy, so the banner being torn down no longer calls
        // back into this adapter.
        TPBanner banner = this.bannerView;
        if (banner != null) {
            banner.setAdListener(null);
        }
        TPBanner banner1 = this.bannerView;
        if (banner1 != null) {
            banner1.onDestroy();
        }
        // Clearing the reference makes canRetryLoad return true and showInFragment return false
        // afterward.
        this.bannerView = null;
    }

    @Override
    public final boolean canRetryLoad() {
        TPBanner banner = this.bannerView;
        // A banner that exists but is not ready first has its instances entry removed. The result
        // allows a retry when there is no banner or it is not ready; for example, a ready banner
        // returns false.
        if (banner != null && !banner.isReady()) {
            removeCachedAd();
        }
        TPBanner banner1 = this.bannerView;
        return banner1 == null || !banner1.isReady();
    }

    @Override
    public final boolean showInFragment(FragmentActivity fragmentManager, ViewGroup container) {
        // Returns true as soon as the show coroutine is launched, before the banner is actually
        // placed into the container.
        if (this.bannerView != null) {
            GlobalScope scope = GlobalScope.INSTANCE;
            CoroutineDispatcher holder = Dispatchers.getDefault();
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT,
                    new AdCoroutine(this, container, null, 2));
            return true;
        }
        return false;
    }

    @Override
    public final void resetState() {
        removeCachedAd();
    }

    /**
     * Called directly from reportBid or later with a config key. A null or blank configKey leaves
     * the banner's default config unset.
     */
    public final void loadBanner(String placementId, HashMap params, String configKey) {
        TradPlusUnits.prepare(placementId);
        this.adUnit = placementId;

        // extraConfig is the string form of the "uxjs" parameter, or empty when that parameter is
        // absent.
        Object obj = params.get("uxjs");
        String key = "";
        if (obj != null) {
            String string = obj.toString();
            if (string != null) {
                key = string;
            }
        }
        this.extraConfig = key;

        Object obj3 = params.get("b8z2");
        if (obj3 instanceof String) {
            String tag = (String) obj3;
        }
        Context context = ActivityHolder.getCurrent();
        if (context != null) {
            // Each call creates a new TPBanner and overwrites bannerView.
            this.bannerView = new TPBanner(context);
            if (configKey != null && (true ^ StringsKt.isBlank(configKey))) {
                TPBanner banner = this.bannerView;
                if (banner != null) {
                    banner.setDefaultConfig(configKey);
                }
            }
            HashMap<String, Object> customParams = new HashMap<>();
            // The size requested from TradPlus is 320 by 50.
            customParams.put("width", 320);
            customParams.put("height", 50);
            this.bannerWidth = 50.0F;
            TPBanner banner2 = this.bannerView;
            if (banner2 != null) {
                banner2.setCustomParams(customParams);
            }
            TPBanner banner3 = this.bannerView;
            if (banner3 != null) {
                banner3.setAutoLoadCallback(true);
            }
            TPBanner banner4 = this.bannerView;
            if (banner4 != null) {
                banner4.setAdListener(new TradPlusBannerListener(this, placementId));
            }
            TPBanner banner5 = this.bannerView;
            if (banner5 != null) {
                banner5.setAllAdLoadListener(new BiddingStartCallback(0));
            }
            TPBanner banner6 = this.bannerView;
            // If the new banner is not ready, this unit's entry in the TradPlus adapter instances
            // is removed before the load starts.
            if (banner6 != null && !banner6.isReady()) {
                removeCachedAd();
            }
            TPBanner banner7 = this.bannerView;
            if (banner7 != null) {
                // Auto show is turned off, so the loaded banner is displayed only through
                // showInFragment.
                banner7.closeAutoShow();
            }
            TPBanner banner8 = this.bannerView;
            if (banner8 != null) {
                // bannerView is always set once a context exists, so -10008 is reported only when
                // there is no current activity.
                banner8.loadAd(placementId);
                return;
            }
        }
        notifyError(-10008, "ERROR_LOAD_NULL");
    }

    public final void removeCachedAd() {
        // Platform 22 is looked up in the registry. Only a TradPlusAdapter has this unit's entry
        // removed; with adUnit still null, the removed key is null.
        BidAdapterBase holder = AdPlatformRegistry.getPlatform(22);
        if (holder instanceof TradPlusAdapter) {
            ((TradPlusAdapter) holder).instances.remove(this.adUnit);
        }
    }
}
