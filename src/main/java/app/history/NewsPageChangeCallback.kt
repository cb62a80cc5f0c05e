/*
 * Keeps the news screen in step when the pager changes page: it marks the selected tab, gives
 * every list fragment the new position, and scrolls the tab strip to match. For a fragment whose
 * view is ready and whose list shows the concat adapter, the SeparatorItem rows currently on
 * screen are redrawn when its new offset equals its pendingCount. An error during that redraw is
 * printed, and the loop carries on with the next fragment.
 */
package app.history

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewpager2.widget.ViewPager2
import app.binding.FragmentListBinding
import app.binding.NewsListBinding
import app.translate.util.ConcatController
import com.easy.all.language.translate.ui.news.NewsListActivity

class NewsPageChangeCallback(val activity: NewsListActivity) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        activity.newsListAdapter.selectTab(position)
        for (it in activity.categoryPagerAdapter.items) {
            if (it is TranslationListFragment) {
                it.scrollOffset = position
                // These assignments run for every list fragment, including ones whose view is not
                // ready yet.
                it.disposableHolder.pageIndex = it.pendingCount
                it.disposableHolder.expectedVersion = position
                if (it.viewReady) {
                    val adapter = (it.binding as FragmentListBinding).rvList.adapter
                    if (adapter == (it.concatAdapterLazy.value as ConcatController).concatAdapter) {
                        // scrollOffset was just set to position, so only the fragment whose
                        // pendingCount equals the selected page is redrawn, e.g. selecting page 2
                        // touches only the fragment with pendingCount 2.
                        if (it.scrollOffset == it.pendingCount) {
                            try {
                                with((it.binding as FragmentListBinding).rvList.layoutManager as LinearLayoutManager) {
                                    val first = findFirstVisibleItemPosition()
                                    val last = findLastVisibleItemPosition()
                                    if (first <= last) {
                                        var index = first
                                        // Walks each visible row from first to last, mapping its
                                        // concat position to the wrapped adapter and that
                                        // adapter's local index.
                                        do {
                                            val pair = (it.concatAdapterLazy.value as ConcatController).concatAdapter
                                                .getWrappedAdapterAndPosition(index)
                                            val p = pair.first
                                            val i: Int = pair.second

                                            if (p is NewsListAdapter)
                                                with(p) {
                                                    if (items.getOrNull(i) is SeparatorItem) {
                                                        // Only SeparatorItem rows inside a NewsListAdapter
                                                        // are rebound; other rows and other wrapped adapters
                                                        // are left as they are.
                                                        notifyItemChanged(i)
                                                    }
                                                }
                                            if (index == last) break else index++
                                        } while (true)
                                    }
                                }
                            } catch (t: Throwable) {
                                t.printStackTrace()
                            }
                        }
                    }
                }
            }
        }
        (activity.binding as NewsListBinding).rvTabs.smoothScrollToPosition(position)
    }
}
