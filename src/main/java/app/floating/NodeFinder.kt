package app.floating

import app.core.SwitchableHolder
import app.node.IoUtils
import app.service.ResultUtils
import android.accessibilityservice.AccessibilityService
import android.app.Application
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.view.accessibility.AccessibilityNodeInfo
import java.util.ArrayList
import java.util.concurrent.CancellationException
import kotlin.collections.CollectionsKt

class NodeFinder(application: Application) {

    /**
     * Guards pendingRequest and pendingJob in both suspend functions.
     */
    val mutex = Ub.e_2.a()
    @Volatile
    var pendingRequest: SwitchableHolder? = null
    var pendingJob: Lb.I0_2? = null
    val scope = Lb.H_2.b(
        kotlin.coroutines.e_2.c(
            Lb.Q_2.a.f0(1),
            Lb.H_2.e()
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
            // Any exception during the lookup is swallowed, and null is returned.
            runCatching {
                val rawPoint = holder.primary as PointF
                // x, left and top are truncated toward zero, while y, right and bottom go through
                // Bb.b_2.b.
                val point = Point(rawPoint.x.toInt(), Bb.b_2.b(rawPoint.y))
                val rect = holder.secondary as RectF?
                val adjustedRect = rect?.let {
                    Rect(
                        it.left.toInt(),
                        it.top.toInt(),
                        Bb.b_2.b(it.right),
                        Bb.b_2.b(it.bottom)
                    )
                }
                point.toString()
                adjustedRect.toString()
                val service: AccessibilityService? = ResultUtils.accessibilityService()
                if (service != null) {
                    val rootNode = service.rootInActiveWindow
                    // With no root in the active window, the result is null.
                    val nodeSequence = if (rootNode != null) {
                        val nodes = ArrayList<AccessibilityNodeInfo>()
                        IoUtils.collectNodes(rootNode, nodes)
                        CollectionsKt.B(nodes)
                    } else {
                        null
                    }
                    val node = if (nodeSequence != null) {
                        val filtered = Hb.u_2.e(
                            Hb.u_2.h(nodeSequence, NodeFilter(0)),
                            NodeHitTest(0, adjustedRect, point)
                        )
                        val sorted = Hb.t_2(filtered, NodeComparator(2))
                        val sorted2 = Hb.t_2(sorted, NodeComparator(0))
                        val finalSorted = Hb.t_2(sorted2, NodeComparator(1))
                        // Only the first element after the three orderings is used. An empty
                        // result gives null.
                        val iterator = finalSorted.iterator()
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

    /**
     * Only one request waits at a time. A newer request cancels the previous waiter with "Request
     * skipped", and the worker job is started only when none is active.
     */
    suspend fun requestNodeAt(point: PointF?, rect: RectF?): Any? {
        val deferred = Lb.H_2.a()
        val request = SwitchableHolder(point, rect, deferred)
        val locker = mutex
        locker.b()
        try {
            if (pendingJob?.isActive != true) {
                pendingJob = Lb.H_2.w(
                    scope,
                    null,
                    null,
                    NodeRequestLoop(this, null),
                    3
                )
            }
            pendingRequest?.let { (it.tertiary as Lb.q_2).v(CancellationException("Request skipped")) }
            pendingRequest = request
        } finally {
            locker.d(null)
        }
        // The await happens after the lock is released, so other callers can replace or cancel
        // this request meanwhile.
        return deferred.q()
    }

    /**
     * Cancels the waiting request and the worker job. The next requestNodeAt starts a new job.
     */
    suspend fun cancelPending() {
        val locker = mutex
        locker.b()
        try {
            pendingRequest?.let { (it.tertiary as Lb.q_2).v(CancellationException("Request canceled")) }
            pendingRequest = null
            pendingJob?.b(null)
        } finally {
            locker.d(null)
        }
    }
}
