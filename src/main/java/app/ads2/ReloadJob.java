package app.ads2;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine that calls loadWithConfig with the captured screen id, extra map and source. The map
 * is the caller's own object, so later changes to it are visible here.
 */
public final class ReloadJob extends rb.h_2 implements Function2 {
    public final HashMap $extra;
    public final String $screenId;
    public final RewardVideoAdapter $this_invoke;
    public final String $source;

    public ReloadJob(RewardVideoAdapter rewardVideoAdapter, String str, HashMap map, String source, pb.c_2 continuation) {
        super(2, continuation);
        this.$this_invoke = rewardVideoAdapter;
        this.$screenId = str;
        this.$extra = map;
        this.$source = source;
    }

    @Override
    public final pb.c_2 create(Object obj, pb.c_2 continuation) {
        // Each start gets a fresh job with the same captured values.
        return new ReloadJob(this.$this_invoke, this.$screenId, this.$extra, this.$source, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadJob) create((Lb.E_2) obj, (pb.c_2) obj2)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        qb.a_2 coroutineSingletons = qb.a_2.COROUTINE_SUSPENDED;
        d4.g_2.J(obj);
        this.$this_invoke.loadWithConfig(this.$screenId, this.$extra, this.$source);
        return Unit.a;
    }
}
