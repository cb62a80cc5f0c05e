/*
 * Sends one purchase to verification as a remove-ads purchase, and the results go to a MultiHolder
 * on the owner.
 */
package app.billing

import app.holder2.MultiHolder
import com.android.billingclient.api.Purchase

class PurchaseRecordHandler(
    val owner: BillingManager,
    val purchase: Purchase
) {

    fun record() {
        val skuList = purchase.products
        // Only the first product id is sent; an empty list sends null.
        val skuId: String? = skuList.firstOrNull()
        val canonicalJson = purchase.purchaseToken
        val signature = purchase.orderId
        // The purchase state, not a time, is the value passed as billingVersion.
        val purchaseTime = purchase.purchaseState
        VerificationDialogs.buildAndStartVerification(
            goodsId = skuId,
            purchaseToken = canonicalJson,
            orderId = signature,
            checkStatus = 0,
            levelType = SubscriptionPeriod.REMOVE_AD,
            verifySource = 0,
            billingVersion = purchaseTime,
            listener = MultiHolder(owner, 2)
        )
    }
}
