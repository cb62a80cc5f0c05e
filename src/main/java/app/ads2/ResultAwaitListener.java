/*
 * Wakes a suspended caller when an ad load fails or errors, after the base StrategyListener has
 * handled the event.
 */
package app.ads2;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import app.ads2.AdRequestInfo;

public final class ResultAwaitListener extends StrategyListener {
    public final Continuation continuation;
    /**
     * Passed in, so any listener given the same flag shares the single resumption with this one.
     */
    public final AtomicBoolean done;

    public ResultAwaitListener(AdSyncManager adSyncManager, AtomicBoolean atomicBoolean, Continuation resumableContinuation) {
        super(adSyncManager, 10);
        this.done = atomicBoolean;
        this.continuation = resumableContinuation;
    }

    @Override
    public final void onAdFailed(BaseAdTask baseAdTask, AdRequestInfo adRequestInfo) {
        super.onAdFailed(baseAdTask, adRequestInfo);
        // Resume only once, whichever callback arrives first
        if (!this.done.getAndSet(true)) {
            // Resumes with Unit as the value, so the caller learns only that loading ended, not
            // why.
            this.continuation.resumeWith(Unit.INSTANCE);
        }
    }

    @Override
    public final void onAdError(BaseAdTask baseAdTask, AdRequestInfo adRequestInfo, int i3, String str) {
        super.onAdError(baseAdTask, adRequestInfo, i3, str);
        // Checked here too, since a second resume of the same continuation can throw
        // IllegalStateException.
        if (!this.done.getAndSet(true)) {
            this.continuation.resumeWith(Unit.INSTANCE);
        }
    }
}
