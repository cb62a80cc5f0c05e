package app.language

import com.easy.all.language.translate.BaseApplication
import java.io.File

/**
 * Where document translation keeps the working copy of a document (PdfTextWriter): under the
 * cache, so the system may clear it.
 */
val LanguageSettings.tempDirPath: String
    get() = cachePath + File.separator + "fileTrans"

/**
 * Where translated documents are written: the app's own folder on external storage (internal
 * storage when there is none), which needs no storage permission. Files there are opened and
 * shared through a FileProvider uri.
 */
val LanguageSettings.outputDirPath: String
    get() {
        val context = BaseApplication.appContext()
        val base = context.getExternalFilesDir(null) ?: context.filesDir
        return base.absolutePath + File.separator + "translated"
    }
