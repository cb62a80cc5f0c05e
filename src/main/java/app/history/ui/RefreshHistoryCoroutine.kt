/*
 * Runs on the main dispatcher after LoadHistoryCoroutine. It turns each history entity into a
 * HistoryItem paired with its favourite, if any, and passes the whole list to the view model's
 * historyItems.
 */
package app.history.ui

import app.core.HistoryEntity
import app.core.FavoriteEntity as MarkedPhrase
import kotlinx.coroutines.CoroutineScope

class RefreshHistoryCoroutine(
    val viewModel: HistoryViewModel,
    val histories: List<HistoryEntity>,
    val favorites: List<MarkedPhrase>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val mutableLiveData = viewModel.historyItems
        // The list is presized to the history count, since each entity yields exactly one item.
        val arrayList = ArrayList<HistoryItem>(histories.size)

        for (historyEntity in this.histories) {
            val historyItem = HistoryItem(historyEntity)
            var markedPhrase: MarkedPhrase? = null
            // A linear scan checks each favourite against source text and both languages, and the
            // first match wins. With 3 entries and 2 favourites that is at most 6 checks, and an
            // entry with no match gets null.
            val iterator = this.favorites.iterator()
            while (iterator.hasNext()) {
                val element = iterator.next()
                when {
                    element.sourceText == historyEntity.sourceText
                        && element.sourceLanguage == historyEntity.sourceLanguage
                        && element.targetLanguage == historyEntity.targetLanguage -> {
                        markedPhrase = element
                        break
                    }
                }
            }

            historyItem.favorite.h(markedPhrase)
            arrayList.add(historyItem)
        }

        mutableLiveData.h(arrayList)
    }

}
