/*
 * Shows interstitials taken from the Google Mobile Ads InterstitialAdPreloader. load records the
 * ad unit id and extraInfo, then launches an AdCoroutine on the main dispatcher. show takes a
 * preloaded ad, resolves its network id, attaches the paid-event and full-screen callbacks, and
 * shows it. isUnavailable asks the preloader directly, and destroy and markShowAttempt do nothing.
 */
package app.ads2;

import android.app.Activity;

import app.ads2.ActivityHolder;

import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader;

import java.util.HashMap;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class GooglePreloadInterstitialAdapter extends AbstractInterstitialAd {
    public String adUnitId;
    public String sourceId;
    public String extraInfo;

    public GooglePreloadInterstitialAdapter(AdEventListener eventListener) {
        super(eventListener);
    }

    @Override
    public final void load(String adUnitId, HashMap localExtras) {
        this.adUnitId = adUnitId;

        Object value = localExtras.get("b8z2");
        String extra;
        // A missing b8z2 value falls back to the ad unit id; any other value is used in string
        // form.
        if (value == null || (extra = value.toString()) == null) {
            extra = adUnitId;
        }
        extraInfo = extra;
        // Without a current context the load fails with -10008 and no coroutine is launched.
        if (ActivityHolder.currentContext() == null) {
            this.notifyLoadFailed(-10008, "ERROR_LOAD_NULL");
            return;
        }
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AdCoroutine(this,
                adUnitId, null, 7));
    }

    @Override
    public final boolean show(Activity activity) {
        InterstitialAd ad = InterstitialAdPreloader.pollAd(adUnitId);
        InterstitialAdPreloader.getNumAdsAvailable(adUnitId);
        InterstitialAdPreloader.isAdAvailable(adUnitId);
        if (ad != null) {
            // sourceId must be non-null here. While it is empty it is filled from the loaded
            // adapter's ad source id, or left empty if there is none, and a non-empty value is
            // kept for later shows.
            if (sourceId.length() == 0) {
                AdapterResponseInfo loadedAdapterResponseInfo = ad.getResponseInfo()
                        .getLoadedAdapterResponseInfo();
                String adSourceId;
                if (loadedAdapterResponseInfo == null || (adSourceId = loadedAdapterResponseInfo.getAdSourceId()) == null) {
                    adSourceId = "";
                }
                sourceId = adSourceId;
            }
            setNetworkId(AdRequestFactory.lookupNetworkId(sourceId));
            ad.setOnPaidEventListener(new AdMobPaidListener(23, this, ad));
            ad.setFullScreenContentCallback(new AdmobFullScreenCallback(this, 2));
            ad.show(activity);
            return true;
        }
        return false;
    }

    @Override
    public final void destroy() {
    }

    @Override
    public final boolean isUnavailable() {
        return !InterstitialAdPreloader.isAdAvailable(adUnitId);
    }

    @Override
    public final void markShowAttempt() {
    }
}
