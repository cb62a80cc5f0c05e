/* Stand-in for the TopOn / AnyThink SDK: the load state every format shares (see ATStandIn). */
package com.anythink.core.api;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads never fail here, so no load-fail callback is reached, unlike the SDK, which reports a
 * failed load to the format's listener.
 */
public class ATFormatStandIn {
    protected final Context context;
    protected String placementId;
    protected Map<String, Object> localExtra = new HashMap<>();
    protected ATAdSourceStatusListener sourceStatusListener;
    protected ATAdInfo loadedInfo;
    protected boolean loading;

    protected ATFormatStandIn(Context context, String placementId) {
        this.context = ATStandIn.context(context);
        this.placementId = placementId;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        this.localExtra = localExtra == null ? new HashMap<>() : new HashMap<>(localExtra);
    }

    public void setAdSourceStatusListener(ATAdSourceStatusListener listener) {
        this.sourceStatusListener = listener;
    }

    public boolean isAdReady() {
        return loadedInfo != null;
    }

    public ATAdStatusInfo checkAdStatus() {
        return new ATAdStatusInfo(loading, loadedInfo != null, loadedInfo);
    }

    /** Runs the auction; onLoaded gets the winning ad's info. */
    protected void startLoad(Runnable onLoaded) {
        if (loadedInfo != null) {
            ATStandIn.post(onLoaded);
            return;
        }
        loading = true;
        ATStandIn.auction(context, placementId, localExtra, info -> {
            loading = false;
            loadedInfo = info;
            if (sourceStatusListener != null) {
                sourceStatusListener.onAdSourceAttempt(info);
                sourceStatusListener.onAdSourceLoadFilled(info);
            }
            onLoaded.run();
        });
    }

    /** The shown ad is used up. */
    protected ATAdInfo consume() {
        ATAdInfo info = loadedInfo;
        loadedInfo = null;
        return info;
    }
}
