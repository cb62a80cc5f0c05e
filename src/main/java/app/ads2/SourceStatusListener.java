/*
 * Receives per-source status callbacks through ATAdSourceStatusListener and forwards them to the
 * wrapper held in provider. adType picks the wrapper class: 0 TradPlusSplashAd, 1 AtBannerAdapter,
 * 2 AnyThinkInterstitialAdapter, 3 NativeAdHolder, and any other value RewardVideoAdapter2.
 * Network firm ids pass through ATHelper.mapNetworkFirmId. A mapped id of 4 with info present
 * launches a coroutine carrying the ATAdInfo, instead of reporting the eCPM directly. Bidding
 * fills reach the wrapper's onBiddingFilled, and bidding failures reach its AdEventListener.
 * Attempt callbacks are forwarded only for types 0 and 2.
 */
package app.ads2;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.AdError;

import app.ads2.ATHelper;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.GlobalScope;

public final class SourceStatusListener implements ATAdSourceStatusListener {
    /**
     * Decides the cast of provider in every switch, so an adType that does not match provider's
     * real class throws ClassCastException on the first bidding callback.
     */
    public final int adType;
    /**
     * Wrapper that receives the bidding and attempt notifications; its listener field is read as
     * an AdEventListener.
     */
    public final AdEventBase provider;

    private void onBannerAttempt(ATAdInfo aTAdInfo) {
    }

    private void onNativeAttempt(ATAdInfo aTAdInfo) {
    }

    private void onRewardAttempt(ATAdInfo aTAdInfo) {
    }

    private void onBannerBiddingAttempt(ATAdInfo aTAdInfo) {
    }

    private void onNativeBiddingAttempt(ATAdInfo aTAdInfo) {
    }

    private void onRewardBiddingAttempt(ATAdInfo aTAdInfo) {
    }

    private void onSplashLoadFail(ATAdInfo aTAdInfo, AdError adError) {
    }

    private void onBannerLoadFail(ATAdInfo aTAdInfo, AdError adError) {
    }

    private void onInterstitialLoadFail(ATAdInfo aTAdInfo, AdError adError) {
    }

    private void onNativeLoadFail(ATAdInfo aTAdInfo, AdError adError) {
    }

    private void onRewardLoadFail(ATAdInfo aTAdInfo, AdError adError) {
    }

    private void onSplashLoadFilled(ATAdInfo aTAdInfo) {
    }

    private void onBannerLoadFilled(ATAdInfo aTAdInfo) {
    }

    private void onInterstitialLoadFilled(ATAdInfo aTAdInfo) {
    }

    private void onNativeLoadFilled(ATAdInfo aTAdInfo) {
    }

    private void onRewardLoadFilled(ATAdInfo aTAdInfo) {
    }

    public SourceStatusListener(int i, AdEventBase provider, String str) {
        this.adType = i;
        this.provider = provider;
    }

    @Override
    public void onAdSourceLoadFilled(ATAdInfo aTAdInfo) {
        switch (this.adType) {
        }
    }

    @Override
    public void onAdSourceLoadFail(ATAdInfo aTAdInfo, AdError adError) {
        switch (this.adType) {
        }
    }

