package app.history.ui

import app.core.FavoriteEntity
import com.easy.all.language.translate.db.DatabaseDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LoadAllTask(private val cache: SaveTranslationJob) {
    suspend fun run() {
        // Read all records, then hand them over on the main thread.
        val dao = DatabaseDB.migrations.database().getpermission()
        // Erasure makes this cast check only for a List; a wrong element type fails later, where
        // an element is read.
        val list: List<FavoriteEntity> = dao.getAll()

        // The list is pushed to the cache only after the read finishes.
        withContext(Dispatchers.Main) {
            push(cache, list)
        }
    }
}
