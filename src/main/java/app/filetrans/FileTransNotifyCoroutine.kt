package app.filetrans

import app.core.FileEntity
import kotlinx.coroutines.CoroutineScope

/**
 * Hands the stored file record to the callback; FileTransInfoSaveCoroutine runs it on the main
 * thread.
 */
class FileTransNotifyCoroutine(
    private val callback: ImageAvailableListener,
    private val file: FileEntity
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        callback.invoke(file)
    }
}
