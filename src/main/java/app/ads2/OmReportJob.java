package app.ads2;

import admodel.OmAdInfo;
import admodel.OmState;
import om.OmSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine body that sets the waterfall pool's OM session to OM_FAILED. It does nothing when the
 * pool has no session.
 */
public final class OmReportJob extends rb.h_2 implements Function2 {
    public final BaseAdTask $adapter;
    public final int $adType;
    public final String $placement;
    public final AdWaterfall $this_postOmTimeoutReportIfNeeded;

    public OmReportJob(AdWaterfall adWaterfall, BaseAdTask adTask, int i, String str, pb.c_2 continuation) {
        super(2, continuation);
        this.$this_postOmTimeoutReportIfNeeded = adWaterfall;
        this.$adapter = adTask;
        this.$adType = i;
        this.$placement = str;
    }

    @Override
    public final pb.c_2 create(Object obj, pb.c_2 continuation) {
        // Each start gets a fresh job carrying the same waterfall, task, ad type and placement.
        return new OmReportJob(this.$this_postOmTimeoutReportIfNeeded, this.$adapter, this.$adType, this.$placement, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((OmReportJob) create((Lb.E_2) obj, (pb.c_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qb.a_2 coroutineSingletons = qb.a_2.COROUTINE_SUSPENDED;
        d4.g_2.J(obj);
        OmSession omSession = this.$this_postOmTimeoutReportIfNeeded.adPool.omSession;
        if (omSession != null) {
            OmState state = OmState.OM_FAILED;
            OmAdInfo omInfo = this.$adapter.omInfo;
            omSession.updateState(state);
        }
        return Unit.a;
    }
}
