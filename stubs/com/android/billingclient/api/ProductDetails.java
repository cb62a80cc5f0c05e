/* Part of the Google Play Billing stand-in (see BillingClient): only the members the app calls. */
package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** A product as queried: a subscription has one base-plan offer with one endless phase, an in-app product a one-time offer. */
public final class ProductDetails {
    private final String productId;
    private final String productType;
    private final OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails;
    private final List<SubscriptionOfferDetails> subscriptionOfferDetails;

    ProductDetails(String productId, String productType, String formattedPrice, long priceAmountMicros, String priceCurrencyCode) {
        this.productId = productId;
        this.productType = productType;
        if (BillingClient.ProductType.SUBS.equals(productType)) {
            oneTimePurchaseOfferDetails = null;
            // The offer token is the product id plus ":base" (vip_monthly gives vip_monthly:base),
            // where Play's tokens are opaque strings; the one phase has no billing period or cycle
            // count.
            subscriptionOfferDetails = Collections.singletonList(new SubscriptionOfferDetails(productId + ":base",
                    new PricingPhases(Collections.singletonList(new PricingPhase(formattedPrice, priceAmountMicros,
                            priceCurrencyCode, RecurrenceMode.INFINITE_RECURRING)))));
        } else {
            // The currency code passed in is dropped for one-time offers, which here have no
            // currency getter, unlike the library's.
            oneTimePurchaseOfferDetails = new OneTimePurchaseOfferDetails(formattedPrice, priceAmountMicros);
            subscriptionOfferDetails = null;
        }
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Package-private here, while the library's ProductDetails.getProductType is public.
     */
    String getProductType() {
        return productType;
    }

    public OneTimePurchaseOfferDetails getOneTimePurchaseOfferDetails() {
        return oneTimePurchaseOfferDetails;
    }

    public List<SubscriptionOfferDetails> getSubscriptionOfferDetails() {
        return subscriptionOfferDetails;
    }

    public @interface RecurrenceMode {
        int INFINITE_RECURRING = 1;
    }

    public static final class OneTimePurchaseOfferDetails {
        private final String formattedPrice;
        private final long priceAmountMicros;

        OneTimePurchaseOfferDetails(String formattedPrice, long priceAmountMicros) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }
    }

    public static final class SubscriptionOfferDetails {
        private final String offerToken;
        private final PricingPhases pricingPhases;

        SubscriptionOfferDetails(String offerToken, PricingPhases pricingPhases) {
            this.offerToken = offerToken;
            this.pricingPhases = pricingPhases;
        }

        public String getOfferToken() {
            return offerToken;
        }

        public PricingPhases getPricingPhases() {
            return pricingPhases;
        }
    }

    public static final class PricingPhases {
        private final List<PricingPhase> pricingPhaseList;

        PricingPhases(List<PricingPhase> pricingPhaseList) {
            this.pricingPhaseList = pricingPhaseList;
        }

        public List<PricingPhase> getPricingPhaseList() {
            return pricingPhaseList;
        }
    }

    public static final class PricingPhase {
        private final String formattedPrice;
        private final long priceAmountMicros;
        private final String priceCurrencyCode;
        private final int recurrenceMode;

        PricingPhase(String formattedPrice, long priceAmountMicros, String priceCurrencyCode, int recurrenceMode) {
            this.formattedPrice = formattedPrice;
            this.priceAmountMicros = priceAmountMicros;
            this.priceCurrencyCode = priceCurrencyCode;
            this.recurrenceMode = recurrenceMode;
        }

        public String getFormattedPrice() {
            return formattedPrice;
        }

        public long getPriceAmountMicros() {
            return priceAmountMicros;
        }

        public String getPriceCurrencyCode() {
            return priceCurrencyCode;
        }

        public int getRecurrenceMode() {
            return recurrenceMode;
        }
    }
}
