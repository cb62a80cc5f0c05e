/*
 * Reward video adapter with two SDK paths. Variant 0 keeps a TPReward in ad and every other
 * variant keeps an ATRewardVideoAd, and each method casts ad to its variant's type. A load creates
 * the ad object only when none exists, attaching listeners just then, and otherwise reuses it.
 * Either way it calls the SDK load, or reports ERROR_LOAD_NULL when there is no context. Whenever
 * an ad is found not ready, removeFromCache drops placementId from the registry adapter of that
 * variant's network, and destroy clears ad so the next load builds a new object.
 */
package app.ads2;

import android.content.Context;

import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.tradplus.ads.open.reward.TPReward;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.text.StringsKt;

import app.ads2.LoadFlags;
import app.ads2.ActivityHolder;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class RewardVideoAdapter2 extends AbstractSplashAd {
    /**
     * Mixing variants breaks the casts: a TPReward read as an ATRewardVideoAd throws
     * ClassCastException.
     */
    public Object ad;
    public String placementId;
    public double price;
    public String uxJs;
    // 0: TradPlus reward video, otherwise TopOn reward video
    public final int variant;

    public RewardVideoAdapter2(AdEventListener adEventListener, int i) {
        super(adEventListener);
        this.variant = i;
    }

    /** Sets the loaded ad object (ad); resetState clears it for TopOn, so the next load makes a new one. */
    public final void setAdInfo(Object adInfo) {
        this.ad = adInfo;
    }

    @Override
    public final void load(String placementId, HashMap map) {
        Unit unit = null;
        switch (variant) {
            case 0:
                // With no context this path returns without loading and without a failure
                // callback.
                Context h = ActivityHolder.getContext();
                if (h != null) {
                    EcpmResolver ecpmResolver = EcpmResolver.INSTANCE;
                    // A new ad unit goes through an asynchronous BidLoadLambda in GlobalScope; a
                    // known one loads at once with no default config.
                    if (EcpmResolver.isNewAdUnit(placementId)) {
                        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BidLoadLambda(h, placementId, this, map, null));
                    } else {
                        loadWithConfig(placementId, map, null);
                    }
                }
                return;
            default:
                LoadFlags.setEnabled(false);
                // placementId is set before any removeFromCache call, because that method reads
                // it.
                this.placementId = placementId;
                // The uxjs value is kept as a string, empty when absent.
                Object obj = map.get("uxjs");
                String obj2 = obj == null ? null : obj.toString();
                if (obj2 == null) {
                    obj2 = "";
                }
                this.uxJs = obj2;
                Context h2 = ActivityHolder.getContext();
                if (h2 != null) {
                    ATRewardVideoAd aTRewardVideoAd = (ATRewardVideoAd) this.ad;
                    // Listeners are attached only when the ad object is created. A reused object
                    // keeps the placement id it was built with, even if a later load passes
                    // another one.
                    if (aTRewardVideoAd == null) {
                        this.ad = new ATRewardVideoAd(h2, this.placementId);
                        if (!((ATRewardVideoAd) this.ad).isAdReady()) {
                            removeFromCache();
                        }
                        ATRewardVideoAd aTRewardVideoAd2 = (ATRewardVideoAd) this.ad;
                        if (aTRewardVideoAd2 != null) {
                            aTRewardVideoAd2.setAdSourceStatusListener(new SourceStatusListener(4, this, placementId));
                        }
                        ATRewardVideoAd aTRewardVideoAd3 = (ATRewardVideoAd) this.ad;
                        if (aTRewardVideoAd3 != null) {
                            aTRewardVideoAd3.setAdListener(new TopOnRewardListener(this, placementId));
                        }
                    } else if (!aTRewardVideoAd.isAdReady()) {
                        removeFromCache();
                    }
                    ATRewardVideoAd aTRewardVideoAd4 = (ATRewardVideoAd) this.ad;
                    if (aTRewardVideoAd4 != null) {
                        // load runs on every call, even on a reused ad that is already ready.
                        aTRewardVideoAd4.load();
                        unit = Unit.INSTANCE;
                    }
                    if (unit != null) {
                        return;
                    }
                }
                // Reached only when there is no context, since ad is non-null after the creation
                // branch.
                onLoadFailed(-10008, "ERROR_LOAD_NULL");
                return;
        }
    }

    @Override
    public final void destroy() {
        switch (variant) {
            case 0:
                // The TPReward is detached from its listener and destroyed, while the
                // ATRewardVideoAd path below only detaches. Both paths then clear ad, so the next
                // load builds a fresh object.
                TPReward tPReward = (TPReward) this.ad;
                if (tPReward != null) {
                    tPReward.setAdListener(null);
                }
                TPReward tPReward2 = (TPReward) this.ad;
                if (tPReward2 != null) {
                    tPReward2.onDestroy();
                }
                this.ad = null;
                return;
            default:
                ATRewardVideoAd aTRewardVideoAd = (ATRewardVideoAd) this.ad;
                if (aTRewardVideoAd != null) {
                    aTRewardVideoAd.setAdListener(null);
                }
                this.ad = null;
                return;
        }
    }

    @Override
    public final boolean canRetryLoad() {
        switch (variant) {
            case 0:
                // A present but not-ready ad is dropped from the registry cache. The result is
                // true when there is no ad or it is not ready, so a ready ad blocks a retry.
                TPReward tPReward = (TPReward) this.ad;
                if (tPReward != null && !tPReward.isReady()) {
                    removeFromCache();
                }
                TPReward tPReward2 = (TPReward) this.ad;
                return tPReward2 == null || !tPReward2.isReady();
            default:
                ATRewardVideoAd aTRewardVideoAd = (ATRewardVideoAd) this.ad;
                if (aTRewardVideoAd != null && !aTRewardVideoAd.isAdReady()) {
                    removeFromCache();
                }
                ATRewardVideoAd aTRewardVideoAd2 = (ATRewardVideoAd) this.ad;
                return aTRewardVideoAd2 == null || !aTRewardVideoAd2.isAdReady();
        }
    }

    @Override
    public final void resetState() {
        switch (variant) {
            case 0:
                // The TPReward object is kept, so the next load reuses it.
                removeFromCache();
                return;
            default:
                setAdInfo(null);
                removeFromCache();
                return;
        }
    }

    public void loadWithConfig(String str, HashMap map, String str2) {
        // The unit is recorded in TradPlusUnits first, on every call.
        TradPlusUnits.record(str);
        this.placementId = str;
        Object obj = map.get("uxjs");
        String obj2 = obj == null ? null : obj.toString();
        if (obj2 == null) {
            obj2 = "";
        }
        this.uxJs = obj2;
        Object obj3 = map.get("b8z2");
        String str3 = obj3 instanceof String ? (String) obj3 : null;
        Unit unit = null;
        Context h = ActivityHolder.getContext();
        if (h != null) {
            TPReward tPReward = (TPReward) this.ad;
            if (tPReward == null) {
                this.ad = new TPReward(h, str);
                // A default config is applied only to a newly created TPReward and only when it is
                // non-blank; a null or blank value is skipped.
                if (str2 != null) {
                    if (StringsKt.isBlank(str2)) {
                        str2 = null;
                    }
                    if (str2 != null) {
                        TPReward tPReward2 = (TPReward) this.ad;
                        if (tPReward2 != null) {
                            tPReward2.setDefaultConfig(str2);
                        }
                    }
                }
                TPReward tPReward3 = (TPReward) this.ad;
                if (tPReward3 != null && !tPReward3.isReady()) {
                    removeFromCache();
                }
                TPReward tPReward4 = (TPReward) this.ad;
                // Set up once per object: auto-load callbacks on, TradPlusRewardListener for ad
                // events and BiddingStartCallback(2) for all-load events.
                if (tPReward4 != null) {
                    tPReward4.setAutoLoadCallback(true);
                }
                TPReward tPReward5 = (TPReward) this.ad;
                if (tPReward5 != null) {
                    tPReward5.setAdListener(new TradPlusRewardListener(str, this));
                }
                TPReward tPReward6 = (TPReward) this.ad;
                if (tPReward6 != null) {
                    tPReward6.setAllAdLoadListener(new BiddingStartCallback(2));
                }
            } else if (!tPReward.isReady()) {
                removeFromCache();
            }
            TPReward tPReward7 = (TPReward) this.ad;
            if (tPReward7 != null) {
                // loadAd runs on every call, even on a reused object that is already ready.
                tPReward7.loadAd();
                unit = Unit.INSTANCE;
            }
            if (unit != null) {
                return;
            }
        }
        // Reached only when there is no context.
        onLoadFailed(-10008, "ERROR_LOAD_NULL");
    }

    public final void removeFromCache() {
        switch (variant) {
            case 0:
                // Uses network 22 for variant 0 and 26 otherwise. When the registered adapter is
                // of another type or absent, nothing is removed.
                BidAdapterBase holder = AdPlatformRegistry.getAdapter(22);
                if (holder instanceof TradPlusAdapter) {
                    ((TradPlusAdapter) holder).instances.remove(this.placementId);
                    return;
                }
                return;
            default:
                BidAdapterBase holder2 = AdPlatformRegistry.getAdapter(26);
                if (holder2 instanceof AdSdkInitializer) {
                    ((AdSdkInitializer) holder2).sourceIds.remove(this.placementId);
                    return;
                }
                return;
        }
    }
}
