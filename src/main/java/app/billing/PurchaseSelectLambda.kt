package app.billing

import app.holder.ValueHolder
import app.support.ToastUtils
import com.android.billingclient.api.Purchase

/**
 * 从 Google 返回的购买列表中选出用于验证的 Purchase
 * 
 * 选择策略：
 * - 只有 1 个 Purchase：直接使用
 * - 有 2+ 个 Purchase：
 *   选择第一个 PURCHASED 状态、且某个 product 在商品列表中的；
 *   找不到时使用列表中的第一个
 * 
 * @param purchases Google 返回的购买列表
 * @param dialog Fragment 实例，用于获取商品列表和后续流程
 */
internal fun selectPurchase(
    purchases: MutableList<Purchase>?,
    dialog: RemoveAdsDialogFragment
) {
    // A null or empty list dismisses the progress dialog, shows a message and never starts
    // verification.
    if (purchases.isNullOrEmpty()) {
        dialog.progressDialog?.dismiss()
        ToastUtils.show(2131952109)
        return
    }

    // With several purchases and no match, the first one is used. So p is null only for an empty
    // list, which already returned.
    val p = when {
        purchases.size == 1 -> purchases[0]
        else -> purchases.find { p ->
            p.purchaseState == 1 && p.products.any { sku ->
                val matched = dialog.billingManager?.inAppProducts?.any { it.goodsId == sku } == true
                // 第二个列表只被遍历，不影响匹配结果
                if (!matched) dialog.billingManager?.pendingSkus?.any { it.goodsId == sku }
                matched
            }
        } ?: purchases.firstOrNull()
    } ?: return

    // Only the first product id is passed on. It is null when the purchase has no products.
    val productId = p.products.firstOrNull()
    VerificationDialogs.buildAndStartVerification(
        goodsId = productId,
        purchaseToken = p.purchaseToken,
        orderId = p.orderId,
        checkStatus = 1,
        levelType = SubscriptionPeriod.REMOVE_AD,
        verifySource = 0,
        billingVersion = p.purchaseState,
        // ValueHolder reports every kind but 2 to the remove-ads sheet.
        listener = ValueHolder(dialog, 0)
    )
}
