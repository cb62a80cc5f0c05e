/*
 * Coroutine body that starts a reward video load on a handler held by a RewardVideoAdapter, then
 * completes with Unit without suspending. The useBid flag picks the path: true calls loadFromBid
 * with the payload on the bid handler, false calls load on the plain handler. Both handlers are
 * reached through the adapter's loadedAd field, read and cast to ActionRunnable when the body
 * runs. If that object or its handler is null at that moment, the load is skipped and nothing is
 * reported. create carries the flag, the adapter and the payload into a new instance for the given
 * continuation.
 */
package app.ads2;

import com.mbridge.msdk.out.MBBidRewardVideoHandler;
import com.mbridge.msdk.out.MBRewardVideoHandler;

import app.util4.ActionRunnable;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;

public final class LoadRewardVideoCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RewardVideoAdapter owner;
    public final String payload;
    public final boolean useBid;

    public LoadRewardVideoCoroutine(boolean paramBoolean, RewardVideoAdapter paramRewardVideoAdapter, String paramString, Continuation paramContinuation2) {
        super(2, paramContinuation2);
        this.useBid = paramBoolean;
        this.owner = paramRewardVideoAdapter;
        this.payload = paramString;
    }

    public final Continuation create(Object paramObject, Continuation paramContinuation2) {
        RewardVideoAdapter rewardVideoAdapter = this.owner;
        return (Continuation) new LoadRewardVideoCoroutine(this.useBid, rewardVideoAdapter, this.payload, paramContinuation2);
    }

    public final Object invoke(Object paramObject1, Object paramObject2) {
        return ((LoadRewardVideoCoroutine) create((CoroutineScope) paramObject1, (Continuation) paramObject2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object paramObject) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(paramObject);
        // Only the bid path uses payload; the plain path loads without it.
        if (this.useBid) {
            ActionRunnable actionRunnable = (ActionRunnable) this.owner.loadedAd;
            if (actionRunnable != null) {
                MBBidRewardVideoHandler mBBidRewardVideoHandler = (MBBidRewardVideoHandler) actionRunnable.bidHandler;
                // A null bid handler ends the body without a load or an error callback.
                if (mBBidRewardVideoHandler != null)
                    mBBidRewardVideoHandler.loadFromBid(this.payload);
            }
        } else {
            ActionRunnable actionRunnable = (ActionRunnable) this.owner.loadedAd;
            if (actionRunnable != null) {
                MBRewardVideoHandler mBRewardVideoHandler = (MBRewardVideoHandler) actionRunnable.rewardHandler;
                // As on the bid path, a null plain handler makes this a silent no-op.
                if (mBRewardVideoHandler != null)
                    mBRewardVideoHandler.load();
            }
        }
        return Unit.INSTANCE;
    }
}
