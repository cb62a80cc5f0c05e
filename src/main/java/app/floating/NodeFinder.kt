/*
 * Resolves a screen point, with an optional rect, to an accessibility node of the active window,
 * and keeps at most one request waiting at a time. requestNodeAt wraps the point, the rect and a
 * CompletableDeferred in a request. It makes sure a NodeRequestLoop job is running on the
 * single-threaded scope, replaces any older waiting request by failing it with a
 * CancellationException, then suspends until the deferred completes. Within this class,
 * pendingRequest and pendingJob change only while mutex is held. findNodeAt performs the lookup
 * for one request, and cancelPending fails the waiting request and stops the loop.
 */
package app.floating

import app.floating.NodeRequest as SwitchableHolder
import app.node.IoUtils
import app.result.ResultUtils
import android.accessibilityservice.AccessibilityService
import android.app.Application
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.accessibility.AccessibilityNodeInfo
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.math.roundToInt
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

class NodeFinder(application: Application) {

    val mutex = Mutex()
    /**
     * Volatile makes a newly stored request visible to other threads at once.
     */
    @Volatile
    var pendingRequest: SwitchableHolder? = null
    var pendingJob: Job? = null
    /**
     * limitedParallelism(1) lets at most one coroutine of this scope run at a time. The
     * SupervisorJob keeps one failed child from cancelling the scope, so a later requestNodeAt can
     * still launch a new loop.
     */
    val scope = CoroutineScope(
        Dispatchers.Default.limitedParallelism(1).plus(
            SupervisorJob()
        )
    )
    val timeoutMillis: Long = 500L

    companion object {
        @JvmField
        val originPoint = PointF(0f, 0f)
        @JvmField
        val webViewClassNames = arrayOf("android.webkit.WebView")

        /**
         * Looks up the node of the active window that best matches the request's point and rect;
         * returns null when there is none or the lookup fails.
         */
        fun findNodeAt(nodeFinder: NodeFinder, holder: SwitchableHolder): AccessibilityNodeInfo? {
            var info: AccessibilityNodeInfo? = null
            // Any failure inside, such as a wrong cast of primary or a missing service, is
            // swallowed and leaves info null.
            runCatching {
                val rawPoint = holder.primary as PointF
                // x, left and top are truncated toward zero, while y, right and bottom go through
                // roundToInt.
                val point = Point(rawPoint.x.toInt(), rawPoint.y.roundToInt())
                // Example of the rounding above: (10.7, 20.5) becomes Point(10, 21). A null
                // secondary keeps adjustedRect null, and it is handed to NodeHitTest as is.
                val rect = holder.secondary as RectF?
                val adjustedRect = rect?.let {
                    Rect(
                        it.left.toInt(),
                        it.top.toInt(),
                        it.right.roundToInt(),
                        it.bottom.roundToInt()
                    )
                }
                point.toString()
                adjustedRect.toString()
                val service: AccessibilityService? = ResultUtils.accessibilityService()
                if (service != null) {
                    val rootNode = service.rootInActiveWindow
                    // A null root, with no active window, gives a null sequence and so a null
                    // result.
                    val nodeSequence = if (rootNode != null) {
                        val nodes = ArrayList<AccessibilityNodeInfo>()
                        // All nodes under the root are gathered into one list before any mapping
                        // or filtering.
                        IoUtils.collectNodes(rootNode, nodes)
                        nodes.asSequence()
                    } else {
                        null
                    }
                    val node = if (nodeSequence != null) {
                        val filtered = nodeSequence.map(NodeFilter(0)).filter(
                            NodeHitTest(0, adjustedRect, point)
                        )
                        // sortedWith is stable, so the last sort by NodeComparator(1) decides the
                        // order. Its ties keep the order from NodeComparator(0), and ties left
                        // after that keep the order from NodeComparator(2).
                        val sorted = filtered.sortedWith(NodeComparator(2))
                        val sorted2 = sorted.sortedWith(NodeComparator(0))
                        val finalSorted = sorted2.sortedWith(NodeComparator(1))
                        val iterator = finalSorted.iterator()
                        // Only the first element is taken, and it is a Pair whose first is the
                        // node; an empty sequence gives null.
                        val pair = (if (!iterator.hasNext()) null else iterator.next()) as Pair<*, *>?
                        pair?.first as AccessibilityNodeInfo?
                    } else {
                        null
                    }
                    (node?.text).toString()
                    node.toString()
                    info = node
                }
            }
            return info
        }
    }

    suspend fun requestNodeAt(point: PointF?, rect: RectF?): AccessibilityNodeInfo? {
        val deferred = CompletableDeferred<AccessibilityNodeInfo?>()
        val request = SwitchableHolder(point, rect, deferred)
        val locker = mutex
        locker.lock()
        try {
            // A loop is launched only when none is active: it was never started, it has finished,
            // or cancelPending cancelled it.
            if (pendingJob?.isActive != true) {
                pendingJob = scope.launch(
                    block = NodeRequestLoop(this, null)
                )
            }
            // Only one request waits. An older one not yet taken is failed with "Request skipped",
            // so its caller's await throws instead of suspending forever.
            pendingRequest?.let { (it.tertiary as CompletableDeferred<*>).completeExceptionally(CancellationException("Request skipped")) }
            pendingRequest = request
        } finally {
            locker.unlock(null)
        }
        // The await happens outside the lock, so other callers can replace or cancel this request
        // while it waits.
        return deferred.await()
    }

    suspend fun cancelPending() {
        val locker = mutex
        locker.lock()
        try {
            // The waiting caller's await throws this CancellationException. Clearing the field and
            // cancelling the job make the next requestNodeAt start a fresh loop.
            pendingRequest?.let { (it.tertiary as CompletableDeferred<*>).completeExceptionally(CancellationException("Request canceled")) }
            pendingRequest = null
            pendingJob?.cancel(null)
        } finally {
            locker.unlock(null)
        }
    }
}
