/*
 * Two click callbacks for NewsListActivity: case 0 takes a View and triggers back navigation, and
 * any other case takes a tab index and moves the view pager to that page.
 */
package app.history

import android.view.View
import app.binding.NewsListBinding
import com.easy.all.language.translate.ui.news.NewsListActivity

class NewsListClickHandler(val activity: NewsListActivity, val caseIndex: Int) :
    (Any) -> Any {
    override fun invoke(arg: Any): Any = when (caseIndex) {
        0 -> NewsListActivity.defaultTab.let {
            arg as View
            activity.onBackPressedDispatcher.onBackPressed()
            Unit
        }
        else -> NewsListActivity.defaultTab.let {
            (activity.binding as NewsListBinding).viewPager.setCurrentItem(arg as Int)
            Unit
        }
    }
}
