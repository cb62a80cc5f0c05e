/*
 * Acknowledges the first cached purchase through the manager; a null or empty cache does nothing.
 */
package app.billing

/**
 * 确认缓存中的第一笔订单
 * 
 * @param manager Billing 管理器，提供缓存的订单和确认方法
 */
internal suspend fun acknowledgeFirstPurchase(
    manager: BillingManager
) {
    val firstPurchase = manager.purchaseHistory?.firstOrNull()
    if (firstPurchase != null) {
        manager.acknowledgePurchase(firstPurchase)
    }
}
