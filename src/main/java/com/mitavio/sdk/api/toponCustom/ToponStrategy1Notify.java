package com.mitavio.sdk.api.toponCustom;

/**
 * A price request of TopOn to the app's own custom network (strategy 1): requestId is the id of the app's own
 * load that TopOn is serving (the "uxjs" local extra); the placement's strategy answers with onC2SSuccess(price)
 * or onC2SFailed().
 */
public abstract class ToponStrategy1Notify {
    public final String requestId;

    protected ToponStrategy1Notify(String requestId) {
        this.requestId = requestId == null ? "" : requestId;
    }

    public abstract void onC2SSuccess(double price);

    public abstract void onC2SFailed();

    /** The loader stopped before it could answer. */
    public void onToponCustomUnReady() {
        onC2SFailed();
    }
}
