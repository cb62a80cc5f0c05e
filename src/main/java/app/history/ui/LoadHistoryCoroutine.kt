/*
 * Reads all history rows and all favourites from the database on the dispatcher that launched it.
 * It then moves to the main dispatcher, where RefreshHistoryCoroutine pairs the two lists and
 * publishes the result to the view model.
 */
package app.history.ui

import app.core.HistoryEntity
import app.core.FavoriteEntity as MarkedPhrase
import com.easy.all.language.translate.db.DatabaseDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadHistoryCoroutine(
    val viewModel: HistoryViewModel
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        val companion = DatabaseDB.migrations
        val historyDao = companion
            .getInstance()
            .getHistoryDao()
        val historyItems: List<HistoryEntity> = historyDao.getAll()

        val favoriteDao = companion
            .getInstance()
            .getFavoriteDao()
        val favItems: List<MarkedPhrase> = favoriteDao.getAll()

        // Both reads finish before the switch, so the main thread receives complete snapshots of
        // the two lists.
        withContext(
            Dispatchers.Main,
            RefreshHistoryCoroutine(
                viewModel,
                historyItems,
                favItems
            )
        )
    }
}
