/*
 * Supplies PurchaseViewModel with the product list. It prefers a KvStore cache whose timestamp is
 * under eight hours old and otherwise requests goods of type 3 from the API. A non-empty fresh
 * cache sets started, posts a copy to errorLive and returns early. An empty, missing or stale
 * cache falls through to the network, whose responses are passed to ResponseCollector with kind 1.
 */
package app.billing

import app.api.Api
import app.api.ApiResponse
import app.api.PayGoodsItem
import app.api.PayGoodsResponse
import app.api.PowerType
import app.support.KvStore
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import java.util.concurrent.TimeUnit

/**
 * Load a cached product list (saved within the last 8 hours);
 * when absent, fetch from API. Posts the items to [PurchaseViewModel.errorLive].
 */
suspend fun PurchaseViewModel.loadCachedList() {
    val updated = KvStore.getLong("rthnazfasdfagbgukhkrasfayhgki", -1L)
    // Example: a list saved 7 hours ago is used; one saved 9 hours ago, or a timestamp of -1
    // meaning never saved, goes to the network.
    if (updated != -1L && System.currentTimeMillis() - updated < TimeUnit.HOURS.toMillis(8)) {
        val cached = KvStore.getObjectByType<ArrayList<PayGoodsItem>>(
            "rthnazfasdfagbguasdkhkrasfayhgki",
            object : TypeToken<ArrayList<PayGoodsItem>>() {}
        ) ?: emptyList()
        if (cached.isNotEmpty()) {
            started = true
            errorLive.postValue(ArrayList(cached))
            return
        }
    }

    // Exceptions from the request or from collecting it are printed and not rethrown to the
    // caller.
    try {
        val req = PowerType(0)
        req.type = 3
        Api.service().getPayGoods(req).flowOn(Dispatchers.IO)
            .onCompletion { it?.printStackTrace() }
            .collect(object : FlowCollector<ApiResponse<PayGoodsResponse>> {
                override suspend fun emit(value: ApiResponse<PayGoodsResponse>) {
                    ResponseCollector(this@loadCachedList, 1).emit(value)
                }
            })
    } catch (e: Throwable) {
        e.printStackTrace()
    }
}
