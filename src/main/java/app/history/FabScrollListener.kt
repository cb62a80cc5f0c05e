/*
 * Reacts to scroll-state changes of the detail activity's list. When the list comes to rest, it
 * shows the fabUp button once the first fully visible row is past index 2 and hides it otherwise.
 * It also keeps activity.fabAnimator set to tagAdapter.value while idle and to footerAdapter.value
 * otherwise, cancelling the old animator before starting the new one.
 */
package app.history

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.easy.all.language.translate.ui.news.TodayHistoryDetailActivity

class FabScrollListener(val activity: TodayHistoryDetailActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, state: Int) {
        super.onScrollStateChanged(recyclerView, state)
        // Checked first, so neither the button nor the animators are touched after the activity is
        // gone.
        if (activity.isActivityGone) return

        if (state == 0) {
            // Assumes a LinearLayoutManager; any other layout manager makes this cast throw.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val fab = activity.binding.fabUp
            // Example: a first fully visible row of 3 shows the button, and row 2 hides it.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() > 2) {
                // The fade-in runs only on the change from hidden to visible, so repeated idle
                // events do not restart it.
                if (fab.visibility != View.VISIBLE) {
                    fab.visibility = View.VISIBLE
                    fab.alpha = 0f
                    fab.animate().setDuration(300).alpha(1f).start()
                }
            } else {
                fab.visibility = View.GONE
            }
            // Comparing first means the same animator is not cancelled and restarted on every idle
            // event.
            if (activity.fabAnimator != activity.tagAdapter.value) {
                activity.fabAnimator?.cancel()
                activity.fabAnimator = activity.tagAdapter.value
                activity.fabAnimator?.start()
            }
        } else if (activity.fabAnimator != activity.footerAdapter.value) {
            activity.fabAnimator?.cancel()
            activity.fabAnimator = activity.footerAdapter.value
            activity.fabAnimator?.start()
        }
    }
}