    /**
     * Each branch maps the firm id (raw 26 when aTAdInfo is null) and checks for 4. A mapped 4
     * with info launches a coroutine with the info; a mapped 4 without info calls
     * onBiddingFilled(0.0, 4). Any other id calls onBiddingFilled with the info's eCPM, or 0.0
     * when info is null.
     */
    @Override
    public void onAdSourceBiddingFilled(ATAdInfo aTAdInfo) {
        GlobalScope globalScope = GlobalScope.INSTANCE;
        AdEventBase provider = this.provider;
        // Price passed in non-4 branches when aTAdInfo is null.
        double adPriceForTopOn = 0.0d;
        // Raw firm id assumed when aTAdInfo is null, before mapping.
        int defaultFirmId = 26;
        switch (this.adType) {
            case 0: {
                int iMapNetworkFirmId = ATHelper.mapNetworkFirmId(aTAdInfo != null ? aTAdInfo.getNetworkFirmId() : defaultFirmId);
                TradPlusSplashAd splashProvider = (TradPlusSplashAd) provider;
                if (iMapNetworkFirmId == 4) {
                    if (aTAdInfo != null) {
                        // The last argument picks the SplashInfoCoroutine variant: 1 for a bidding
                        // fill here, 0 for a plain attempt in onAdSourceAttempt.
                        BuildersKt.launch(globalScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashInfoCoroutine(splashProvider, aTAdInfo, null, 1));
                    } else {
                        splashProvider.onBiddingFilled(0.0d, 4);
                    }
                } else {
                    splashProvider.onBiddingFilled(aTAdInfo != null ? aTAdInfo.getEcpm() : adPriceForTopOn, iMapNetworkFirmId);
                }
                return;
            }
            case 1: {
                int iMapNetworkFirmId2 = ATHelper.mapNetworkFirmId(aTAdInfo != null ? aTAdInfo.getNetworkFirmId() : 26);
                int iMapNetworkFirmId3 = ATHelper.mapNetworkFirmId(aTAdInfo != null ? aTAdInfo.getNetworkFirmId() : defaultFirmId);
                // The branch test uses iMapNetworkFirmId3 and the price report uses
                // iMapNetworkFirmId2; both are mapped from the same input, so they hold the same
                // value.
                AdEventBase atBannerAdapter = (AtBannerAdapter) provider;
                if (iMapNetworkFirmId3 == 4) {
                    if (aTAdInfo != null) {
                        // AdLoadCoroutine serves the banner, native and default types, told apart
                        // by its last argument: 4, 5 or 6.
                        BuildersKt.launch(globalScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdLoadCoroutine(atBannerAdapter, aTAdInfo, null, 4));
                    } else {
                        atBannerAdapter.onBiddingFilled(0.0d, 4);
                    }
                } else {
                    atBannerAdapter.onBiddingFilled(aTAdInfo != null ? aTAdInfo.getEcpm() : adPriceForTopOn, iMapNetworkFirmId2);
                }
                return;
            }
            case 2: {
                int iMapNetworkFirmId4 = ATHelper.mapNetworkFirmId(aTAdInfo != null ? aTAdInfo.getNetworkFirmId() : defaultFirmId);
                AnyThinkInterstitialAdapter anyThinkInterstitialAdapter = (AnyThinkInterstitialAdapter) provider;
                if (iMapNetworkFirmId4 == 4) {
                    if (aTAdInfo != null) {
                        // ReportAdCoroutine variant 1 handles bidding fills; variant 0 is used for
                        // plain attempts below.
                        BuildersKt.launch(globalScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportAdCoroutine(anyThinkInterstitialAdapter, aTAdInfo, null, 1));
                    } else {
                        anyThinkInterstitialAdapter.onBiddingFilled(0.0d, 4);
                    }
                } else {
                    anyThinkInterstitialAdapter.onBiddingFilled(aTAdInfo != null ? aTAdInfo.getEcpm() : adPriceForTopOn, iMapNetworkFirmId4);
                }
                return;
            }
            case 3: {
                int iMapNetworkFirmId5 = ATHelper.mapNetworkFirmId(aTAdInfo != null ? aTAdInfo.getNetworkFirmId() : defaultFirmId);
                AdEventBase topOnNativeAdapter = (NativeAdHolder) provider;
                if (iMapNetworkFirmId5 == 4) {
                    if (aTAdInfo != null) {
                        BuildersKt.launch(globalScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdLoadCoroutine(topOnNativeAdapter, aTAdInfo, null, 5));
                    } else {
                        topOnNativeAdapter.onBiddingFilled(0.0d, 4);
                    }
                } else {
                    topOnNativeAdapter.onBiddingFilled(aTAdInfo != null ? aTAdInfo.getEcpm() : adPriceForTopOn, iMapNetworkFirmId5);
                }
                return;
            }
            // Every adType outside 0 to 3 lands here and is cast to RewardVideoAdapter2.
            default: {
                int iMapNetworkFirmId6 = ATHelper.mapNetworkFirmId(aTAdInfo != null ? aTAdInfo.getNetworkFirmId() : defaultFirmId);
                AdEventBase rewardVideoAdapter2 = (RewardVideoAdapter2) provider;
                if (iMapNetworkFirmId6 == 4) {
                    if (aTAdInfo != null) {
                        BuildersKt.launch(globalScope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new AdLoadCoroutine(rewardVideoAdapter2, aTAdInfo, null, 6));
                    } else {
                        rewardVideoAdapter2.onBiddingFilled(0.0d, 4);
                    }
                } else {
                    rewardVideoAdapter2.onBiddingFilled(aTAdInfo != null ? aTAdInfo.getEcpm() : adPriceForTopOn, iMapNetworkFirmId6);
                }
                return;
            }
        }
    }

