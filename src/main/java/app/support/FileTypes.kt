package app.support

/**
 * The document types file translation takes (the ones the manifest's VIEW/SEND filters list), by
 * file extension.
 */
object FileTypes {
    @JvmField
    val mimeTypes: Map<String, String> = linkedMapOf(
        "docx" to "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "xlsx" to "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "pptx" to "application/vnd.openxmlformats-officedocument.presentationml.presentation",
        "txt" to "text/plain",
        "csv" to "text/csv",
        "pdf" to "application/pdf",
    )

    /** The same map, read by extension. */
    @JvmField
    val mimeByExtension: Map<String, String> = mimeTypes
}
