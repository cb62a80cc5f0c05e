/*
 * Wraps node disposal as a one-argument function with two shared instances, DISPOSE_NODE (mode 0)
 * and DISPOSE_NODE_ALT (mode 1).
 */
package app.runtime2

import kotlin.jvm.internal.Lambda

class NodeDisposer(
    arity: Int,
    @JvmField
    val mode: Int
) :
    Lambda<Unit>(arity), Function1<Node, Unit> {
    companion object {
        @JvmField
        val DISPOSE_NODE = NodeDisposer(1, 0)

        @JvmField
        val DISPOSE_NODE_ALT = NodeDisposer(1, 1)
    }

    override fun invoke(node: Node) {
        // Both modes take the same path, and a null disposable is skipped.
        when (mode) {
            0 -> node.state.disposable?.dispose()
            else -> node.state.disposable?.dispose()
        }
    }
}
