/*
 * Bridges a StrategyListener's load outcome into a suspended coroutine. After the parent class
 * handles onAdLoaded or onAdFailed, the continuation is resumed with true or false. The shared
 * AtomicBoolean lets only the first outcome resume it, since a SafeContinuation accepts a single
 * resumption.
 */
package app.ads2;

import java.util.concurrent.atomic.AtomicBoolean;

import app.ads2.AdRequestInfo;
import kotlin.coroutines.SafeContinuation;

public final class SignalCallback extends StrategyListener {
    public final AtomicBoolean resumed;
    public final SafeContinuation continuation;

    public SignalCallback(BidManager bidManager, AtomicBoolean atomicBoolean, SafeContinuation continuation) {
        super(bidManager, 8);
        this.resumed = atomicBoolean;
        this.continuation = continuation;
    }

    @Override
    public final void onAdLoaded(BaseAdTask adTask, AdRequestInfo adInfo) {
        super.onAdLoaded(adTask, adInfo);
        // getAndSet reads and sets the flag in one atomic step, so a late or concurrent callback
        // cannot resume a second time.
        if (!this.resumed.getAndSet(true)) {
            this.continuation.resumeWith(Boolean.TRUE);
        }
    }

    @Override
    public final void onAdFailed(BaseAdTask adTask, AdRequestInfo adInfo, int i, String str) {
        super.onAdFailed(adTask, adInfo, i, str);
        if (!this.resumed.getAndSet(true)) {
            this.continuation.resumeWith(Boolean.FALSE);
        }
    }
}