    /**
     * Maps the failing source's firm id (raw 26 when info is null) and passes only that id to
     * notifyBiddingFail on the wrapper's listener. No price is sent, and nothing happens when the
     * listener is null.
     */
    @Override
    public void onAdSourceBiddingFail(ATAdInfo aTAdInfo, AdError adError) {
        int i = this.adType;
        int networkFirmId = 26;
        switch (i) {
            case 0:
                if (aTAdInfo != null) {
                    networkFirmId = aTAdInfo.getNetworkFirmId();
                }
                int iMapNetworkFirmId = ATHelper.mapNetworkFirmId(networkFirmId);
                AdEventListener adEventListener = (AdEventListener) ((TradPlusSplashAd) this.provider).listener;
                if (adEventListener != null) {
                    adEventListener.notifyBiddingFail(iMapNetworkFirmId);
                    return;
                }
                return;
            case 1:
                if (aTAdInfo != null) {
                    networkFirmId = aTAdInfo.getNetworkFirmId();
                }
                int iMapNetworkFirmId2 = ATHelper.mapNetworkFirmId(networkFirmId);
                AdEventListener adEventListener2 = (AdEventListener) ((AtBannerAdapter) this.provider).listener;
                if (adEventListener2 != null) {
                    adEventListener2.notifyBiddingFail(iMapNetworkFirmId2);
                    return;
                }
                return;
            case 2:
                if (aTAdInfo != null) {
                    networkFirmId = aTAdInfo.getNetworkFirmId();
                }
                int iMapNetworkFirmId3 = ATHelper.mapNetworkFirmId(networkFirmId);
                AdEventListener adEventListener3 = (AdEventListener) ((AnyThinkInterstitialAdapter) this.provider).listener;
                if (adEventListener3 != null) {
                    adEventListener3.notifyBiddingFail(iMapNetworkFirmId3);
                    return;
                }
                return;
            case 3:
                if (aTAdInfo != null) {
                    networkFirmId = aTAdInfo.getNetworkFirmId();
                }
                int iMapNetworkFirmId4 = ATHelper.mapNetworkFirmId(networkFirmId);
                AdEventListener adEventListener4 = (AdEventListener) ((NativeAdHolder) this.provider).listener;
                if (adEventListener4 != null) {
                    adEventListener4.notifyBiddingFail(iMapNetworkFirmId4);
                    return;
                }
                return;
            default:
                if (aTAdInfo != null) {
                    networkFirmId = aTAdInfo.getNetworkFirmId();
                }
                int iMapNetworkFirmId5 = ATHelper.mapNetworkFirmId(networkFirmId);
                AdEventListener adEventListener5 = (AdEventListener) ((RewardVideoAdapter2) this.provider).listener;
                if (adEventListener5 != null) {
                    adEventListener5.notifyBiddingFail(iMapNetworkFirmId5);
                    return;
                }
                return;
        }
    }

