package app.ads2

import kotlin.jvm.internal.Ref

/** A source's bid was reported: the bid of [request] no longer holds the round up. */
class BidReportTask(
    private val finished: Ref.BooleanRef,
    private val strategy: BidManager,
    private val request: AdRequestInfo,
) : () -> Unit {
    override fun invoke() {
        finished.element = true
        strategy.waiters.firstOrNull { it.adId == request.adId }?.completion?.complete(Unit)
    }
}
