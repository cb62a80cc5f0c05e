/*
 * Click handler for the article screen. Action 0 shares through shareHelper, and any other action
 * shows the search dialog on the activity's fragment manager through showSafely.
 */
package app.history

import android.view.View
import com.easy.all.language.translate.ui.news.NewsDetailActivity

class NewsDetailClickHandler(
    val activity: NewsDetailActivity,
    val action: Int
): Function1<View, Unit> {
    override fun invoke(view: View) {
        when(action) {
            0 -> {
                activity.shareHelper.share()
            }
            else -> {
                val dialog = activity.searchDialog
                val fm = activity.supportFragmentManager
                dialog.showSafely(fm)
            }
        }
    }
}
