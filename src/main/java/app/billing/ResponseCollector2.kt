/*
 * Collects the pay-goods API response for SessionLoader. When the response succeeds with a
 * non-empty item list, it saves the list and the current time in KvStore. It also compares the new
 * list with the previously cached one to set two change flags. Whatever the response, it then
 * closes the home fragment's loading dialog at most once. Kinds other than 0 do nothing. The ref
 * passed as first is shared with the caller, so a cache read here also changes the caller's value.
 */
package app.billing

import androidx.lifecycle.lifecycleScope
import app.api.Api
import app.api.ApiResponse
import app.api.PayGoodsItem
import app.api.PayGoodsResponse
import app.bridge.ListenerBridge
import com.google.gson.reflect.TypeToken
import app.home.handlers.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import app.support.AppScope
import app.support.KvStore
import kotlin.jvm.internal.Ref

/**
 * 回调收集器
 */
class ResponseCollector2(
    val kind: Int,
    val first: Any?,
    val second: Any?
) : FlowCollector<ApiResponse<*>> {

    override suspend fun emit(value: ApiResponse<*>) {
        when (kind) {
            0 -> {
                val bridge = second as ListenerBridge?
                if (value.code == 0 && value.data != null) {
                    val items = (value.data as PayGoodsResponse).items
                    if (!items.isNullOrEmpty()) {
                        val cachedItems = first as Ref.ObjectRef<List<PayGoodsItem>>
                        if (cachedItems.element.isEmpty()) {
                            val list = KvStore.getObjectByType<ArrayList<PayGoodsItem>>("dsergrgregfghbfsgh", object : TypeToken<ArrayList<PayGoodsItem>>() {})
                            cachedItems.element = list ?: emptyList()
                        }
                        KvStore.putValue(System.currentTimeMillis(), "iknumlcvxxhjycsdiucds")
                        KvStore.putJson(items, "dsergrgregfghbfsgh")
                        // The flags are set only when an earlier non-empty list existed and it is
                        // not equal to the new one. A first load, with no cached list, sets
                        // neither flag.
                        if (cachedItems.element.isNotEmpty() && cachedItems.element != items) {
                            KvStore.putValue(true, "ewwemjhukdskgf")
                            KvStore.putValue(true, "ewwemjhukdskgfdf")
                        }
                    }
                }
                bridge?.run {
                    val fragment = target as HomeFragment
                    // loadingDismissed stops a second dismissal, because SessionLoader's other
                    // paths apply the same check to the same fragment.
                    if (!fragment.loadingDismissed) {
                        fragment.loadingDismissed = true
                        fragment.lifecycleScope.launch(Dispatchers.Main) {
                            fragment.dismissLoadingDialog()
                        }
                    }
                }
            }
        }
    }
}
