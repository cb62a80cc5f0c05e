package app.ads2;

import app.util2.CompatUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Logs a creative built from source for PLATFORM_ADMOB with this rank and price. Nothing is logged
 * when the factory returns null.
 */
public final class ReportPriceCoroutine extends rb.h_2 implements Function2 {
    public final String placementId;
    public final AdFormat format;
    public final double price;
    public final int rank;
    public final Object source;

    public ReportPriceCoroutine(Object source, AdFormat format, String placementId, int rank, double price, pb.c_2 completion) {
        this.source = source;
        this.format = format;
        this.placementId = placementId;
        this.rank = rank;
        this.price = price;
        super(2, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        qb.a_2 suspended = qb.a_2.COROUTINE_SUSPENDED;
        d4.g_2.J(result);
        AdPlatform platform = AdPlatform.PLATFORM_ADMOB;
        AdFormat format = this.format;
        CreativeInfo creativeInfo = ((AdNetworkFactory) AdNetworkProvider.factory.getValue()).createCreative(this.source, platform, format);
        if (creativeInfo != null) {
            Integer obj = new Integer(this.rank);
            String placementId = this.placementId;
            double price = this.price;
            // Prices logged from here are always marked non-bidding.
            CompatUtils.logCreativeBundle(creativeInfo, placementId, format.value, 4, obj, price, false);
        }
        return Unit.a;
    }

    @Override
    public final pb.c_2 create(Object value, pb.c_2 completion) {
        int rank = this.rank;
        double price = this.price;
        // The rebuilt coroutine carries the same arguments, so every run reports the same values.
        return new ReportPriceCoroutine(this.source, this.format, this.placementId, rank, price, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        Lb.E_2 scope1 = (Lb.E_2) scope;
        pb.c_2 continuation = (pb.c_2) completion;
        return ((ReportPriceCoroutine) create(scope1, continuation)).invokeSuspend(Unit.a);
    }
}
