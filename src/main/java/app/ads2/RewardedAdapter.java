/*
 * Holds state for one AdMob rewarded ad and starts its load. load parses a submitted price from a
 * parameter and keeps the config key. When a current activity exists, it launches
 * RewardedLoadCoroutine on the main dispatcher; otherwise it reports -10008. RewardedLoadCallback
 * later fills rewardedAd, adSourceId and the price tracker, and canRetryLoad stays true until an
 * ad has arrived.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.HashMap;

import app.ads2.ActivityHolder;
import app.ads2.AdMobPriceTracker;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class RewardedAdapter extends AbstractSplashAd {

    public String sourceTag;
    public RewardedAd rewardedAd;
    public final AdMobPriceTracker priceTracker;
    public String adSourceId;
    public String configKey;
    public double price;

    public RewardedAdapter(AdEventListener listener) {
        super(listener);
        this.adSourceId = "";
        // -1 marks that no price was submitted, since the load callback treats only values above
        // 1e-9 as present.
        this.price = -1.0d;
        this.sourceTag = "";
        this.configKey = "";
        this.priceTracker = new AdMobPriceTracker();
    }

    @Override
    public final void load(String placementId, HashMap params) {
        try {
            // String.valueOf turns an absent entry into the text "null". That text fails parsing
            // and the error is caught, leaving price at -1. Example: "150" gives a price of 1.5.
            this.sourceTag = String.valueOf(params.get("QDTnquXZ"));
            if (this.sourceTag.length() > 0) {
                String str = this.sourceTag;
                this.price = Double.parseDouble(str) / 100;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        Object obj = params.get("uxjs");
        String cfg;
        // Config values that are absent or not strings become an empty key.
        if (obj instanceof String) {
            cfg = (String) obj;
        } else {
            cfg = null;
        }
        if (cfg == null) {
            cfg = "";
        }
        this.configKey = cfg;

        Context context = ActivityHolder.getCurrent();
        if (context != null) {
            GlobalScope scope = GlobalScope.INSTANCE;
            CoroutineDispatcher scopeHolder = Dispatchers.getDefault();
            BuildersKt.launch(
                    scope,
                    Dispatchers.getMain(),
                    CoroutineStart.DEFAULT,
                    new RewardedLoadCoroutine(placementId, this, context, null)
            );
        } else {
            notifyError(-10008, "ERROR_LOAD_NULL");
        }
    }

    @Override
    public final void destroy() {
        // Dropping the ad makes canRetryLoad return true again.
        this.rewardedAd = null;
    }

    @Override
    public final boolean canRetryLoad() {
        return this.rewardedAd == null;
    }

    @Override
    public final void resetState() {
    }
}
