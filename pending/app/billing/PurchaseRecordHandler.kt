package app.billing

import app.holder2.MultiHolder
import com.android.billingclient.api.Purchase

class PurchaseRecordHandler(
    val owner: BillingManager,
    val purchase: Purchase
) {

    fun record() {
        val skuList = purchase.products
        // Only the first product id is used. An empty product list passes null.
        val skuId: String? = skuList.firstOrNull()
        val canonicalJson = purchase.purchaseToken
        val signature = purchase.orderId
        val purchaseTime = purchase.purchaseState
        // The purchase is always recorded as REMOVE_AD, with period 0 and consume flag 0, whatever
        // the product.
        buildAndStartVerification(
            skuId = skuId,
            canonicalJson = canonicalJson,
            signature = signature,
            periodCode = 0,
            groupId = SubscriptionPeriod.REMOVE_AD,
            consumeAfterVerify = 0,
            purchaseTimestamp = purchaseTime,
            callback = MultiHolder(owner, 2)
        )
    }
}
