package app.filetrans

import app.core.FileEntity

/**
 * The result of DataRepository.readFile (through ActionHandler kind 4): whether the document
 * could be read, and the length of its text.
 */
fun interface FileTransResultHandler {
    fun invoke(success: Boolean, length: Long)
}

/**
 * Hears a file record once it is stored in the `file` table (SampleSaveJob,
 * FileTransNotifyCoroutine).
 */
fun interface FileTransClickHandler {
    fun invoke(file: FileEntity)
}

typealias ImageAvailableListener = FileTransClickHandler
