package app.filetrans

/**
 * Progress of one document translation, reported on the main thread.
 *
 * Office and text documents (LanguageMap.fetch) report onTransProgress: 15..65 while the text is
 * read, 65..85 while it is translated, 100 when the output is written; then onTransFinished with
 * the output path and true, or "" and false when the document could not be read; onTransError
 * when the translation failed. PDF documents (PdfTextWriter.processFile) report onStart,
 * onTextExtracted, onProgress (0..100 of the texts translated), onPageFinished per page, then
 * onSuccess with the output path, or onFailed / onFileError.
 */
interface FileTransController {
    fun onTransProgress(progress: Int)
    fun onTransFinished(path: String, success: Boolean)
    fun onTransError(e: Exception)

    fun onStart()
    fun onTextExtracted()
    fun onProgress(progress: Int)
    fun onPageFinished(pageIndex: Int, pageCount: Int)
    fun onSuccess(path: String)
    fun onFailed(e: Exception)
    fun onFileError()

    /**
     * The same report as onTransFinished.
     */
    fun onFinished(path: String, success: Boolean) = onTransFinished(path, success)
}
