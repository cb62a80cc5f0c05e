/*
 * Flips one history item's favourite in the database, then runs a main-thread step. An existing
 * favourite is deleted and RemoveFavoriteCoroutine follows; otherwise a new one is inserted and
 * passed to AddFavoriteCoroutine.
 */
package app.history.ui

import app.core.FavoriteEntity as MarkedPhrase
import com.easy.all.language.translate.db.DatabaseDB
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ToggleFavoriteCoroutine(
    val item: HistoryItem
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val dao = DatabaseDB.migrations
            .getInstance()
            .getFavoriteDao()

        val isFavorite = item.favorite.value != null
        // A new favourite copies the languages, the source text and the plain translated text;
        // preferredText is not stored.
        val markedPhrase = item.favorite.value ?: run {
            val entity = item.entity
            MarkedPhrase().apply {
                sourceLanguage = entity.sourceLanguage
                targetLanguage = entity.targetLanguage
                sourceText = entity.sourceText
                translatedText = entity.translatedText
            }
        }

        if (isFavorite) {
            dao.delete(markedPhrase)

            withContext(Dispatchers.Main, RemoveFavoriteCoroutine(item))
        } else {
            // The id returned by insert is written back, so the object passed on matches the
            // stored row.
            markedPhrase.id = dao.insert(markedPhrase)

            withContext(Dispatchers.Main, AddFavoriteCoroutine(item, markedPhrase))
        }
    }

}
