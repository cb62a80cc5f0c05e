package app.callbacks

import app.history.HistoryLoadCoroutine
import app.support.AppScope
import com.easy.all.language.translate.ui.news.TodayHistoryListActivity
import kotlinx.coroutines.launch

/** Screen actions; [kind] picks one. Kind 12: the today-in-history list loads its next page. */
class ActivityAction(private val activity: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> {
                val list = activity as TodayHistoryListActivity
                AppScope.launch(block = HistoryLoadCoroutine(list.viewModel))
            }
        }
    }
}
