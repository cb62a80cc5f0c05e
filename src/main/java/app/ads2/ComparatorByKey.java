/*
 * One Comparator class whose ordering is chosen by the int passed to the constructor. It sorts
 * AdRequestInfo entries, Pairs that carry an AdRequestInfo as their second element, or Double
 * values, depending on that mode.
 */
package app.ads2;

import app.ads2.AdRequestInfo;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.comparisons.ComparisonsKt;

public final class ComparatorByKey implements Comparator {
    public final int switching_field;

    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        switch (this.switching_field) {
            // Cases 0 and 1 give the same ascending order by weight.
            case 0:
                return ComparisonsKt.compareValues(((AdRequestInfo) t).weight, ((AdRequestInfo) t2).weight);
            case 1:
                return ComparisonsKt.compareValues(((AdRequestInfo) t).weight, ((AdRequestInfo) t2).weight);
            case 2:
                // Case 2 compares the second Pair's price against the first's, which gives
                // descending price. A missing priceInfo counts as 0.0, so unpriced entries sort
                // after any positive price.
                AdRequestInfo adRequestInfo = (AdRequestInfo) ((Pair) t2).getSecond();
                AdPriceInfo adPriceInfo = adRequestInfo.priceInfo;
                Double valueOf = Double.valueOf(adPriceInfo != null ? adPriceInfo.price : 0.0d);
                AdRequestInfo adRequestInfo2 = (AdRequestInfo) ((Pair) t).getSecond();
                AdPriceInfo adPriceInfo2 = adRequestInfo2.priceInfo;
                return ComparisonsKt.compareValues(valueOf, Double.valueOf(adPriceInfo2 != null ? adPriceInfo2.price : 0.0d));
            case 3:
                // Cases 3 and 4 swap the arguments, giving descending weight and descending score.
                return ComparisonsKt.compareValues(((AdRequestInfo) t2).weight, ((AdRequestInfo) t).weight);
            case 4:
                return ComparisonsKt.compareValues(((AdRequestInfo) t2).score, ((AdRequestInfo) t).score);
            case 5:
                // Case 5 and any other value sort Doubles in descending order; for example, 0.5,
                // 2.0, 1.0 becomes 2.0, 1.0, 0.5.
                return ComparisonsKt.compareValues((Double) t2, (Double) t);
            default:
                return ComparisonsKt.compareValues((Double) t2, (Double) t);
        }
    }

    public ComparatorByKey(int i) {
        this.switching_field = i;
    }
}
