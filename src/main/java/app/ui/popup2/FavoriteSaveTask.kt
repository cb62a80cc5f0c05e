/*
 * Toggles a favorite by looking up a record with the same input and language pair. A match goes to
 * executeInTransaction and publishes false; otherwise the entity is inserted and true is
 * published. The flag is set on the main thread.
 */
package app.ui.popup2

import app.core.FavoriteEntity
import com.easy.all.language.translate.db.DatabaseDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun favoriteSaveTask(favoriteData: FavoriteEntity, viewModel: AppsFlyerInit) {
    val dao = DatabaseDB.getInstance().favoriteDao()
    val oldRecord = dao.query(favoriteData.input ?: "", favoriteData.fromLang, favoriteData.toLang)
    if (oldRecord != null) {
        dao.executeInTransaction(oldRecord)
        withContext(Dispatchers.Main) { viewModel.favorite.value = false }
    } else {
        dao.insertAndGetId(favoriteData)
        withContext(Dispatchers.Main) { viewModel.favorite.value = true }
    }
}
