/*
 * Builds Google Mobile Ads requests and turns paid-event values into prices. The request builders
 * put optional collapsible and rusd extras into an AdMobAdapter bundle. They add a nometa
 * targeting key when the channel string stored under data3 contains either of two markers, and
 * that check is cached in ChannelStore.excluded. extractRevenue maps the network name through
 * lookupNetworkId and converts micros into a price, with fallbacks for network 11 when it reports
 * zero.
 */
package app.ads2;

import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.util2.CompatUtils;
import app.ads2.AdMobPriceTracker;

public abstract class AdRequestFactory {
    public static final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * 构建 AdRequest
     */
    public static AdRequest buildAdRequest(int collapsibleType, String rusdValue) {
        // Type 1 gives a bottom collapsible and 2 a top one. Any other non-zero value still adds a
        // fresh random collapsible_request_id but no position, and 0 adds neither.
        Bundle bundle = new Bundle();
        if (collapsibleType != 0) {
            if (collapsibleType == 1) {
                bundle.putString("collapsible", "bottom");
            } else if (collapsibleType == 2) {
                bundle.putString("collapsible", "top");
            }
            bundle.putString("collapsible_request_id", UUID.randomUUID().toString());
        }
        // A null rusdValue throws NullPointerException here, and an empty one leaves the key out.
        if (rusdValue.length() > 0) {
            bundle.putString("rusd", rusdValue);
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        // The case-sensitive channel check runs only while ChannelStore.excluded is null, so a
        // later change to data3 is not seen. A missing data3 counts as an empty string, which
        // gives false.
        Boolean b = ChannelStore.excluded;
        if (b == null) {
            String stored = AdCacheStore.getString("data3");
            String channel = stored != null ? stored : "";
            b = StringsKt.contains(channel, "onedigitalturbine_int", false) || StringsKt.contains(channel, "aura_int", false);
            ChannelStore.excluded = b;
        }
        if (b) {
            builder.addCustomTargeting("nometa", "1");
        }
        return builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
    }

    /** Other names of {@link #buildDefaultAdRequest}. */
    public static AdRequest buildAdRequest(String rusdValue) {
        return buildDefaultAdRequest(rusdValue);
    }

    public static AdRequest buildRequest(String rusdValue) {
        return buildDefaultAdRequest(rusdValue);
    }

    /**
     * 构建不带折叠参数的默认 AdRequest
     */
    public static AdRequest buildDefaultAdRequest(String rusdValue) {
        // Uses the same rusd rule and cached channel check as the collapsible overload, but adds
        // no collapsible keys.
        Bundle bundle = new Bundle();
        if (rusdValue.length() > 0) {
            bundle.putString("rusd", rusdValue);
        }
        AdRequest.Builder builder = new AdRequest.Builder();
        Boolean b = ChannelStore.excluded;
        if (b == null) {
            String stored = AdCacheStore.getString("data3");
            String channel = stored != null ? stored : "";
            b = StringsKt.contains(channel, "onedigitalturbine_int", false) || StringsKt.contains(channel, "aura_int", false);
            ChannelStore.excluded = b;
        }
        if (b.booleanValue()) {
            builder.addCustomTargeting("nometa", "1");
        }
        return builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
    }

    /**
     * prefProperty.first is the key passed to PriceCache.getAveragePrice, second is the network
     * name and third is an optional estimated price. The result pairs a price with the network
     * number.
     */
    public static BidResult2 extractRevenue(AdValue adValue, AdMobPriceTracker prefProperty) {
        int precision;
        int precisionType = adValue.getPrecisionType();
        long valueMicros = adValue.getValueMicros();
        String currencyCode = adValue.getCurrencyCode();
        // Precision keeps AdValue types 1 to 3 as they are and becomes 0 for any other value; it
        // is used only in log entries.
        if (precisionType != 1) {
            if (precisionType != 2) {
                if (precisionType != 3) {
                    precision = 0;
                } else {
                    precision = 3;
                }
            } else {
                precision = 2;
            }
        } else {
            precision = 1;
        }
        int networkType = lookupNetworkId((String) prefProperty.second);
        // When network 11 reports zero micros, the price comes from the estimate in third, or else
        // from PriceCache's average. The a3 log records the source: 1 for the estimate, 2 for a
        // positive average, 3 for a non-positive one, which is still returned.
        if (networkType == 11 && valueMicros == 0L) {
            Double estimatedPrice = (Double) prefProperty.third;
            double price;
            if (estimatedPrice != null) {
                price = estimatedPrice.doubleValue();
                CompatUtils.logAdTest("a3", CollectionsKt.arrayListOf(new kotlin.Pair[]{new kotlin.Pair("a", String.valueOf(1)), new kotlin.Pair("b", String.valueOf(precision))}));
            } else {
                HashMap prices = PriceCache.prices;
                price = PriceCache.getAveragePrice((String) prefProperty.first);
                if (price > 0.0) {
                    CompatUtils.logAdTest("a3", CollectionsKt.arrayListOf(new kotlin.Pair[]{new kotlin.Pair("a", String.valueOf(2)), new kotlin.Pair("b", String.valueOf(precision))}));
                } else {
                    CompatUtils.logAdTest("a3", CollectionsKt.arrayListOf(new kotlin.Pair[]{new kotlin.Pair("a", String.valueOf(3)), new kotlin.Pair("b", String.valueOf(precision))}));
                }
            }
            return new BidResult2(price, networkType);
        }

        // In this branch the estimate is only compared, for logging. Estimate times 1000 against
        // micros gives flag 1 when equal, 2 within 10, 3 within 100 and 0 beyond that; for
        // example, an estimate of 1.5 gives 1500.0, and 1505 micros gives flag 2.
        Double estimatedPriceMicros = (Double) prefProperty.third;
        int flag = 0;
        if (estimatedPriceMicros != null) {
            double diff = estimatedPriceMicros * 1000;
            if (diff == (double) valueMicros) {
                flag = 1;
            } else if (Math.abs(diff - (double) valueMicros) < 10.0) {
                flag = 2;
            } else {
                boolean within100 = Math.abs(diff - (double) valueMicros) < 100.0;
                if (within100) {
                    flag = 3;
                }
            }
            CompatUtils.logAdTest("a2", CollectionsKt.arrayListOf(new kotlin.Pair[]{new kotlin.Pair("a", prefProperty.first), new kotlin.Pair("b", prefProperty.second), new kotlin.Pair("c", String.valueOf(flag))}));
        }
        // Micros divided by 1000 and rounded half-up to 6 decimals, so 1505 micros gives 1.505.
        double price = new BigDecimal(valueMicros).divide(new BigDecimal(1000), 6, RoundingMode.HALF_UP).doubleValue();
        return new BidResult2(price, networkType);
    }

    /**
     * Compares the exact id string against fixed sets and returns a small network number. Null or
     * unknown ids fall through to 4.
     */
    public static int lookupNetworkId(String networkName) {
        if ("11198165126854996598".equals(networkName) || "10568273599589928883".equals(networkName)) {
            return 11;
        }
        if ("1215381445328257950".equals(networkName)) {
            return 38;
        }
        if ("3525379893916449117".equals(networkName) || "4069896914521993236".equals(networkName)) {
            return 6;
        }
        if ("1063618907739174004".equals(networkName) || "1328079684332308356".equals(networkName)) {
            return 9;
        }
        if ("1357746574408896200".equals(networkName) || "6250601289653372374".equals(networkName)) {
            return 14;
        }
        if ("1953547073528090325".equals(networkName) || "4692500501762622185".equals(networkName)) {
            return 12;
        }
        if ("7681903010231960328".equals(networkName) || "6325663098072678541".equals(networkName) || "8468954295581492586".equals(networkName)) {
            return 13;
        }
        if ("4970775877303683148".equals(networkName) || "7069338991535737586".equals(networkName)) {
            return 10;
        }
        return 4;
    }
}
