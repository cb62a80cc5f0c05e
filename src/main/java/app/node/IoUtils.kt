package app.node

import android.view.accessibility.AccessibilityNodeInfo

/** Walks accessibility node trees. */
object IoUtils {

    /** Adds [root] and all its descendants to [out], parents before their children. */
    @JvmStatic
    fun collectNodes(root: AccessibilityNodeInfo, out: MutableList<AccessibilityNodeInfo>) {
        out.add(root)
        for (i in 0 until root.childCount) {
            val child = root.getChild(i) ?: continue
            collectNodes(child, out)
        }
    }
}
