/*
 * Flow collector whose target and meaning depend on mode. Mode 0 caches a successful goods-list
 * response and hands it to the dialog's billing manager. Mode 3 records a successful token upload.
 * Any other mode ignores emitted values.
 */
package app.billing

import app.api.ApiResponse
import app.api.PayGoodsResponse
import app.config.AiConstants
import app.support.KvStore
import kotlinx.coroutines.flow.FlowCollector

// One collector class serving several flows; mode selects the behaviour.
internal class ResultCollector(
    private val target: Any?,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            // target must be a RemoveAdsDialogFragment, or the cast throws. The response is stored
            // only when it has code 0 and a non-null, non-empty item list. ProductLoadTask reads
            // these keys, so a later load within 8 hours reuses this list.
            0 -> {
                val response = value as ApiResponse<*>
                if (response.code == 0 && response.data != null) {
                    val items = (response.data as PayGoodsResponse).items
                    if (items != null && !items.isEmpty()) {
                        val now = System.currentTimeMillis()
                        // The save time goes under the key that ProductLoadTask checks for its
                        // 8-hour age test.
                        KvStore.putValue(now, "rthnazfasdfagbgukhkrasfayhgki")
                        KvStore.putJson(items, "rthnazfasdfagbguasdkhkrasfayhgki")
                        (target as RemoveAdsDialogFragment).billingManager?.pendingSkus = items
                    }
                }
            }

            // target must be the token String. On code 0, the NEED_UP_FCM_TOKEN flag is cleared
            // and the token is saved under AiConstants.fcmTokenKey.
            3 -> {
                val response = value as ApiResponse<*>
                if (response.code == 0) {
                    KvStore.remove("NEED_UP_FCM_TOKEN")
                    KvStore.putValue(target as String, AiConstants.fcmTokenKey)
                }
            }
        }
    }
}
