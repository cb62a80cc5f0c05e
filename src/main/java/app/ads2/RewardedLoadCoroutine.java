package app.ads2;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Builds a request from the owner's source tag and starts the rewarded load. Results arrive
 * through RewardedLoadCallback, not through this coroutine's return value.
 */
public final class RewardedLoadCoroutine extends rb.h_2 implements Function2 {

    public final String placementId;
    public final RewardedAdapter owner;
    public final Context context;

    public RewardedLoadCoroutine(String placementId, RewardedAdapter owner, Context context, pb.c_2 continuation) {
        super(2, continuation);
        this.placementId = placementId;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final pb.c_2 create(Object value, pb.c_2 continuation) {
        RewardedAdapter owner = this.owner;
        Context context = this.context;
        return new RewardedLoadCoroutine(placementId, owner, context, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RewardedLoadCoroutine) create((Lb.E_2) scope, (pb.c_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        RewardedAdapter owner = this.owner;
        qb.a_2 suspended = qb.a_2.COROUTINE_SUSPENDED;
        d4.g_2.J(value);
        // Anything thrown while building the request or starting the load is reported as -10007
        // instead of escaping the coroutine.
        try {
            AtomicBoolean initialized = AdRequestFactory.initialized;
            // RewardedAdapter.load sets sourceTag before launching this coroutine, and the request
            // depends on that order.
            AdRequest request = AdRequestFactory.buildRequest(owner.sourceTag);
            RewardedAd.load(
                    this.context,
                    placementId,
                    request,
                    new RewardedLoadCallback(owner, placementId));
        } catch (Throwable e) {
            owner.notifyError(-10007, "ERROR_LOAD_EXCEPTION");
        }
        return Unit.a;
    }
}
