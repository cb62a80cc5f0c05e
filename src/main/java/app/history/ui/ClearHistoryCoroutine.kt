/*
 * Empties the history table through its DAO, then hands the view model to a LoadHistoryDatabase
 * block on the main dispatcher.
 */
package app.history.ui

import com.easy.all.language.translate.db.DatabaseDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearHistoryCoroutine(
    val viewModel: HistoryViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val historyDao = DatabaseDB.migrations
            .getInstance()
            .getHistoryDao()
        historyDao.clearAll()

        // This step starts only after clearAll has returned, so the main-thread work always
        // follows the delete.
        withContext(Dispatchers.Main, LoadHistoryDatabase(viewModel))
    }

}
