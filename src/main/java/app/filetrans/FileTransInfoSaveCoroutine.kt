/*
 * Builds a FileEntity for a picked file, stores it through the file DAO, then hands the stored
 * record to FileTransNotifyCoroutine on the main dispatcher. When no info map is given, name, size
 * and modification time come from FileUtils.queryFileInfo on uri. contentUri becomes the record's
 * fileUrl, and uri is kept as originUrl.
 */
package app.filetrans

import android.app.Application
import android.net.Uri
import androidx.room.util.performBlocking
import app.floating.CallbackDispatcher as DbBlock
import app.core.FileEntity
import app.support.DataRepository
import app.support.FileUtils
import com.easy.all.language.translate.db.DatabaseDB
import com.easy.all.language.translate.db.DatabaseDB_Impl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FileTransInfoSaveCoroutine(
    private val infoMap: Map<String, Any?>?,
    private val application: Application,
    private val uri: Uri,
    private val contentUri: Uri,
    private val repository: DataRepository,
    private val callback: ImageAvailableListener
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var info = infoMap
        if (info == null) {
            info = FileUtils.queryFileInfo(application, uri)
        }
        val file = FileEntity()
        file.fileUrl = contentUri.toString()
        file.fileName = info["_display_name"] as String?
        val size = info["_size"] as String?
        file.length = if (size != null) size.toLong() else 0L
        val modified = info["last_modified"] as String?
        if (modified != null) {
            // When last_modified is absent, modifiedTime keeps its default.
            file.modifiedTime = modified.toLong()
        }
        file.originUrl = uri.toString()
        val dao = DatabaseDB.getInstance().fileDao()
        // Insert the record in a write transaction and keep the new row id.
        file.fileId = dao.insert(file)
        // This runs only after fileId has been assigned, so the notify coroutine receives the
        // record with its row id.
        withContext(Dispatchers.Main, FileTransNotifyCoroutine(callback, file))
    }
}
