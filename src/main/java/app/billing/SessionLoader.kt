/*
 * Loads the pay-goods list. The cached copy in KvStore is reused unless it is missing, empty or at
 * least 8 hours old; in that case the list is fetched from Api.service and each response goes to
 * ResponseCollector2. On every path, including thrown errors, the home fragment's loading dialog
 * reached through the bridge is dismissed at most once, guarded by loadingDismissed. The class is
 * invoked as a suspend function over a CoroutineScope. The secondary constructor takes a callback
 * in place of a bridge.
 */
package app.billing

import androidx.lifecycle.lifecycleScope
import app.api.Api
import app.api.PayGoodsItem
import app.api.PowerType
import app.bridge.ListenerBridge
import errors.ErrorReporter
import app.home.handlers.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.support.KvStore
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

class SessionLoader(private val bridge: ListenerBridge?) : suspend (CoroutineScope) -> Unit {
    /** Run after the load (HomeActionHandler's start): it closes the loading dialog itself. */
    private var onDone: (() -> Any?)? = null

    constructor(onDone: () -> Any?) : this(null) {
        this.onDone = onDone
    }

    /**
     * onDone runs after execute returns whether or not loading failed, because execute catches
     * every Throwable itself.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        execute()
        onDone?.invoke()
    }

    suspend fun execute() {
        try {
            val cachedItems = Ref.ObjectRef<List<PayGoodsItem>>()
            cachedItems.element = KvStore.getObjectByType<ArrayList<PayGoodsItem>>("dsergrgregfghbfsgh", ItemListTypeToken())
                ?: emptyList()
            // A value of -1 means no timestamp has been saved. A stamp that is 28,800,000 ms (8
            // hours) old or older triggers a fetch; one that is 28,799,999 ms old reuses the
            // cache.
            val time = KvStore.getLong("iknumlcvxxhjycsdiucds", -1L)
            // The cached goods stay valid for 8 hours unless the cache is empty
            if (-1L == time || System.currentTimeMillis() - time >= TimeUnit.HOURS.toMillis(8) || cachedItems.element.isEmpty()) {
                val power = PowerType()
                    .apply {
                        this.powerType = 2
                    }
                Api.service.getPayGoods(power)
                    .flowOn(Dispatchers.IO)
                    .catch {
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
                    // 有数据，保存当前时间，缓存8小时
                    .collect(ResponseCollector2(0, cachedItems, bridge))
            } else {
                // The cache is fresh and non-empty, so no request is made and only the dialog is
                // closed.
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
        } catch (th: Throwable) {
            bridge?.run {
                val fragment = target as HomeFragment
                if (!fragment.loadingDismissed) {
                    fragment.loadingDismissed = true
                    fragment.lifecycleScope.launch(Dispatchers.Main) {
                        fragment.dismissLoadingDialog()
                    }
                }
            }
            ErrorReporter.report(th)
        }
    }
}
