/*
 * Suspend lambda that calls RewardVideoAdapter2.loadWithConfig with a screen id, an extra map and
 * a source, all captured at construction. create copies these into a new instance for a new
 * continuation. invoke builds one and runs invokeSuspend with Unit. invokeSuspend makes the single
 * call and completes with Unit, never suspending, so the body runs in one step on whichever
 * dispatcher launches it.
 */
package app.ads2;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class ReloadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HashMap $extra;
    public final String $screenId;
    public final RewardVideoAdapter2 $this_invoke;
    public final String $source;

    public ReloadJob(RewardVideoAdapter2 rewardVideoAdapter, String str, HashMap map, String source, Continuation continuation) {
        super(2, continuation);
        this.$this_invoke = rewardVideoAdapter;
        this.$screenId = str;
        this.$extra = map;
        this.$source = source;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ReloadJob(this.$this_invoke, this.$screenId, this.$extra, this.$source, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ReloadJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here as its exception, so loadWithConfig is not
        // called.
        ResultKt.throwOnFailure(obj);
        this.$this_invoke.loadWithConfig(this.$screenId, this.$extra, this.$source);
        return Unit.INSTANCE;
    }
}
