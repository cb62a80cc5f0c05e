package com.mitavio.sdk.api.toponCustom;

/**
 * A price request of TopOn to the app's own custom network (strategy 0, keyed by the server's unit id): the
 * placement's strategy answers it with onC2SSuccess(price) or onC2SFailed().
 */
public abstract class ToponNotify {
    public final String requestId;

    protected ToponNotify(String requestId) {
        this.requestId = requestId == null ? "" : requestId;
    }

    public abstract void onC2SSuccess(double price);

    public abstract void onC2SFailed();

    /** The loader stopped before it could answer. */
    public void onToponCustomUnReady() {
        onC2SFailed();
    }
}
