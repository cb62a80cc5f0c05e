/*
 * Bridges ad callbacks to an AdSyncManager's waiting slots and its price store. Flag, failure and
 * error callbacks scan the owner's slots with the filter and complete the first matching slot's
 * signal with Unit, which releases whatever awaits that signal. Failure and error callbacks also
 * scan queuedSlots the same way. An empty-key pair report looks up a price for the request's ad
 * unit, keeps it in lastTime and launches a BidPriceLambda on the IO dispatcher, while a keyed
 * revenue report stores the reported price. The owner, filter and request are fixed at
 * construction and shared by every callback.
 */
package app.ads2;

import java.util.Iterator;

import kotlin.Unit;

import app.ads2.StrategyListener;
import app.ads2.AdRequestInfo;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

public final class AdEventListener2 extends StrategyListener {
    public final SlotMatcher filter;
    /**
     * Price last returned by lookupPrice in reportPair. It stays 0.0 until the first empty-key
     * pair report and decides the first argument given to BidPriceLambda.
     */
    public double lastTime;
    public final AdRequestInfo request;
    public final AdSyncManager owner;

    public AdEventListener2(AdSyncManager adSyncManager, SlotMatcher slotMatcher, AdRequestInfo adRequestInfo) {
        super(adSyncManager, 10);
        this.owner = adSyncManager;
        this.filter = slotMatcher;
        this.request = adRequestInfo;
    }

    @Override
    public final void reportFlag(boolean z) {
        // A false flag does nothing; only true releases a slot.
        if (z) {
            Object obj = null;
            // Linear search in iteration order: only the first slot the filter accepts is
            // completed, and later matches stay pending.
            Iterator it = this.owner.slots.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                Object next = it.next();
                if (((Boolean) this.filter.invoke(next)).booleanValue()) {
                    obj = next;
                    break;
                }
            }
            AdSlot adSlot = (AdSlot) obj;
            // With no match obj stays null, so the call is a no-op when no slot fits the filter.
            if (adSlot != null) {
                adSlot.signal.complete(Unit.INSTANCE);
            }
        }
    }

    @Override
    public final void reportPair(String str, String str2) {
        // Acts only on a null or empty first value and ignores any non-empty one, which is the
        // opposite test to the one reportRevenue makes.
        if (str == null || str.length() == 0) {
            AdRequestInfo adRequestInfo = this.request;
            AdSyncManager adSyncManager = this.owner;
            this.lastTime = AdSyncManager.lookupPrice(adSyncManager, adRequestInfo.adUnitId, adSyncManager.format, 4);
            // The first BidPriceLambda argument is 100 when lastTime is above zero and 3000
            // otherwise. For example 0.5 gives 100, while 0.0, a negative price or NaN (which
            // fails both comparisons and maps to -1) give 3000. The coroutine runs in a new scope
            // on the IO dispatcher that nothing in this class keeps or cancels.
            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new BidPriceLambda((this.lastTime > 0.0d ? 1 : (this.lastTime == 0.0d ? 0 : -1)) > 0 ? 100L : 3000L, this.owner, str2, this, adRequestInfo, null));
        }
    }

    @Override
    public final void reportRevenue(double d, String str) {
        // Revenue is stored only when the second value is non-empty; null or empty returns at
        // once.
        if (str == null || str.length() == 0) {
            return;
        }
        AdSyncManager adSyncManager = this.owner;
        AdSyncManager.storePrice(adSyncManager, this.request.adUnitId, null, d, 10);
    }

    @Override
    public final void onAdFailed(BaseAdTask adTask, AdRequestInfo adRequestInfo) {
        // The base handling runs before any slot is released.
        super.onAdFailed(adTask, adRequestInfo);
        AdSyncManager adSyncManager = this.owner;
        Object adSlot = null;
        Object obj = null;
        // First pass: completes the first matching slot in slots.
        Iterator it = adSyncManager.slots.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            } else {
                obj = it.next();
                if (((Boolean) this.filter.invoke(obj)).booleanValue()) {
                    break;
                }
            }
        }
        AdSlot adSlot2 = (AdSlot) obj;
        if (adSlot2 != null) {
            adSlot2.signal.complete(Unit.INSTANCE);
        }
        // Second, independent pass over queuedSlots, so a single failure can release one slot in
        // each list.
        Iterator it2 = adSyncManager.queuedSlots.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            Object next = it2.next();
            if (((Boolean) this.filter.invoke(next)).booleanValue()) {
                adSlot = next;
                break;
            }
        }
        AdSlot adSlot3 = (AdSlot) adSlot;
        if (adSlot3 != null) {
            adSlot3.signal.complete(Unit.INSTANCE);
        }
    }

    @Override
    public final void onAdShown(BaseAdTask adTask, AdRequestInfo adRequestInfo) {
        super.onAdShown(adTask, adRequestInfo);
        AdSyncManager adSyncManager = this.owner;
        AdLoader loader = adSyncManager.loader;
        // The main-thread AdTaskLambda starts only when the owner's loader is both loading and
        // ready and the request reports network type 22. A null request never starts it.
        if (loader.loading && loader.ready && adRequestInfo != null && adRequestInfo.networkType == 22) {
            BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getMain(), CoroutineStart.DEFAULT, new AdTaskLambda(adSyncManager, null, 0));
        }
    }

    @Override
    public final void onAdError(BaseAdTask adTask, AdRequestInfo adRequestInfo, int i, String message) {
        // Same two-pass release as onAdFailed: the first matching slot in slots, then the first in
        // queuedSlots.
        super.onAdError(adTask, adRequestInfo, i, message);
        AdSyncManager adSyncManager = this.owner;
        Object adSlot = null;
        Object obj = null;
        Iterator it = adSyncManager.slots.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            } else {
                obj = it.next();
                if (((Boolean) this.filter.invoke(obj)).booleanValue()) {
                    break;
                }
            }
        }
        AdSlot adSlot2 = (AdSlot) obj;
        if (adSlot2 != null) {
            adSlot2.signal.complete(Unit.INSTANCE);
        }
        Iterator it2 = adSyncManager.queuedSlots.iterator();
        while (true) {
            if (!it2.hasNext()) {
                break;
            }
            Object next = it2.next();
            if (((Boolean) this.filter.invoke(next)).booleanValue()) {
                adSlot = next;
                break;
            }
        }
        AdSlot adSlot3 = (AdSlot) adSlot;
        if (adSlot3 != null) {
            adSlot3.signal.complete(Unit.INSTANCE);
        }
    }
}
