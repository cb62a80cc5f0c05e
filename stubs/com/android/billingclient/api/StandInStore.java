/*
 * Part of the Google Play Billing stand-in (see BillingClient): the store's products and the purchases made while
 * a test has set it to paid. Not part of the library's API.
 */
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

final class StandInStore {

    /** id, price in micros of USD: the products of the goods list (stubs/localserver/data/goods.json). */
    static final Object[][] CATALOG = {
            {"vip_monthly", 9_990_000L},
            {"vip_half_yearly", 39_990_000L},
            {"vip_yearly", 59_990_000L},
            {"vip_yearly_offer", 29_990_000L},
            {"remove_ads", 3_990_000L},
    };

    private static volatile boolean paid;
    private static final List<Purchase> OWNED = new ArrayList<>();
    private static final List<String> OWNED_TYPES = new ArrayList<>();

    private StandInStore() {
    }

    static synchronized void setPaid(boolean value) {
        paid = value;
        if (!value) {
            OWNED.clear();
            OWNED_TYPES.clear();
        }
    }

    static BillingResult result(int code) {
        return BillingResult.newBuilder().setResponseCode(code).build();
    }

    private static Long price(String id) {
        for (Object[] row : CATALOG) {
            if (row[0].equals(id)) return (Long) row[1];
        }
        return null;
    }

    private static String formatted(long micros) {
        // Always US dollars with two decimals, so 9_990_000 micros gives "$9.99"; the library
        // takes price text and currency from Play.
        return String.format(Locale.US, "$%.2f", micros / 1_000_000.0);
    }

    static ProductDetails productDetails(String id, String type) {
        Long micros = price(id);
        if (micros == null) return null;
        return new ProductDetails(id, type, formatted(micros), micros, "USD");
    }

    static SkuDetails skuDetails(String id, String type) {
        Long micros = price(id);
        if (micros == null) return null;
        return new SkuDetails(id, type, formatted(micros), micros, "USD");
    }

    /** The purchase a billing flow makes: none unless a test has set the store to paid. */
    static synchronized Purchase purchase(BillingFlowParams params) {
        String id = null;
        String type = BillingClient.ProductType.INAPP;
        if (params.getSkuDetails() != null) {
            id = params.getSkuDetails().getSku();
            type = params.getSkuDetails().getType();
        } else if (!params.getProductDetailsParamsList().isEmpty()) {
            // Only the first entry is bought, where the library's flow buys every entry.
            ProductDetails details = params.getProductDetailsParamsList().get(0).getProductDetails();
            id = details.getProductId();
            type = details.getProductType();
        }
        if (!paid || id == null) return null;
        // Order ids count up from the purchases held, the third giving suffix 00003; Play issues
        // its own.
        int n = OWNED.size() + 1;
        Purchase purchase = new Purchase(id, "GPA.0000-0000-0000-" + String.format(Locale.US, "%05d", n),
                "standin-token-" + UUID.randomUUID(), Purchase.PurchaseState.PURCHASED);
        OWNED.add(purchase);
        OWNED_TYPES.add(type);
        return purchase;
    }

    static synchronized List<Purchase> owned(String type) {
        List<Purchase> list = new ArrayList<>();
        for (int i = 0; i < OWNED.size(); i++) {
            if (OWNED_TYPES.get(i).equals(type)) list.add(OWNED.get(i));
        }
        return list;
    }

    static synchronized boolean acknowledge(String token) {
        for (Purchase purchase : OWNED) {
            if (purchase.getPurchaseToken().equals(token)) {
                purchase.acknowledged = true;
                return true;
            }
        }
        return false;
    }
}