    /**
     * Only types 0 and 2 with non-null info forward anything. Unlike the other callbacks, this one
     * passes the raw, unmapped firm id to notifyBiddingAttempt, with the ad source id and the
     * wrapper's extra string: uxJs for type 0, extraInfo for type 2.
     */
    @Override
    public void onAdSourceBiddingAttempt(ATAdInfo aTAdInfo) {
        AdEventListener adEventListener;
        int i = this.adType;
        switch (i) {
            case 0:
                if (aTAdInfo != null) {
                    String adsourceId = aTAdInfo.getAdsourceId();
                    int networkFirmId = aTAdInfo.getNetworkFirmId();
                    TradPlusSplashAd splashProvider = (TradPlusSplashAd) this.provider;
                    String str = splashProvider.uxJs;
                    AdEventListener adEventListener2 = (AdEventListener) splashProvider.listener;
                    if (adEventListener2 != null) {
                        adEventListener2.notifyBiddingAttempt(networkFirmId, adsourceId, str);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                return;
            case 2:
                if (aTAdInfo != null) {
                    String adsourceId3 = aTAdInfo.getAdsourceId();
                    int networkFirmId3 = aTAdInfo.getNetworkFirmId();
                    AnyThinkInterstitialAdapter anyThinkInterstitialAdapter = (AnyThinkInterstitialAdapter) this.provider;
                    String str3 = anyThinkInterstitialAdapter.extraInfo;
                    adEventListener = (AdEventListener) anyThinkInterstitialAdapter.listener;
                    if (adEventListener != null) {
                        adEventListener.notifyBiddingAttempt(networkFirmId3, adsourceId3, str3);
                        return;
                    }
                    return;
                }
                return;
            case 3:
            default:
        }
    }

    /**
     * Handles types 0 and 2 only. A mapped id of 4 launches the wrapper's variant-0 coroutine and
     * skips notifyAttempt. Otherwise notifyAttempt gets the raw firm id, the ad source id, the
     * wrapper's extra string and the header-bidding flag.
     */
    @Override
    public void onAdSourceAttempt(ATAdInfo aTAdInfo) {
        int i = this.adType;
        switch (i) {
            case 0:
                if (aTAdInfo != null) {
                    int iMapNetworkFirmId = ATHelper.mapNetworkFirmId(aTAdInfo.getNetworkFirmId());
                    TradPlusSplashAd splashProvider = (TradPlusSplashAd) this.provider;
                    if (iMapNetworkFirmId == 4) {
                        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SplashInfoCoroutine(splashProvider, aTAdInfo, null, 0));
                        return;
                    }
                    int headerBiddingAdsource = aTAdInfo.isHeaderBiddingAdsource();
                    // isHeaderBiddingAdsource returns an int, and only 1 counts as header bidding;
                    // 0 or any other value gives false.
                    boolean z = headerBiddingAdsource == 1;
                    String adsourceId = aTAdInfo.getAdsourceId();
                    int networkFirmId = aTAdInfo.getNetworkFirmId();
                    String str = splashProvider.uxJs;
                    AdEventListener adEventListener = (AdEventListener) splashProvider.listener;
                    if (adEventListener != null) {
                        adEventListener.notifyAttempt(networkFirmId, adsourceId, str, z);
                        return;
                    }
                    return;
                }
                return;
            // Banner, native, reward and any other types ignore plain attempts.
            case 1:
            default:
                return;
            case 2:
                if (aTAdInfo != null) {
                    int iMapNetworkFirmId2 = ATHelper.mapNetworkFirmId(aTAdInfo.getNetworkFirmId());
                    AnyThinkInterstitialAdapter anyThinkInterstitialAdapter = (AnyThinkInterstitialAdapter) this.provider;
                    if (iMapNetworkFirmId2 == 4) {
                        BuildersKt.launch(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ReportAdCoroutine(anyThinkInterstitialAdapter, aTAdInfo, null, 0));
                        return;
                    }
                    int headerBiddingAdsource2 = aTAdInfo.isHeaderBiddingAdsource();
                    boolean z2 = headerBiddingAdsource2 == 1;
                    String adsourceId2 = aTAdInfo.getAdsourceId();
                    int networkFirmId2 = aTAdInfo.getNetworkFirmId();
                    String str2 = anyThinkInterstitialAdapter.extraInfo;
                    AdEventListener adEventListener2 = (AdEventListener) anyThinkInterstitialAdapter.listener;
                    if (adEventListener2 != null) {
                        adEventListener2.notifyAttempt(networkFirmId2, adsourceId2, str2, z2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
