package app.billing

import app.api.ApiResponse
import app.api.PayGoodsData
import app.support.KvStore
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

// One collector class serving several flows; mode selects the behaviour.
internal class ResultCollector(
    private val target: Any?,
    private val mode: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Mode 0 caches a non-empty goods list with its save time, then hands it to the
                // billing manager.
                val response = value as ApiResponse<*>
                if (response.code == 0 && response.data != null) {
                    val items = (response.data as PayGoodsData).items
                    if (items != null && !items.isEmpty()) {
                        val now = System.currentTimeMillis()
                        // ProductLoadTask reads this timestamp for its 8-hour reuse window.
                        KvStore.putValue(now, "rthnazfasdfagbgukhkrasfayhgki")
                        KvStore.putJson(items, "rthnazfasdfagbguasdkhkrasfayhgki")
                        (target as RemoveAdsDialogFragment).billingManager?.pendingSkus = items
                    }
                }
            }

            1 -> {
                // Keeps the first value and stops the collection.
                (target as Ref.ObjectRef<Any?>).element = value
                throw FlowAbortException(this)
            }

            2 -> {
                (target as TokenMapper).tokenResponse.set(value as TokenResponse)
            }

            3 -> {
                // Mode 3 clears the re-upload flag and records the token only on a success code.
                val response = value as ApiResponse<*>
                if (response.code == 0) {
                    KvStore.remove("NEED_UP_FCM_TOKEN")
                    KvStore.putValue(target as String, AiConstants.fcmTokenKey)
                }
            }

            4 -> {
                // Mode 4 passes a value state downstream; read errors are rethrown, and initial or
                // unknown states are treated as internal errors.
                when (val state = value as DataStoreState) {
                    is ReadError -> throw state.error
                    is StateValue<*> -> (target as FlowCollector<Any?>).emit(state.value)
                    is InitialState,
                    is UnknownState -> throw IllegalStateException("This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542")
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                // Defaults are written only once the state has left InitialState.
                val stateHolder = (target as DataStoreImpl).stateHolder
                if (stateHolder.currentValue() !is InitialState) {
                    DataStoreImpl.writeDefaults(target, true as Boolean)
                }
            }
        }
    }
}
