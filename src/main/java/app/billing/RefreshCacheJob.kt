/*
 * Supplies PurchaseViewModel with the product list. It reads from a timestamped local cache when
 * that cache is fresh, and otherwise from the pay-goods API, whose response ResponseCollector
 * handles in mode 0 and caches.
 */
package app.billing

import app.api.Api
import app.api.PayGoodsItem
import app.api.PowerType
import app.support.KvStore
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn

class RefreshCacheJob(private val holder: PurchaseViewModel) {
    // Uses the cached products when they are younger than 8 hours, else loads them from the API.
    suspend fun run() {
        // A missing timestamp reads as -1 and skips the cache. For example, a list saved 3 hours
        // ago is used, while one saved 9 hours ago is not.
        val prevTime = KvStore.getLong("killkkudfjuhkknuvdf", -1L)
        if (prevTime != -1L &&
            System.currentTimeMillis() - prevTime < TimeUnit.HOURS.toMillis(8)
        ) {
            val list = KvStore.getObjectByType("erergssdzzgth", CachedProductListType()) as List<PayGoodsItem>?
            val cached: Collection<PayGoodsItem> = list ?: emptyList()
            // An empty cache falls through to the network request.
            if (cached.isNotEmpty()) {
                holder.dataLive.postValue(cached.toMutableList())
                delay(500)
                holder.load()
                return
            }
        }

        // Flow errors are turned into completeLive true by catch. Anything thrown outside the flow
        // is caught by runCatching and reported the same way.
        runCatching {
            val request = PowerType(0)
            request.setType(1)
            Api.getInstance()
                .getPayGoods(request)
                .flowOn(Dispatchers.IO)
                .catch {
                    holder.completeLive.postValue(true)
                }
                .collect(ResponseCollector(holder, 0))
        }.onFailure { t ->
            t.printStackTrace()
            holder.completeLive.postValue(true)
        }
    }
}
