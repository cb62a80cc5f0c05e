package com.mitavio.sdk.api.tradplusCustom;

/**
 * A price request of TradPlus to the app's own custom network (a C2S token request): the strategy of the
 * placement answers it with onC2SSuccess(price) or onC2SFailed(). requestId is the id of the app's own load
 * that TradPlus is serving (the "uxjs" extra).
 */
public abstract class TradplusBidNotify {
    public final String requestId;

    protected TradplusBidNotify(String requestId) {
        this.requestId = requestId == null ? "" : requestId;
    }

    public abstract void onC2SSuccess(double price);

    public abstract void onC2SFailed();

    /** The loader stopped before it could answer. */
    public void onCustomUnReady() {
        onC2SFailed();
    }
}
