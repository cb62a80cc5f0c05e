/*
 * Tracks one bid load through callbacks from the AdStrategyHolder base class. reportCount raises
 * completedCount and registers a waiter for the request's adId, while reportPriceLevel and
 * reportCode lower it. When the count returns to zero, the ToponStrategy1Notify stored for the
 * bean's requestId gets a C2S success or failure. Each report callback ends by passing
 * loaderContext.element and supplier to ClipboardReader.dispatch. onAdFailed and onAdError resume
 * the continuation, and the resumed flag lets that happen at most once.
 */
package app.ads2

import app.ads2.Dispatch as ClipboardReader
import app.ads2.StrategyListener as AdStrategyHolder
import com.mitavio.sdk.api.toponCustom.ToponStrategy1Notify
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import kotlin.random.Random
import app.ads2.AdRequestInfo
import java.util.concurrent.atomic.AtomicBoolean

class BidLoadCallback(
    val strategy: BidManager,
    val loaderContext: Ref.BooleanRef,
    val supplier: UnitSupplier,
    val adRequest: AdRequestInfo,
    val adBeanRef: Ref.ObjectRef<*>,
    val continuation: Continuation<Unit>
) : AdStrategyHolder(strategy, 8) {

    // 进行中的请求计数，归零时回调 C2S 结果
    var completedCount = 0
    // 已收到的最高报价
    var bestPrice = 0.0
    // 防止协程重复恢复的原子标记
    val resumed = AtomicBoolean(false)

    // ── 竞价回调 ──

    override fun reportBoolFlag(flag: Boolean) {
        ClipboardReader.dispatch(flag, BidReportTask(loaderContext, strategy, adRequest))
    }

    /** 单源开始请求时计数加一，并登记等待记录 */
    override fun reportCount(code: Int) {
        // Only codes below 100 (0x64) touch the counter and the waiters; any other code goes
        // straight to the dispatch.
        if (code < 0x64) {
            completedCount++
            val requestUuid = adRequest.adId
            // The any check keeps one AdRecord per adId, so a repeated count report adds no
            // duplicate waiter.
            val found = strategy.waiters.any { it.adId == requestUuid }
            if (!found) {
                strategy.waiters.add(AdRecord(requestUuid))
            }
        }
        ClipboardReader.dispatch(loaderContext.element, supplier)
    }

    /** 单源竞价报价回调 */
    override fun reportPriceLevel(price: Double, code: Int) {
        if (code < 0x64) {
            // bestPrice only ever grows, so it holds the highest price seen across all sources of
            // this load.
            bestPrice = maxOf(bestPrice, price)
            completedCount--
            val requestUuid = adRequest.adId
            strategy.reportPrice(price, requestUuid, "")
            // The C2S result is sent only when the counter returns to exactly zero. For example,
            // two counts followed by one price and one code go 2→1→0, and the last of these
            // callbacks sends it.
            if (completedCount == 0) {
                val adBean = adBeanRef.element
                    ?: throw UninitializedPropertyAccessException("lateinit property adBean has not been initialized")
                val toponNotify = strategy.toponNotifies[(adBean as BaseAdTask).requestId.toString()] as ToponStrategy1Notify?
                toponNotify?.let { cb ->
                    val placementId = strategy.placementId
                    // With no stored entries for the placement, the bid is bestPrice times a
                    // random factor in [0.6, 0.99); a best price of 2.0 gives between 1.2 and
                    // 1.98, and 0 reports failure. With entries, the value comes from
                    // BidManager.getEcpm with argument 2.
                    if (strategy.store.entriesFor(placementId).isEmpty()) {
                        if (bestPrice > 0) cb.onC2SSuccess((Random.nextDouble(0.6, 0.99) * bestPrice)) else cb.onC2SFailed()
                    } else {
                        cb.onC2SSuccess(BidManager.getEcpm(strategy, requestUuid, 2))
                    }
                }
            }
        }
        ClipboardReader.dispatch(loaderContext.element, supplier)
    }

    /** 单源结束且无报价时计数减一 */
    override fun reportCode(code: Int) {
        if (code < 0x64) {
            // This mirrors the zero-count branch of reportPriceLevel but reports no price of its
            // own, so bestPrice stays as the earlier prices left it.
            completedCount--
            if (completedCount == 0) {
                val adBean = adBeanRef.element
                    ?: throw UninitializedPropertyAccessException("lateinit property adBean has not been initialized")
                val toponNotify = strategy.toponNotifies[(adBean as BaseAdTask).requestId.toString()] as ToponStrategy1Notify?
                toponNotify?.let { cb ->
                    val placementId = strategy.placementId
                    if (strategy.store.entriesFor(placementId).isEmpty()) {
                        if (bestPrice > 0) cb.onC2SSuccess((Random.nextDouble(0.6, 0.99) * bestPrice)) else cb.onC2SFailed()
                    } else {
                        cb.onC2SSuccess(BidManager.getEcpm(strategy, adRequest.adId, 2))
                    }
                }
            }
        }
        ClipboardReader.dispatch(loaderContext.element, supplier)
    }

    // ── 广告加载回调 ──

    override fun onAdFailed(task: BaseAdTask, info: AdRequestInfo) {
        super.onAdFailed(task, info)
        // getAndSet returns the old value, so only the first of onAdFailed and onAdError resumes;
        // a continuation may not be resumed more than once.
        if (!resumed.getAndSet(true)) {
            continuation.resume(Unit)
        }
    }

    /** 加载失败：从等待列表移除对应记录并恢复协程 */
    override fun onAdError(task: BaseAdTask, info: AdRequestInfo, errorCode: Int, errorMsg: String) {
        super.onAdError(task, info, errorCode, errorMsg)
        // Removing and completing the waiter releases anything awaiting its completion for this
        // adId.
        val matched = strategy.waiters.firstOrNull { it.adId == adRequest.adId }
        if (matched != null) {
            strategy.waiters.remove(matched)
            matched.completion.complete(Unit)
        }
        if (!resumed.getAndSet(true)) {
            continuation.resume(Unit)
        }
    }
}
