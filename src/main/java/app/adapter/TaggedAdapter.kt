package app.adapter

import app.billing.ResultCallback
import app.billing.SubscriptionManager
import app.api.PayGoodsItem
import app.support.KvStore
import com.android.billingclient.api.BillingResult as PurchaseResult

/**
 * kind records what value holds. Each method casts value to the type it needs, so calling it on an
 * instance of another kind throws ClassCastException.
 * The library kinds are parked in TaggedAdapterMerged.kt (pending/).
 */
class TaggedAdapter : ResultCallback {

    val kind: Int
    var value: Any? = null

    constructor(o: Any?, i: Int) {
        kind = i
        value = o
    }

    /**
     * z is never read. Kind 9 leaves value null, and any kind not listed gets an empty HashMap.
     */
    constructor(i: Int, z: Byte) {
        kind = i
        when (i) {
            9 -> {}
            else -> value = HashMap<Any?, Any?>()
        }
    }

    override fun onCode(integer: Int?) {
        if (integer != null) {
            if (integer == -320) {
                KvStore.remove("VERIFY_REQ")
                KvStore.remove("tyesfrthrth")
                KvStore.remove("VERdasdIFY_RasdEQ")
            }
        }
    }

    override fun onSuccess(s: String) {
        val u = value as SubscriptionManager
        // A subscription match wins and sets level 1. In-app products are checked only after it,
        // and an id matching neither leaves the level unchanged.
        if (u.subsProducts?.any { (it as PayGoodsItem).goodsId == s } == true) {
            KvStore.put(1, "USER_LEVEL")
            return
        }
        if (u.inAppProducts?.any { (it as PayGoodsItem).goodsId == s } == true) {
            KvStore.put(2, "USER_LEVEL")
        }
    }

    fun onResult(g: PurchaseResult?, s: String?) {
        ((value as PendingResult).complete(ConsumeOutcome(g!!, s)))
    }
}
