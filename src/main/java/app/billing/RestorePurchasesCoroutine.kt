/*
 * Restores purchases when run as a suspend function on a coroutine scope. It picks the first
 * purchased order whose products match a goodsId in the billing manager's subscription or in-app
 * lists and starts verification for it. If no order matches, it dismisses the adapter and shows
 * the restore-complete toast.
 */
package app.billing

import app.billing.RestoreResultCallback as PermissionRequestCallback
import com.android.billingclient.api.Purchase
import com.easy.all.language.translate.R
import com.easy.all.language.translate.ui.vip.VipActivity
import kotlinx.coroutines.CoroutineScope
import app.support.ToastUtils

/** 恢复购买：查找已购买且属于当前商品列表的订单，找到则发起校验，否则提示恢复完成。*/
class RestorePurchasesCoroutine(
    val purchases: List<Purchase>?,
    val activity: VipActivity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val purchaseList = purchases
        if (purchaseList.isNullOrEmpty()) {
            activity.adapter.dismiss()
            ToastUtils.show(R.string.restore_complete)
            return
        }

        // Only PURCHASED orders with at least one product id count. A null billingManager or null
        // product lists make every match false, so the toast path is taken.
        val targetPurchase = purchaseList.find { purchase ->
            if (purchase.purchaseState != Purchase.PurchaseState.PURCHASED) return@find false
            val productIds = purchase.products
            if (productIds.isEmpty()) return@find false

            productIds.any { productId ->
                val billing = activity.billingManager
                (billing?.subsProducts?.any { productId == it.goodsId } == true) ||
                    (billing?.inAppProducts?.any { productId == it.goodsId } == true)
            }
        }

        if (targetPurchase != null) {
            // updateTime holds the purchase token, and only the first product id is passed on. The
            // result goes to a RestoreResultCallback built with 4, imported here as
            // PermissionRequestCallback.
            val updateTime = targetPurchase.purchaseToken
            val productId = targetPurchase.products.firstOrNull()
            val orderId = targetPurchase.orderId
            val typeSubs = SubscriptionPeriod.ALL
            val numOrder = 0
            val purchaseState = targetPurchase.purchaseState
            val reportInterface = PermissionRequestCallback(activity, 4)
            VerificationDialogs.buildAndStartVerification(
                productId,
                updateTime,
                orderId,
                1,
                typeSubs,
                numOrder,
                purchaseState,
                reportInterface
            )
        } else {
            // Skips the UI work once the activity is destroyed or finishing.
            if (activity.isDestroyed || activity.isFinishing) return
            activity.adapter.dismiss()
            ToastUtils.show(R.string.restore_complete)
        }
    }
}
