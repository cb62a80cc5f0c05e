/*
 * Starts a bid for one AdLoader. tryLoad returns false unless the loader is both loading and ready
 * and the argument is not 22. Otherwise it launches a BidSuspendLambda in GlobalScope on the main
 * dispatcher and returns true without waiting for it.
 */
package app.ads2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class RewardLoadTrigger {
    public final AdLoader adapter;

    public RewardLoadTrigger(AdLoader adLoader) {
        this.adapter = adLoader;
    }

    public final boolean tryLoad(int i) {
        if (!this.adapter.loading || !this.adapter.ready || i == 22) {
            return false;
        }
        GlobalScope defaultDispatchers = GlobalScope.INSTANCE;
        CoroutineDispatcher coroutineScopeHolder = Dispatchers.getDefault();
        BuildersKt.launch(defaultDispatchers, Dispatchers.getMain(), CoroutineStart.DEFAULT, new BidSuspendLambda(this.adapter, null, 3));
        return true;
    }
}
