package app.fileutil

import java.io.File

/**
 * A file's name split at its last dot: "report.final.docx" has the extension "docx" and the
 * base name "report.final".
 */
object FileNames {
    /**
     * The name without its extension, or null for a file with no name.
     */
    fun nameWithoutExtension(file: File): String? = file.nameWithoutExtension.ifEmpty { null }

    /**
     * The text after the last dot, empty when there is none.
     */
    fun extension(file: File): String = file.extension
}
