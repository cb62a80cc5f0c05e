/*
 * Stand-in for the TradPlus SDK: LoadAdListener, the SDK-internal listener of its ad managers that the app
 * wraps by reflection (see com.tradplus.ads.open.TPStandIn). The interstitial and splash managers hold one
 * (InterstitialMgr.n, SplashMgr.p) and their loads report their events through it.
 */
package com.tradplus.ads.core.track;

import com.tradplus.ads.base.adapter.TPBaseAdapter;
import com.tradplus.ads.base.network.response.ConfigResponse;
import com.tradplus.ads.core.cache.AdCache;

import java.util.Map;

public class LoadAdListener {
    public void oneLayerLoadStart(TPBaseAdapter adapter) {
    }

    public void oneLayerLoaded(AdCache cache) {
    }

    public void oneLayerLoadFailed(String msg, TPBaseAdapter adapter, String err) {
    }

    public void onAdStartLoad() {
    }

    public void onAdLoaded(AdCache cache) {
    }

    public void onAdLoadFailed(String msg) {
    }

    public void onAdVideoError(String msg, TPBaseAdapter adapter, String err) {
    }

    public void onAdTapped(TPBaseAdapter adapter) {
    }

    public void onReward(TPBaseAdapter adapter) {
    }

    public void onReward(TPBaseAdapter adapter, String msg, int repeat) {
    }

    public void onReward(TPBaseAdapter adapter, Map<Object, Object> ext) {
    }

    public void onAdAgainShow(TPBaseAdapter adapter) {
    }

    public void onAdAgainVideoStart(TPBaseAdapter adapter) {
    }

    public void onAdAgainVideoEnd(TPBaseAdapter adapter) {
    }

    public void onAdAgainVideoClicked(TPBaseAdapter adapter) {
    }

    public void onAdProgress(TPBaseAdapter adapter, float eff, double bonus) {
    }

    public void onAdShow(TPBaseAdapter adapter) {
    }

    public void onAdPause(TPBaseAdapter adapter) {
    }

    public void onAdResume(TPBaseAdapter adapter) {
    }

    public void onCountDown(TPBaseAdapter adapter, int sec) {
    }

    public void onShowSkip(TPBaseAdapter adapter) {
    }

    public void onClickSkip(TPBaseAdapter adapter) {
    }

    public void onAdSkiped(TPBaseAdapter adapter) {
    }

    public void onPlayAgainReward(TPBaseAdapter adapter) {
    }

    public void onPlayAgainReward(TPBaseAdapter adapter, String msg, int repeat) {
    }

    public void onPlayAgainReward(TPBaseAdapter adapter, Map<Object, Object> ext) {
    }

    public void onAdVideoStart(TPBaseAdapter adapter) {
    }

    public void onAdVideoEnd(TPBaseAdapter adapter) {
    }

    public void onAdClosed(TPBaseAdapter adapter) {
    }

    public void onZoomOutStart(TPBaseAdapter adapter) {
    }

    public void onZoomOutEnd(TPBaseAdapter adapter) {
    }

    public void onDownloadStart(TPBaseAdapter adapter, long totalSize, long currentSize, String fileName, String appName) {
    }

    public void onDownloadUpdate(TPBaseAdapter adapter, long totalSize, long currentSize, String fileName, String appName, int progress) {
    }

    public void onDownloadPause(TPBaseAdapter adapter, long totalSize, long currentSize, String fileName, String appName) {
    }

    public void onDownloadFinish(TPBaseAdapter adapter, long totalSize, long currentSize, String fileName, String appName) {
    }

    public void onDownloadFail(TPBaseAdapter adapter, long totalSize, long currentSize, String fileName, String appName) {
    }

    public void onInstalled(TPBaseAdapter adapter, long totalSize, long currentSize, String fileName, String appName) {
    }

    public void onLoadBefor(LoadLifecycleCallback callback, TPBaseAdapter adapter) {
    }

    public void onAdClicked(TPBaseAdapter adapter) {
    }

    public void onAdClicked(TPBaseAdapter adapter, String msg) {
    }

    public void onBiddingStart(ConfigResponse.WaterfallBean bean, String msg) {
    }

    public void onBiddingEnd(ConfigResponse.WaterfallBean bean, long costMs, boolean isHeaderBidding, String platform, String reason) {
    }

    public void onAdAllLoaded(boolean isBidding, boolean hasStatic) {
    }
}
