package app.support

import android.net.Uri
import app.filetrans.FileTransController
import app.language.LanguageRepository
import app.language.LanguageSettings
import app.language.PdfTextWriter
import app.util3.AppHelper
import java.io.File
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Entry of document translation: opens a picked document and hands it to the engine for its type
 * (PdfTextWriter for pdf, LanguageMap for docx, xlsx, pptx, txt and csv).
 */
object DataRepository {

    /**
     * Language code to display name, in the order the language lists show them.
     */
    val languageMap: Map<String, String>
        get() = LanguageRepository.languages.keys.associateWith { LanguageSettings.getLanguageLabel(it) }

    fun trimToEmpty(text: String?): String = text?.trim() ?: ""

    /**
     * Translates the document at uri; type is its MIME type or extension (null: read from the uri).
     * Runs on an IO thread; callback hears the progress and the result on the main thread.
     */
    suspend fun loadOriginalFile(uri: Uri, type: String?, callback: FileTransController) = withContext(Dispatchers.IO) {
        val name = documentName(uri, type)
        val input = openStream(uri)
        if (File(name).extension.lowercase() == "pdf") {
            // A PDF that can't be read (damaged, or locked by a password) fails as PdfTextWriter loads it, before its
            // own catch: the screen hears that the document could not be read.
            try {
                PdfTextWriter.processFile(input, name, callback)
            } catch (e: IOException) {
                e.printStackTrace()
                withContext(Dispatchers.Main) { callback.onFileError() }
            }
        } else {
            LanguageMap.fetch(input, name, callback)
        }
    }

    /**
     * Reads the document at uri (title: its MIME type or extension, as for loadOriginalFile) and
     * reports on the main thread whether it could be read and the length of its text.
     */
    suspend fun readFile(uri: Uri, title: String?, onResult: (Boolean, Long) -> Any?) = withContext(Dispatchers.IO) {
        val name = documentName(uri, title)
        val input = openStream(uri)
        val ext = File(name).extension.lowercase()
        if (ext == "pdf") {
            PdfTextWriter.countTextLength(input) { length, ok -> onResult(ok, length) }
            return@withContext
        }
        val length = try {
            if (input == null) null else LanguageMap.openDocument(input, ext) { slots, _ -> slots.sumOf { it.text.length.toLong() } }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        withContext(Dispatchers.Main) {
            onResult(length != null, length ?: 0L)
        }
    }

    /**
     * The document's file name with the extension of its type: "report.docx" for a document the
     * provider calls "report" of the Word type.
     */
    private fun documentName(uri: Uri, type: String?): String {
        val info = FileUtils.queryFileInfo(AppHelper.getAppContext(), uri)
        val name = info["_display_name"] ?: uri.lastPathSegment ?: "NoName"
        val mime = if (type != null && type.contains("/")) type else type?.let { LanguageMap.lookup(it) } ?: info["mime_type"]
        val ext = FileTypes.mimeTypes.entries.firstOrNull { it.value == mime }?.key ?: return name
        return if (File(name).extension.equals(ext, ignoreCase = true)) name else "$name.$ext"
    }

    private fun openStream(uri: Uri): InputStream? =
        try {
            AppHelper.getAppContext().contentResolver.openInputStream(uri)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
}
