/* Part of the Google Play Billing stand-in (see BillingClient): only the members the app calls. */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Purchase {
    private final String productId;
    private final String orderId;
    private final String purchaseToken;
    private final int purchaseState;
    /**
     * StandInStore.acknowledge sets this in place, so Purchase objects already handed out change;
     * the library's Purchase objects are fixed snapshots.
     */
    volatile boolean acknowledged;

    Purchase(String productId, String orderId, String purchaseToken, int purchaseState) {
        this.productId = productId;
        this.orderId = orderId;
        this.purchaseToken = purchaseToken;
        this.purchaseState = purchaseState;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public List<String> getProducts() {
        return Collections.singletonList(productId);
    }

    public ArrayList<String> getSkus() {
        return new ArrayList<>(getProducts());
    }

    public @interface PurchaseState {
        int PURCHASED = 1;
    }
}
