package app.billing

import androidx.lifecycle.lifecycleScope
import app.api.Api
import app.api.ApiResponse
import api.EnterRespModel
import app.api.PayGoodsItem
import app.api.PayGoodsResponse
import app.bridge.ListenerBridge
import com.google.gson.reflect.TypeToken
import app.home.handlers.HomeFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import session.SessionManager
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

    /**
     * Handles the kind 1 response. first must be an ObjectRef that receives the model, and second
     * must be a BooleanRef; otherwise the casts throw.
     */
    suspend fun handleEnterResponse(response: ApiResponse<*>) {
        val modelRef = first as Ref.ObjectRef<EnterRespModel?>
        if (response.code == 0 && response.data != null) {
            modelRef.element = response.data as EnterRespModel?
            Api.entering = false
            // When the flag is set, a previously stored model replaces the fresh one. If nothing
            // is stored, the server's model is kept.
            if ((second as Ref.BooleanRef).element) {
                val saved = KvStore.getObject(EnterRespModel::class.java, "ENTER_RESP_MODEL") as EnterRespModel?
                if (saved != null) {
                    modelRef.element = saved
                }
            }
            val model = modelRef.element
            if (model != null) {
                // Only uid and token are copied into the persisted object, so other fields of the
                // model are never stored.
                val copy = EnterRespModel()
                copy.uid = model.uid
                copy.token = model.token
                if (model.status == 1) {
                    KvStore.putValue(1, "kiuikushjuasyfe")
                }
                KvStore.putValue(copy, "ENTER_RESP_MODEL")
                AppScope.scope.launch {
                    SessionManager.onEntered(model)
                }
            }
        } else if (response.code == -107) {
            // The session is no longer valid: clear the stored token
            SessionManager.active = false
            // If nothing is stored, saved is null and null is written back under the same key.
            val saved = KvStore.getObject(EnterRespModel::class.java, "ENTER_RESP_MODEL") as EnterRespModel?
            saved?.token = ""
            KvStore.putValue(saved, "ENTER_RESP_MODEL")
            AppScope.scope.launch {
                SessionManager.onSessionExpired()
            }
            // Returning here skips the refresh and the reset of Api.entering below.
            return
        }
        // Reached on success and on any failure code other than -107.
        SessionManager.refresh()
        Api.entering = false
    }

    /**
     * Kind 0 expects first to be an ObjectRef of cached goods and second to be a ListenerBridge or
     * null. Kind 1 is the enter response. Any other kind is ignored.
     */
    override suspend fun emit(value: ApiResponse<*>) {
        when (kind) {
            0 -> {
                val bridge = second as ListenerBridge?
                if (value.code == 0 && value.data != null) {
                    val items = (value.data as PayGoodsResponse).items
                    if (!items.isNullOrEmpty()) {
                        val cachedItems = first as Ref.ObjectRef<List<PayGoodsItem>>
                        // An empty ref is filled from storage so the comparison below sees the
                        // previously saved list.
                        if (cachedItems.element.isEmpty()) {
                            val list = KvStore.getObjectByType<ArrayList<PayGoodsItem>>("dsergrgregfghbfsgh", object : TypeToken<ArrayList<PayGoodsItem>>() {})
                            cachedItems.element = list ?: emptyList()
                        }
                        // The timestamp and the list are written together. SessionLoader treats
                        // the list as fresh for 8 hours from this time.
                        KvStore.putValue(System.currentTimeMillis(), "iknumlcvxxhjycsdiucds")
                        KvStore.putJson(items, "dsergrgregfghbfsgh")
                        // Both flags are set only when an earlier non-empty list differs from the
                        // new one. A first download sets neither.
                        if (cachedItems.element.isNotEmpty() && cachedItems.element != items) {
                            KvStore.putValue(true, "ewwemjhukdskgf")
                            KvStore.putValue(true, "ewwemjhukdskgfdf")
                        }
                    }
                }
                // The loading dialog is dismissed whatever the response code, and loadingDismissed
                // makes sure this happens only once.
                bridge?.run {
                    val fragment = target as HomeFragment
                    if (!fragment.loadingDismissed) {
                        fragment.loadingDismissed = true
                        fragment.lifecycleScope.launch(Dispatchers.Main) {
                            fragment.dismissLoadingDialog()
                        }
                    }
                }
            }
            1 -> handleEnterResponse(value)
        }
    }
}
