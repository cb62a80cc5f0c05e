/*
 * Performs one of four activity actions, chosen by the action code given at construction. Code 0
 * pushes a loading state into the concat adapter holder, code 1 triggers back navigation, code 2
 * scrolls the list to the top, and any other code shows a received article list. Each branch
 * returns Unit.
 */
package app.history

import androidx.recyclerview.widget.LinearLayoutManager
import app.api.NewsArticle
import com.easy.all.language.translate.ui.news.TodayHistoryListActivity
import app.paging.LoadStateLoading

class TodayHistoryActionHandler(
    private val activity: TodayHistoryListActivity,
    private val action: Int
) : (Any?) -> Any {
    override fun invoke(param: Any?): Any {
        val u = activity
        return when (action) {
            0 -> {
                val boolean = param as Boolean?
                if (boolean != null) {
                    // A null flag does nothing; true posts LoadStateLoading(false) and false posts
                    // LoadStateLoading(true).
                    u.concatAdapterHolder.value!!.state.setValue(LoadStateLoading(!boolean))
                }
                Unit
            }

            1 -> {
                u.onBackPressedDispatcher.onBackPressed()
                Unit
            }

            2 -> {
                val layoutManager = u.binding.recycler.layoutManager
                val firstVisible = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // A list far down first jumps to position 3, so the smooth scroll animates only a
                // few rows. For example, a first visible position of 50 jumps to 3 and then glides
                // to 0, while 2 glides straight there.
                if (firstVisible < 3) {
                    u.binding.recycler.smoothScrollToPosition(0)
                } else {
                    u.binding.recycler.scrollToPosition(3)
                    u.binding.recycler.smoothScrollToPosition(0)
                }
                Unit
            }

            else -> {
                val list = param as List<*>?
                if (list == null) {
                    Unit
                } else {
                    // A null list is ignored; otherwise the activity switches adapters before the
                    // list is submitted.
                    u.switchAdapter(false)
                    u.contentAdapter.value!!.submitList(list as List<NewsArticle>?)
                    Unit
                }
            }
        }
    }
}
