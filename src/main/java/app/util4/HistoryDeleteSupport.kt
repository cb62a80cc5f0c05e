package app.util4

import app.history.ui.HistoryItem
import app.history.ui.HistoryViewModel
import app.history.ui.LoadHistoryCoroutine
import com.easy.all.language.translate.db.DatabaseDB
import com.easy.all.language.translate.ui.history.HistoryActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** A history row slid to its end: true when the slide was taken back, so nothing is deleted. */
interface HistoryDeleteListener {
    fun onHistoryDeleteConfirmed(isErrorResult: Boolean)
}

/** The history screen's list model. */
internal fun HistoryActivity.historyViewModel(): HistoryViewModel = viewModel

/** Takes the row off the history list, then reloads the list. */
class DeleteHistoryBlock(
    val viewModel: HistoryViewModel,
    val item: HistoryItem,
    completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DatabaseDB.migrations.getInstance().getHistoryDao().delete(item.entity)
        LoadHistoryCoroutine(viewModel).invoke(scope)
    }
}
