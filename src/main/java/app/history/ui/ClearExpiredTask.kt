package app.history.ui

import app.util5.AppUtils
import com.easy.all.language.translate.db.DatabaseDB
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ClearExpiredTask(private val cache: SaveTranslationJob) {
    suspend fun run() {
        // Delete in a write transaction, then continue on the main thread.
        val dao = DatabaseDB.migrations.database().getpermission()
        // The cutoff for the expiry filter comes from server time, not the device clock.
        val time = AppUtils.getServerTime()
        dao.deleteAll(time)
        // Runs after the delete call returns, so the cache walk follows the deletion.
        withContext(Dispatchers.Main) {
            launchIterator(cache)
        }
    }
}
