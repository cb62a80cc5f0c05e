package app.history.ui

import app.floating.DbQuery
import androidx.room.util.performBlocking
import com.easy.all.language.translate.db.DatabaseDB
import com.easy.all.language.translate.db.DatabaseDB_Impl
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
        // Runs query 17 on the history database. The list reloads only after this call returns.
        performBlocking(historyDao.database as DatabaseDB_Impl, false, true, DbQuery(17))

        // The reload runs on the main dispatcher.
        withContext(Dispatchers.Main, LoadHistoryDatabase(viewModel))
    }

}
