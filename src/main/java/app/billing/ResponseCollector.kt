/*
 * Receives pay-goods API responses for PurchaseViewModel and, when they carry items, caches them
 * with a timestamp in KvStore before posting them. Mode 0 drives the normal load: every outcome
 * ends with a 500 ms pause and a call to load(). Failures and empty lists also post completeLive
 * true.
 */
package app.billing

import app.api.ApiResponse
import app.api.PayGoodsResponse
import app.support.KvStore
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ResponseCollector(
    private val holder: PurchaseViewModel,
    private val mode: Int
) : FlowCollector<ApiResponse<PayGoodsResponse>> {

    override suspend fun emit(value: ApiResponse<PayGoodsResponse>) {
        when (mode) {
            0 -> handleResponse(value)
            else -> {
                val r = value
                // Other modes act only on code 0 with a non-empty item list. They store the items
                // under a separate key pair and post them to errorLive; any other response is
                // ignored.
                if (r.code == 0) {
                    val data = r.data
                    if (data != null) {
                        val items = data.items
                        if (!items.isNullOrEmpty()) {
                            KvStore.putValue(System.currentTimeMillis(), "rthnazfasdfagbgukhkrasfayhgki")
                            KvStore.putJson(items, "rthnazfasdfagbguasdkhkrasfayhgki")
                            holder.started = true
                            holder.errorLive.postValue(items)
                            return
                        }
                    }
                }
            }
        }
    }

    suspend fun handleResponse(r: ApiResponse<PayGoodsResponse>) {
        if (r.code == 0 && r.data != null) {
            val items = r.data!!.items
            if (items.isNullOrEmpty()) {
                holder.completeLive.postValue(true)
                delay(500)
                holder.load()
            } else {
                // Cache the items with the time they were loaded.
                val now = System.currentTimeMillis()
                // These are the keys RefreshCacheJob reads, so this timestamp starts its 8-hour
                // freshness window.
                KvStore.putValue(now, "killkkudfjuhkknuvdf")
                KvStore.putJson(items, "erergssdzzgth")

                holder.dataLive.postValue(items)
                delay(500)
                holder.load()
            }
        } else {
            holder.completeLive.postValue(true)
            delay(500)
            holder.load()
        }
    }
}
