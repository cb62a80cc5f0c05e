package app.ads2;

public final class RewardLoadTrigger {
    public final AdLoader adapter;

    public RewardLoadTrigger(AdLoader adLoader) {
        this.adapter = adLoader;
    }

    /**
     * Starts an asynchronous bid only when the adapter is loading and ready and i is not 22, and
     * returns whether it started.
     */
    public final boolean tryLoad(int i) {
        if (!this.adapter.loading || !this.adapter.ready || i == 22) {
            return false;
        }
        Lb.f0_2 defaultDispatchers = Lb.f0_2.n;
        Sb.e_2 coroutineScopeHolder = Lb.Q_2.a;
        Lb.H_2.w(defaultDispatchers, Qb.n_2.a, null, new BidSuspendLambda(this.adapter, null, 3), 2);
        return true;
    }
}
