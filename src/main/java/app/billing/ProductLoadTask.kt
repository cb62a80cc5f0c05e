/*
 * Fills the owning remove-ads dialog fragment with products and then makes sure its billing
 * manager has a pending sku list. It first reads a locally stored product list. If that list is
 * empty, it dismisses the dialog. Otherwise it selects the first item and attaches the list to the
 * fragment on the main thread. It then takes pending skus from a cached server list. If there is
 * none, it requests the goods list from the API, and ResultCollector mode 0 caches that response
 * and sets pendingSkus. All UI steps are switched to Dispatchers.Main.
 */
package app.billing

import app.api.Api
import app.api.ApiResponse
import app.api.PayGoodsItem
import app.api.PayGoodsResponse
import app.api.PowerType
import app.support.KvStore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

internal class ProductLoadTask(
    private val owner: RemoveAdsDialogFragment
) {
    suspend fun run() {
        // A missing or null stored list counts as empty, so both cases lead to the dismiss branch
        // below.
        val stored = KvStore.getObjectByType(
            "dsergrgregfghbfsgh",
            StoredProductListToken()
        ) as List<PayGoodsItem>? ?: emptyList()
        if (stored.isEmpty()) {
            withContext(Dispatchers.Main) {
                (DismissDialogLambda(owner, null) as suspend CoroutineScope.() -> Unit).invoke(this)
            }
            return
        }
        val first = stored.firstOrNull()
        // The first stored item becomes the selected product before any UI step runs.
        owner.selectedProduct = first
        if (first == null) {
            withContext(Dispatchers.Main) {
                (DismissDialogSecondLambda(owner, null) as suspend CoroutineScope.() -> Unit).invoke(this)
            }
            return
        }
        first.toString()
        withContext(Dispatchers.Main) {
            PendingDismissHandler(owner).run()
        }
        withContext(Dispatchers.Main) {
            (AttachItemsLambda(owner, stored, null) as suspend CoroutineScope.() -> Unit).invoke(this)
        }
        // Suspends for 500 ms after the UI steps and before the pending sku lookup starts.
        delay(500L)

        val cached = KvStore.getObjectByType(
            "rthnazfasdfagbguasdkhkrasfayhgki",
            RemotePurchaseListToken()
        ) as List<PayGoodsItem>? ?: emptyList()
        // A non-empty cached list ends the method here, so neither the age check nor the network
        // request runs.
        if (cached.isNotEmpty()) {
            owner.billingManager?.pendingSkus = cached
            return
        }

        // Reuse the stored remote list while it is less than 8 hours old.
        val savedAt = KvStore.getLong("rthnazfasdfagbgukhkrasfayhgki", -1L)
        if (
            -1L != savedAt &&
            System.currentTimeMillis() - savedAt < TimeUnit.HOURS.toMillis(8L)
        ) {
            val remote = KvStore.getObjectByType(
                "rthnazfasdfagbguasdkhkrasfayhgki",
                CachedPurchaseListToken()
            ) as List<PayGoodsItem>? ?: emptyList()
            if (remote.isNotEmpty()) {
                owner.billingManager?.pendingSkus = remote
                return
            }
        }
        // The network path asks for goods of power type 3 on the IO dispatcher, and LogErrorLambda
        // logs any upstream flow errors. ResultCollector mode 0 stores a non-empty result with its
        // timestamp and sets pendingSkus.
        try {
            val collector = Api.create().getPayGoods(
                PowerType().apply { powerType = 3 }
            )
                .flowOn(Dispatchers.IO)
                .catch(LogErrorLambda(3, null, 0) as suspend FlowCollector<ApiResponse<PayGoodsResponse>>.(Throwable) -> Unit)
            collector.collect(ResultCollector(owner, 0))
        } catch (t: Throwable) {
            // Exceptions that the flow's catch operator does not cover, such as those from
            // Api.create or from the collector itself, are printed and swallowed.
            t.printStackTrace()
        }
    }
}
