/*
 * Starts a Mintegral interstitial load for an MBridgeInterstitialAdapter inside a coroutine.
 * useBidding picks the path. With bidding, the handler pair's secondary element is used as a
 * bidding handler and loaded from bidToken. Without it, the primary element is used as a plain
 * handler and loaded. The body never suspends and returns Unit in one step.
 */
package app.ads2;

import com.mbridge.msdk.newinterstitial.out.MBBidNewInterstitialHandler;
import com.mbridge.msdk.newinterstitial.out.MBNewInterstitialHandler;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class MintegralLoadInterstitialCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Must match the handler stored on the chosen side of the pair, since each branch casts that
     * handler to a specific type.
     */
    public final boolean useBidding;
    public final MBridgeInterstitialAdapter adHolder;
    public final String bidToken;

    public MintegralLoadInterstitialCoroutine(boolean z, MBridgeInterstitialAdapter mBridgeInterstitialAdapter, String str, Continuation continuation) {
        super(2, continuation);
        this.useBidding = z;
        this.adHolder = mBridgeInterstitialAdapter;
        this.bidToken = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MBridgeInterstitialAdapter mBridgeInterstitialAdapter = this.adHolder;
        String str = this.bidToken;
        boolean z = this.useBidding;
        // Copies all three fields into a fresh instance for each start.
        MintegralLoadInterstitialCoroutine mintegralLoadInterstitialCoroutine = new MintegralLoadInterstitialCoroutine(z, mBridgeInterstitialAdapter, str, continuation);
        return mintegralLoadInterstitialCoroutine;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Runs the body directly on a new instance and returns Unit.
        MintegralLoadInterstitialCoroutine mintegralLoadInterstitialCoroutine = (MintegralLoadInterstitialCoroutine) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        mintegralLoadInterstitialCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resumption is rethrown before either load starts.
        ResultKt.throwOnFailure(obj);
        if (this.useBidding) {
            HandlerPair typedHolder = this.adHolder.adHolder;
            MBBidNewInterstitialHandler mBBidNewInterstitialHandler;
            // A missing pair or a missing bidding handler skips the load silently; no error is
            // reported to the adapter.
            if (typedHolder != null && (mBBidNewInterstitialHandler = (MBBidNewInterstitialHandler) typedHolder.secondary) != null) {
                mBBidNewInterstitialHandler.loadFromBid(this.bidToken);
            }
        } else {
            HandlerPair typedHolder2 = this.adHolder.adHolder;
            MBNewInterstitialHandler mBNewInterstitialHandler;
            // Likewise, with no pair or no plain handler nothing is loaded.
            if (typedHolder2 != null && (mBNewInterstitialHandler = (MBNewInterstitialHandler) typedHolder2.primary) != null) {
                mBNewInterstitialHandler.load();
            }
        }
        return Unit.INSTANCE;
    }
}
