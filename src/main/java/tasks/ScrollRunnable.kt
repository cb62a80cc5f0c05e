package tasks

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Posted by PhraseListFragment.scrollToItemDelayed: brings [position] of [recyclerView] to the top
 * of the list, if the fragment is still showing. [kind] is the caller's case number (4).
 */
class ScrollRunnable(
    private val position: Int,
    private val fragment: Fragment,
    private val recyclerView: RecyclerView,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (!fragment.isAdded || fragment.view == null) return
        val count = recyclerView.adapter?.itemCount ?: return
        if (position !in 0 until count) return
        val manager = recyclerView.layoutManager
        if (manager is LinearLayoutManager) {
            manager.scrollToPositionWithOffset(position, 0)
        } else {
            recyclerView.scrollToPosition(position)
        }
    }
}
