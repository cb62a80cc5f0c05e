/*
 * Loads and shows AdMob app open ads through AppOpenAdPreloader and reports results to the
 * listener held by AbstractSplashAd. load records the ad unit and a source tag. When a current
 * activity exists, it launches an AdCoroutine on the main dispatcher; otherwise it reports error
 * -10008. showInActivity takes a preloaded ad, fills adSourceId from the ad's response when it is
 * empty, reports the mapped network index, attaches paid and full screen callbacks, and then shows
 * the ad.
 */
package app.ads2;

import android.app.Activity;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.appopen.AppOpenAdPreloader;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ads2.ActivityHolder;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class AppOpenAdapter extends AbstractSplashAd {

    public String adSourceId;
    public String adUnitId;
    public String sourceTag;

    public AppOpenAdapter(AdEventListener listener) {
        super(listener);
    }

    @Override
    public final void load(String placementId, HashMap params) {
        this.adUnitId = placementId;
        String key = "b8z2";
        Object val;
        String source;
        // The source tag is the string form of the "b8z2" parameter, or the placement id when that
        // key is absent. For example, with no "b8z2" entry and placement "unitA", sourceTag
        // becomes "unitA".
        if ((val = params.get(key)) == null || (source = val.toString()) == null) {
            source = placementId;
        }
        this.sourceTag = source;

        if (ActivityHolder.getCurrent() != null) {
            GlobalScope scope = GlobalScope.INSTANCE;
            CoroutineDispatcher holder = Dispatchers.getDefault();
            BuildersKt.launch(scope, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AdCoroutine(this, placementId, null, 6));
        } else {
            notifyError(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final boolean canRetryLoad() {
        // A retry is allowed only while the preloader reports no ad available for this unit.
        return !AppOpenAdPreloader.isAdAvailable(this.adUnitId);
    }

    @Override
    public final boolean showInActivity(Activity activity) {
        AppOpenAd ad = AppOpenAdPreloader.pollAd(this.adUnitId);

        AppOpenAdPreloader.getNumAdsAvailable(this.adUnitId);
        AppOpenAdPreloader.isAdAvailable(this.adUnitId);

        // A null from pollAd means no ad was ready, so nothing is shown and false is returned.
        if (ad == null) return false;

        String src = this.adSourceId;
        // The source id is read from the response only while adSourceId is empty. It stays empty
        // when the response has no loaded adapter or source id.
        if (src.length() == 0) {
            ResponseInfo info = ad.getResponseInfo();
            AdapterResponseInfo loaded = info.getLoadedAdapterResponseInfo();
            src = "";
            if (loaded != null) {
                String id = loaded.getAdSourceId();
                if (id != null) src = id;
            }
            this.adSourceId = src;
        }

        AtomicBoolean flag = AdRequestFactory.initialized;
        // The network index passed to listeners comes from mapping the source id through
        // AdRequestFactory.
        notifyIndex(AdRequestFactory.lookupNetworkId(this.adSourceId));

        // Both callbacks are attached before show, so paid and full screen events from this
        // showing reach this adapter.
        ad.setOnPaidEventListener(new AdMobPaidListener(22, this, ad));
        ad.setFullScreenContentCallback(new AdmobFullScreenCallback(this, 1));
        ad.show(activity);

        return true;
    }

    @Override
    public final void resetState() {
    }
}
