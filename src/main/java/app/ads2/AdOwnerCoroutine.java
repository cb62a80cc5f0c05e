/*
 * One coroutine class serving four jobs, chosen by switchIndex: 0 calls load on the owning
 * BaseAdTask, 1 reports onAdShowed, 2 reports onAdClicked, and any other value reports onAdClosed.
 * The three callbacks go to the task's adInfo listener, with its omAdInfo as the argument. No body
 * suspends. create copies the index and owner into a new instance for the given continuation, and
 * invoke builds that instance and runs it, the same way for every index.
 */
package app.ads2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class AdOwnerCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final int switchIndex;
    public final BaseAdTask owner;

    public AdOwnerCoroutine(int paramInt, Continuation paramContinuation2, BaseAdTask paramBaseAdTask) {
        super(2, paramContinuation2);
        this.switchIndex = paramInt;
        this.owner = paramBaseAdTask;
    }

    public final Continuation create(Object paramObject, Continuation paramContinuation2) {
        // Indexes outside 0 to 2 become 3, which invokeSuspend handles as the close callback.
        switch (this.switchIndex) {
            case 2:
                return new AdOwnerCoroutine(2, paramContinuation2, this.owner);
            case 1:
                return new AdOwnerCoroutine(1, paramContinuation2, this.owner);
            case 0:
                return new AdOwnerCoroutine(0, paramContinuation2, this.owner);
        }
        return new AdOwnerCoroutine(3, paramContinuation2, this.owner);
    }

    public final Object invoke(Object paramObject1, Object paramObject2) {
        switch (this.switchIndex) {
            case 3:
                return ((AdOwnerCoroutine) ((AdOwnerCoroutine) create((CoroutineScope) paramObject1, (Continuation) paramObject2))).invokeSuspend(Unit.INSTANCE);
            case 2:
                return ((AdOwnerCoroutine) ((AdOwnerCoroutine) create((CoroutineScope) paramObject1, (Continuation) paramObject2))).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((AdOwnerCoroutine) ((AdOwnerCoroutine) create((CoroutineScope) paramObject1, (Continuation) paramObject2))).invokeSuspend(Unit.INSTANCE);
            case 0:
        }
        return ((AdOwnerCoroutine) ((AdOwnerCoroutine) create((CoroutineScope) paramObject1, (Continuation) paramObject2))).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object paramObject) {
        AdShowListener callback;
        switch (this.switchIndex) {
            case 2:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(paramObject);
                // adInfo is read when the body runs, not when the coroutine was built, so if the
                // listener has been cleared in between (as AdLoader2.onTimeout does), the event is
                // dropped.
                BaseAdTask baseAdTask2 = this.owner;
                callback = baseAdTask2.adInfo;
                if (callback != null)
                    callback.onAdClicked(baseAdTask2.omAdInfo);
                return Unit.INSTANCE;
            case 1:
                CoroutineSingletons coroutineSingletons1 = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(paramObject);
                BaseAdTask baseAdTask1 = this.owner;
                callback = baseAdTask1.adInfo;
                if (callback != null)
                    callback.onAdShowed(baseAdTask1.omAdInfo);
                return Unit.INSTANCE;
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                ResultKt.throwOnFailure(paramObject);
                // Index 0 only restarts loading and touches no listener.
                this.owner.load();
                return Unit.INSTANCE;
        }
        // Reached for index 3 and any other value not handled above: reports the close event.
        CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(paramObject);
        BaseAdTask baseAdTask4 = this.owner;
        callback = baseAdTask4.adInfo;
        if (callback != null)
            callback.onAdClosed(baseAdTask4.omAdInfo);
        return Unit.INSTANCE;
    }
}
