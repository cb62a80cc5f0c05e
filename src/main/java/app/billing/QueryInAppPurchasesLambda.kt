/*
 * Queries the Billing client for in-app purchases, suspending until its callback delivers them. It
 * then caches the list and a restored flag on the manager and passes the list to the optional
 * holder. On success, it also acknowledges the first cached purchase on an IO coroutine.
 */
package app.billing

import app.holder2.MultiHolder
import com.android.billingclient.api.PurchasesResult
import com.android.billingclient.api.QueryPurchasesParams
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 查询应用内商品订单的核心逻辑
 * 
 * 查询流程：
 * 1. 调用 Google API 查询应用内商品（INAPP 类型）
 * 2. 处理查询结果
 * 3. 更新缓存和本地状态
 * 4. 异步确认首个订单（如果有）
 * 
 * @param manager Billing 管理器，提供 Billing 客户端和订单缓存
 * @param dialog 接收查询结果的回调对象，可为空
 */
internal suspend fun queryInAppPurchases(
    manager: BillingManager,
    dialog: MultiHolder?
) {
    val params = QueryPurchasesParams.newBuilder().setProductType("inapp").build()
    val client = manager.billingClient
    // With no client the result is null, and the failure branch handles that just like an error
    // response.
    val res = if (client == null) {
        null
    } else {
        // 把异步回调转换为挂起调用
        val deferred = CompletableDeferred<PurchasesResult>()
        // The callback completes the deferred once, and await resumes this caller with the wrapped
        // result.
        client.queryPurchasesAsync(params) { result, list -> deferred.complete(PurchasesResult(result, list)) }
        deferred.await()
    }

    if (res != null && res.billingResult?.responseCode == 0) {
        val purchases = res.purchasesList
        manager.purchaseHistory = purchases
        manager.restored = true
        dialog?.refreshDialog(purchases)
        // 异步确认第一笔内购订单
        MainScope().launch(Dispatchers.IO) {
            // Reads the manager's cache when the coroutine runs, not the local list.
            manager.purchaseHistory?.firstOrNull()?.let {
                manager.acknowledgePurchase(it)
            }
        }
    } else {
        // On failure the cache and flag are reset and the holder is given null.
        manager.purchaseHistory = null
        manager.restored = false
        dialog?.refreshDialog(null)
    }
}
