/*
 * Stand-in for Google Play Billing (com.android.billingclient:billing, with billing-ktx in BillingClientKotlin.kt),
 * which no registry serves and which needs the Play Store app. Only the members the app calls.
 *
 * The store it answers for lists the products of the app's goods list (StandInStore.CATALOG, the ids the local
 * server's goods list names, plain prices such as "$4.99"), each in the type it is queried as. Every purchase ends
 * NOT made: launchBillingFlow answers OK (the flow opened) and the purchase listener then gets USER_CANCELED with no
 * purchase; purchase queries answer an empty list. Only tests may make purchases go through, with setPaidForTests(true); no app code calls it.
 * Connection and purchase-update callbacks arrive on the main thread; queries answer at once.
 */
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public @interface BillingResponseCode {
        int SERVICE_TIMEOUT = -3;
        int FEATURE_NOT_SUPPORTED = -2;
        int SERVICE_DISCONNECTED = -1;
        int OK = 0;
        int USER_CANCELED = 1;
        int SERVICE_UNAVAILABLE = 2;
        int BILLING_UNAVAILABLE = 3;
        int ITEM_UNAVAILABLE = 4;
        int DEVELOPER_ERROR = 5;
        int ERROR = 6;
        int ITEM_ALREADY_OWNED = 7;
        int ITEM_NOT_OWNED = 8;
        int NETWORK_ERROR = 12;
    }

    public @interface FeatureType {
        String PRODUCT_DETAILS = "fff";
    }

    public @interface ProductType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    public @interface SkuType {
        String INAPP = "inapp";
        String SUBS = "subs";
    }

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final PurchasesUpdatedListener listener;
    private volatile boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** For tests only: true lets launchBillingFlow complete purchases; false (the default) also forgets them. */
    public static void setPaidForTests(boolean paid) {
        StandInStore.setPaid(paid);
    }

    public boolean isReady() {
        return ready;
    }

    public BillingResult isFeatureSupported(String feature) {
        if (!ready) return StandInStore.result(BillingResponseCode.SERVICE_DISCONNECTED);
        return FeatureType.PRODUCT_DETAILS.equals(feature)
                ? StandInStore.result(BillingResponseCode.OK)
                : StandInStore.result(BillingResponseCode.FEATURE_NOT_SUPPORTED);
    }

    public void startConnection(final BillingClientStateListener stateListener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                ready = true;
                stateListener.onBillingSetupFinished(StandInStore.result(BillingResponseCode.OK));
            }
        });
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) return StandInStore.result(BillingResponseCode.SERVICE_DISCONNECTED);
        final Purchase purchase = StandInStore.purchase(params);
        if (purchase == null) {
            // As the library: the flow opens (OK) and its outcome, not bought, reaches the purchase listener.
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    listener.onPurchasesUpdated(StandInStore.result(BillingResponseCode.USER_CANCELED), null);
                }
            });
            return StandInStore.result(BillingResponseCode.OK);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.onPurchasesUpdated(StandInStore.result(BillingResponseCode.OK),
                        Collections.singletonList(purchase));
            }
        });
        return StandInStore.result(BillingResponseCode.OK);
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener responseListener) {
        if (!ready) {
            responseListener.onSkuDetailsResponse(StandInStore.result(BillingResponseCode.SERVICE_DISCONNECTED), null);
            return;
        }
        List<SkuDetails> list = new ArrayList<>();
        for (String sku : params.getSkusList()) {
            SkuDetails details = StandInStore.skuDetails(sku, params.getSkuType());
            if (details != null) list.add(details);
        }
        responseListener.onSkuDetailsResponse(StandInStore.result(BillingResponseCode.OK), list);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> list = new ArrayList<>();
        if (!ready) {
            responseListener.onProductDetailsResponse(StandInStore.result(BillingResponseCode.SERVICE_DISCONNECTED), list);
            return;
        }
        for (QueryProductDetailsParams.Product product : params.getProductList()) {
            ProductDetails details = StandInStore.productDetails(product.getProductId(), product.getProductType());
            if (details != null) list.add(details);
        }
        responseListener.onProductDetailsResponse(StandInStore.result(BillingResponseCode.OK), list);
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        if (!ready) {
            responseListener.onQueryPurchasesResponse(StandInStore.result(BillingResponseCode.SERVICE_DISCONNECTED), new ArrayList<Purchase>());
            return;
        }
        responseListener.onQueryPurchasesResponse(StandInStore.result(BillingResponseCode.OK),
                StandInStore.owned(params.getProductType()));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        if (!ready) {
            responseListener.onAcknowledgePurchaseResponse(StandInStore.result(BillingResponseCode.SERVICE_DISCONNECTED));
            return;
        }
        responseListener.onAcknowledgePurchaseResponse(StandInStore.acknowledge(params.getPurchaseToken())
                ? StandInStore.result(BillingResponseCode.OK)
                : StandInStore.result(BillingResponseCode.ITEM_NOT_OWNED));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        private Builder(Context context) {
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder enablePendingPurchases(PendingPurchasesParams params) {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(listener);
        }
    }
}
