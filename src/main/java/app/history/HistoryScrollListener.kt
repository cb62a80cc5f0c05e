/*
 * Reacts to scroll-state changes on the history list. When scrolling stops, it shows or hides the
 * back-to-top button and makes the footer animator current. During scrolling it makes the loading
 * animator current. activity.animator holds the current animator, so each switch cancels the old
 * one before starting the new one.
 */
package app.history

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ActivityTodayHistoryBinding
import com.easy.all.language.translate.ui.news.TodayHistoryListActivity

class HistoryScrollListener(val activity: TodayHistoryListActivity): RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Nothing is touched once isActivityGone reports true.
        if(activity.isActivityGone()) return

        if(newState == RecyclerView.SCROLL_STATE_IDLE) {
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            val fabUp = (activity.binding as ActivityTodayHistoryBinding).fabUp
            val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
            // The button appears once the first fully visible row is index 3 or later. It fades in
            // over 300 ms, but only if it was not already visible. Near the top it is hidden at
            // once.
            if(firstVisibleItem > 2) {
                if(fabUp.visibility != View.VISIBLE) {
                    fabUp.visibility = View.VISIBLE
                    fabUp.alpha = 0f
                    fabUp.animate().setDuration(300L).alpha(1F).start()
                }
            } else {
                fabUp.visibility = View.GONE
            }

            // Comparing first means an animator that is already current is not cancelled and
            // restarted on every idle event.
            if(activity.animator != activity.footerAdapter.value) {
                activity.animator?.cancel()
                activity.animator = activity.footerAdapter.value
                activity.animator?.start()
            }
        } else {
            if(activity.animator != activity.loadingAdapter.value) {
                activity.animator?.cancel()
                activity.animator = activity.loadingAdapter.value
                activity.animator?.start()
            }
        }
    }
}
