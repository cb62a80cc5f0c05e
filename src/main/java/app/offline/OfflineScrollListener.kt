package app.offline

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.KeyboardUtils
import com.easy.all.language.translate.ui.offline.OfflineSettingActivity

/** A `RecyclerView.OnScrollListener` that has a reference to the outer activity. */
class OfflineScrollListener(val activity: OfflineSettingActivity) : RecyclerView.OnScrollListener() {

    /**
     * newState 0 is SCROLL_STATE_IDLE, so this runs when a drag or fling starts. It hides the
     * keyboard and moves focus off the search input onto the screen's root.
     */
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        if (newState != 0) {
            val searchInput = activity.searchInput
            if (searchInput != null && searchInput.isFocused) {
                KeyboardUtils.hideKeyboard(searchInput)
                val activity = activity
                activity.getBinding().rootLayout.requestFocus()
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        val activity = activity
        // pendingCount is the running vertical offset built from dy. It stays accurate only if
        // every scroll passes through here.
        val previousScroll = activity.pendingCount
        val totalScroll = previousScroll + dy
        activity.pendingCount = totalScroll

        val topPadding = activity.topPadding

        // Move the first child of the root layout next to the list once the scroll
        // offset passes the threshold, and move it back when it falls below again.
        if (totalScroll <= topPadding || previousScroll > topPadding) {
            // Moves the header back only on the downward crossing; a non-null headerView records
            // that it was moved.
            if (totalScroll <= topPadding && previousScroll > topPadding) {
                val rootLayout = activity.rootLayout
                if (rootLayout != null) {
                    val headerView = activity.headerView
                    if (headerView != null) {
                        (headerView.getParent() as ViewGroup).removeView(headerView)
                        rootLayout.addView(headerView)
                        activity.headerView = null
                    }
                }
            }
        } else {
            // Runs only when the offset crosses above topPadding. Example: topPadding 100,
            // previous 90, dy 20, total 110.
            val rootLayout = activity.rootLayout
            if (rootLayout != null) {
                val firstChild = rootLayout.getChildAt(0)
                // A view can have only one parent, so it is removed from rootLayout before being
                // added next to the recycler.
                rootLayout.removeView(firstChild)
                val parent = activity.getBinding().recyclerView.getParent() as ViewGroup
                parent.addView(firstChild)
                activity.headerView = firstChild
            }
        }
    }
}
